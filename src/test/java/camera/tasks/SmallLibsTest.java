/*
 * Robolectric unit tests that call several small helpers directly and check what they return,
 * throw or log. The helpers are an ADTS frame wrapper and its container bookkeeping, the inherited
 * defaults of Muxer, a read-only list over enum constants, a dispatcher that forwards the latest
 * value of an AtomicReference to a sink, two value classes, and a camera presence refresh task.
 * Each test builds its own objects. The only state shared inside a test is Robolectric's
 * ShadowLog, which logs() reads per tag.
 */
package camera.tasks;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;
import android.media.*;
import android.os.*;
import app.adts.*;
import device.CameraSource;
import enums.EnumEntriesList;
import errors.UnsupportedException;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import sink.ValueSink;

@RunWith(RobolectricTestRunner.class)
public class SmallLibsTest {
    enum Abc { A, B, C }

    /**
     * Returns the messages logged under the tag, in logging order, so one assertEquals can check a
     * whole sequence of logged misuses.
     */
    static List logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).toList();
    }

    /**
     * Asserts that the runnable throws NullPointerException and returns its message, so callers
     * can compare the null-argument text or ignore it.
     */
    static String npe(org.junit.function.ThrowingRunnable r) {
        return assertThrows(NullPointerException.class, r).getMessage();
    }

    /**
     * Wraps the buffer's remaining bytes as one frame for the given sample rate and channel count,
     * with the middle constructor argument fixed at 2 and a fresh, empty BufferInfo.
     */
    static byte[] wrap(int rate, int ch, ByteBuffer b) {
        return new AdtsWriter(rate, 2, ch).wrapFrame(b, new MediaCodec.BufferInfo());
    }

    @Test
    public void adtsHeader() {
        // A 300-byte payload whose last byte is 9. The frame must be the 7 header bytes plus all
        // 300 payload bytes (307), end with that 9, and leave the source buffer fully consumed.
        ByteBuffer b = ByteBuffer.allocate(300);
        b.put(299, (byte) 9);
        byte[] f = wrap(44100, 1, b);
        assertArrayEquals(new byte[]{-1, -7, 0x50, 0x40, 0x26, 0x7F, -4}, Arrays.copyOf(f, 7));
        assertTrue(f.length == 307 && f[306] == 9 && !b.hasRemaining());
        // Each case changes one input from the first case and checks only the header byte expected
        // to change: byte 2 when the rate becomes 48000, byte 3 when the channel count becomes 2.
        assertEquals(0x4C, wrap(48000, 1, ByteBuffer.allocate(3))[2]);
        assertEquals((byte) 0x80, wrap(44100, 2, ByteBuffer.allocate(3))[3]);
        // A null BufferInfo must throw before the payload is read, so the buffer still has all 4
        // bytes remaining afterwards.
        ByteBuffer kb = ByteBuffer.allocate(4);
        npe(() -> new AdtsWriter(44100, 2, 1).wrapFrame(kb, null));
        assertEquals(4, kb.remaining());
    }

    @Test
    public void adtsContainerLogsMisuse() {
        // Calls are made in the wrong order on purpose. Each misuse is expected to log one message
        // under AssertionLog rather than throw, and the final assertion checks all six messages in
        // order.
        AdtsWriter w = new AdtsWriter(44100, 2, 1);
        MediaFormat fmt = new MediaFormat();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        ByteBuffer b = ByteBuffer.allocate(1);
        w.release();
        w.writeSampleData(0, b, info);
        w.start();
        w.writeSampleData(0, b, info);
        w.release();
        assertTrue(!w.started && w.addTrack(fmt) + w.track + w.addTrack(fmt) == 0);
        w.start();
        w.start();
        assertEquals(0, w.addTrack(fmt));
        w.writeSampleData(0, b, info);
        // Track 3 was never returned by addTrack, so this write is logged as an invalid track, and
        // the container stays started.
        w.writeSampleData(3, b, info);
        assertTrue(w.started);
        assertEquals(Arrays.asList("Container not started", "No track has been added", "Track already added",
                "Container already started", "Container already started", "Invalid track: 3"), logs("AssertionLog"));
    }

    @Test
    public void muxerDefaults() {
        // An anonymous Muxer that supplies only the four abstract methods, so supportsFormat,
        // isReady and wrapFrame come from the inherited defaults; AdtsWriter's own answers are
        // compared against them.
        Muxer m = new Muxer() {
            public int addTrack(MediaFormat f) { return 0; }
            public void start() {}
            public void writeSampleData(int t, ByteBuffer b, MediaCodec.BufferInfo i) {}
            public void release() {}
        };
        AdtsWriter w = new AdtsWriter(44100, 2, 1);
        MediaFormat f = new MediaFormat();
        ByteBuffer b = ByteBuffer.allocate(1);
        assertTrue(m.supportsFormat(f) && w.supportsFormat(f) && !m.isReady() && w.isReady());
        // The default wrapFrame refuses with UnsupportedException, but a null BufferInfo or a null
        // format throws NullPointerException instead, so the null check comes before the refusal.
        assertEquals("An operation is not implemented.",
                assertThrows(UnsupportedException.class, () -> m.wrapFrame(b, new MediaCodec.BufferInfo())).getMessage());
        npe(() -> m.wrapFrame(b, null));
        npe(() -> m.supportsFormat(null));
    }

    @Test
    public void enumEntriesList() {
        // A list view over the array from Abc.values(). It must equal an ordinary list of the same
        // constants under List equality, element by element and in order.
        List l = new EnumEntriesList(Abc.values());
        assertTrue(l.size() == 3 && l.get(1) == Abc.B && l.contains(Abc.C) && l.indexOf(Abc.C) == 2 && l.lastIndexOf(Abc.B) == 1);
        assertEquals(Arrays.asList(Abc.values()), l);
        // Constants of other enums, a String spelled like a constant, and null are all absent.
        // Membership therefore depends on the object, not on its name, and a null lookup returns
        // -1 instead of throwing.
        for (Object o : new Object[]{Thread.State.NEW, TimeUnit.DAYS, "A", null})
            assertTrue(!l.contains(o) && l.indexOf(o) == -1 && l.lastIndexOf(o) == -1);
        // get outside 0..size-1 throws with both the index and the size in its message. The list
        // is read-only, so add throws.
        assertEquals("index: 5, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> l.get(5)).getMessage());
        assertThrows(UnsupportedOperationException.class, () -> l.add(Abc.A));
        npe(() -> new EnumEntriesList(null));
    }

    /**
     * A sink that records each value, and each error as "error:" plus the throwable, in arrival
     * order, so one list shows everything the dispatchers delivered.
     */
    static class Recorder extends ValueSink {
        List got = new ArrayList();
        public void onNewValue(Object v) { got.add(v); }
        public void onError(Throwable t) { got.add("error:" + t); }
    }

    @Test
    public void latestValueDispatch() {
        // The dispatcher reads whatever src holds when its task runs, not what it held when
        // schedule was called.
        AtomicReference src = new AtomicReference();
        Recorder r = new Recorder();
        // With Runnable::run every task runs inside schedule. The recorded list shows these runs
        // delivered null (src was still empty), "a" only once, and the ErrorMarker as onError with
        // a null throwable.
        LatestValueDispatcher d = new LatestValueDispatcher(src, Runnable::run, r);
        d.schedule(0);
        src.set("a");
        d.schedule(1);
        d.schedule(2);
        src.set(new ErrorMarker());
        d.schedule(3);
        // With a queueing executor nothing runs until a task is polled. Across all the schedules
        // on this dispatcher only one task ever reaches the queue, and it delivers "b", the value
        // current when it runs.
        ArrayDeque<Runnable> q = new ArrayDeque<>();
        d = new LatestValueDispatcher(src, q::add, r);
        d.schedule(0);
        src.set("b");
        d.schedule(1);
        q.poll().run();
        assertEquals(Arrays.asList(null, "a", "error:null", "b"), r.got);
        d.schedule(1);
        // With active cleared, schedule(5) queues nothing, so the queue stays empty.
        d.active.set(false);
        d.schedule(5);
        assertTrue(q.isEmpty());
        int[] tries = {0};
        // An executor that always rejects. The rejection leaves scheduled false, so the next
        // schedule tries again, which gives 2 tries for 2 schedules.
        d = new LatestValueDispatcher(src, x -> { tries[0]++; throw new RejectedExecutionException(); }, r);
        d.schedule(0);
        assertFalse(d.scheduled);
        d.schedule(1);
        assertEquals(2, tries[0]);
    }

    @Test
    public void cameraThreadConfig() {
        Executor ex = Runnable::run;
        Handler h = new Handler(Looper.getMainLooper());
        CameraThreadConfig c = new CameraThreadConfig(ex, h), c2 = new CameraThreadConfig(ex, h);
        // Equality goes by the two components. The same executor and handler give equal objects
        // and hash codes, while a second Runnable::run expression is a different executor object,
        // so that config is not equal.
        assertTrue(c.equals(c2) && c.hashCode() == c2.hashCode() && !c.equals(new CameraThreadConfig(Runnable::run, h)));
        assertEquals("CameraThreadConfig{cameraExecutor=" + ex + ", schedulerHandler=" + h + "}", c.toString());
        // Each null component is refused at construction, with a message naming it.
        assertEquals("Null cameraExecutor", npe(() -> new CameraThreadConfig(null, h)));
        assertEquals("Null schedulerHandler", npe(() -> new CameraThreadConfig(ex, null)));
    }

    @Test
    public void optionValue() {
        CaptureRequest.Key k = CaptureRequest.CONTROL_AE_MODE;
        Option o = new Option("ae", Integer.class, k), o2 = new Option("ae", Integer.class, k);
        Option n = new Option("ae", Integer.class, null);
        // n differs from o only in its null token. equals must fail in both directions, so a null
        // token is allowed and compared without throwing.
        assertTrue(o.equals(o2) && o.hashCode() == o2.hashCode() && !o.equals(n) && !n.equals(o));
        assertEquals("Option{id=ae, valueClass=class java.lang.Integer, token=" + k + "}", o.toString());
        assertEquals("Null valueClass", npe(() -> new Option("ae", null, k)));
    }

    /**
     * Builds a controller whose camera list holds one CameraSource per argument, each a lambda
     * returning that argument as its info; the refresh tests compare p.infos against these
     * arguments.
     */
    static PresenceController controller(Object... infos) {
        PresenceController p = new PresenceController();
        p.cameras = new ArrayList();
        for (Object i : infos) p.cameras.add((CameraSource) () -> i);
        return p;
    }

    @Test
    public void refreshForwardsInfos() {
        PresenceController p = controller("cam0", "cam1");
        // Kind 0 copies each camera's info into infos, in list order.
        new RefreshTask(p, 0).run();
        assertEquals(Arrays.asList("cam0", "cam1"), p.infos);
    }

    @Test
    public void refreshRestarts() {
        PresenceController p = controller("cam0");
        // Kind 1 also copies the infos, and it starts a refresh sequence by setting refreshFuture.
        // A second run cancels the pending future and replaces it, appends the infos again (two
        // "cam0" entries) and logs one start message per run.
        new RefreshTask(p, 1).run();
        assertNotNull(p.refreshFuture);
        FutureTask pending = new FutureTask(() -> null);
        p.refreshFuture = pending;
        new RefreshTask(p, 1).run();
        assertTrue(pending.isCancelled() && p.refreshFuture != pending);
        assertEquals(Arrays.asList("cam0", "cam0"), p.infos);
        assertEquals(Collections.nCopies(2, "Starting new refresh-with-retries sequence."), logs("CameraPresencePrvdr"));
    }

    @Test
    public void refreshKindTwoOnlyCopies() {
        PresenceController p = controller("cam0");
        // Built from a null PresenceSource, the task copies nothing and starts no refresh. Kind 2
        // reads cameras, so a null list throws NullPointerException.
        new RefreshTask(p, (camera.PresenceSource) null).run();
        assertTrue(p.infos.isEmpty());
        assertNull(p.refreshFuture);
        p.cameras = null;
        npe(() -> new RefreshTask(p, 2).run());
    }
}
