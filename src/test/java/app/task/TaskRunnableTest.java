/*
 * Exercises TaskRunnable, which chooses its behaviour from an integer kind and two argument
 * objects. Each test builds small fakes, runs one kind at a time through the static run helper and
 * then checks the fakes' state. The shared got list collects everything that callbacks, Rec
 * results and proxies report, so the assertions check both its order and its contents; it starts
 * empty in every test because JUnit makes a fresh instance per test method. Robolectric supplies
 * the application context, the main looper and shadowed system services, and tests that post work
 * drain the main looper before asserting.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.app.Activity;
import android.content.*;
import android.graphics.Typeface;
import android.media.metrics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.*;
import android.print.*;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import androidx.fragment.app.o0_2;
import app.platform.*;
import camera.*;
import camera.tasks.*;
import capture.CacheHolder;
import channel.PendingResult;
import com.alteren.beilei_app.ShadowPrintingWebView;
import common.*;
import component.*;
import core.ShutdownContext;
import dispatch.ChangeBuffer;
import engine.Delta;
import futures.Completer;
import io.flutter.plugin.common.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import jobs.Continuation;
import media.*;
import memo.Memo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import player.*;
import pool.*;
import presence.CameraIdFlow;
import source.PeriodId;
import support.WakeLockHolder;
import value.*;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> got = new ArrayList<>();

    /**
     * Builds and runs the task on the calling thread, so any exception it throws reaches the test
     * and assertThrows directly.
     */
    static void run(int kind, Object a, Object b) {
        new TaskRunnable(kind, a, b).run();
    }

    /**
     * Records success values and error messages only, dropping codes and details, so a test sees
     * either the delivered value or the message text.
     */
    final class Rec implements MethodChannel.Result, EventChannel.EventSink {
        public void success(Object r) { got.add(r); }
        public void error(String c, String m, Object d) { got.add(m); }
        public void notImplemented() { }
    }

    @Test
    public void smallForwards() {
        // This constructor form takes the context first; the assertion checks that the
        // audioManager static is already set when the Starter runs.
        new TaskRunnable(ctx, 0, (Starter) () -> got.add(GeneratedAndroidAudioManager.audioManager)).run();
        assertNotNull(got.remove(0));
        run(1, new PendingResult(new Rec()), "v");
        FrameSource src = () -> null;
        ResultCallback cb = got::add;
        run(3, src, cb);
        run(6, src, cb);
        SurfaceArgs args = new SurfaceArgs();
        run(7, (Surface) got::add, args);
        run(21, (TypefaceApplier) got::add, Typeface.DEFAULT);
        // Kinds 1, 3, 6, 7 and 21 each pass one argument on to a callback, so the list holds the
        // reply value, the frame source twice, the surface arguments and the typeface, in the
        // order they ran.
        assertEquals(List.of("v", src, src, args, Typeface.DEFAULT), got);
        o0_2 host = new o0_2();
        // Kind 2 registers the callback as an observer on the host's lifecycle; the count shows
        // exactly one was added.
        run(2, host, new LifecycleCallback() { });
        assertEquals(1, host.lifecycle.observers.size());
        Closeable c = () -> got.add("closed");
        run(5, c, c);
        run(5, c, null);
        // Three entries: two from the call whose arguments are both the closeable, and one from
        // the call whose second argument is null, which is skipped without failing.
        assertEquals(3, Collections.frequency(got, "closed"));
    }

    @Test
    public void cameraShutdownOnceThenCompletes() throws Exception {
        ShutdownContext ctx4 = new ShutdownContext();
        ChangeBuffer buffer = new ChangeBuffer();
        buffer.items.add("x");
        CameraIdFlow flow = new CameraIdFlow();
        flow.collecting.set(true);
        Continuation job = flow.job = new Continuation();
        MemoValue mv = new MemoValue(new Owner());
        mv.owner.reference.set((release.Releasable) () -> got.add("released"));
        Memo memo = new Memo(() -> mv);
        // getValue makes the memo build its value, which lets kind 4 reach the owner's releasable;
        // the unmade memo below stays uninitialized.
        memo.getValue();
        ctx4.presenceState = new PresenceState(buffer, flow, memo);
        ctx4.thread = new HandlerThread("cam");
        ctx4.thread.start();
        Queueing queue = new Queueing(Executors.newSingleThreadExecutor());
        ctx4.executor = queue;
        Completer c1 = new Completer(), c2 = new Completer();
        run(4, ctx4, c1);
        // A second shutdown of the same context must still complete its own completer but must not
        // release again, as the single released entry confirms.
        run(4, ctx4, c2);
        assertTrue(!buffer.active && buffer.items.isEmpty() && !flow.collecting.get() && flow.job == null);
        // Kind 4 cancels the flow's job, so reading its result throws CancellationException.
        assertThrows(CancellationException.class, job::getCompleted);
        assertEquals(List.of("released"), got);
        assertTrue(mv.released && queue.service.isShutdown() && c1.done && c2.done);
        ctx4.thread.join(2000);
        assertFalse(ctx4.thread.isAlive());
        // No thread, unmade memo.
        PresenceSource bare = new PresenceSource();
        Memo unmade = new Memo(() -> null);
        bare.presenceState = new PresenceState(new ChangeBuffer(), new CameraIdFlow(), unmade);
        run(4, bare, c1 = new Completer());
        // With no thread, no executor and an unbuilt memo, kind 4 still completes the completer
        // and does not force the memo to build.
        assertTrue(c1.done && !unmade.isInitialized());
        // Released twice.
        ctx4.presenceState = new PresenceState(new ChangeBuffer(), new CameraIdFlow(), memo);
        // Handing the already-released memo in a fresh state makes kind 4 throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(4, ctx4, new Completer()));
    }

    @Test
    public void channelUpdatePostedWhileLooperAlive() throws Exception {
        ChannelTarget target = new ChannelTarget(new LooperHandler(new Handler(Looper.getMainLooper())));
        target.value = 1;
        target.sink = new Rec();
        Transform inc = v -> (Integer) v + 1;
        // Kind 8 applies the transform at once (1 becomes 2) but posts the sink update to the
        // handler's looper, so got stays empty until the main looper is drained.
        run(8, target, inc);
        assertEquals(2, target.value);
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(2), got);
        HandlerThread dead = new HandlerThread("dead");
        dead.start();
        ChannelTarget late = new ChannelTarget(new LooperHandler(new Handler(dead.getLooper())));
        // The looper is quit and its thread joined before kind 8 runs, yet the value must still
        // advance from 5 to 6 without an exception.
        dead.quit();
        dead.join();
        late.value = 5;
        run(8, late, inc);
        assertEquals(6, late.value);
    }

    @Test
    public void networkTypeCodes() {
        // Runnable::run makes the tracker's executor run work inline, so its state is already
        // updated at each assertion.
        NetworkStateTracker tracker = new NetworkStateTracker(Runnable::run);
        // Kind 9 registers the tracker for connectivity broadcasts; the broadcast is received only
        // once the main looper is idled.
        new TaskRunnable(ctx, 9, tracker).run();
        ctx.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, tracker.state);
        NetworkCallback cb = new NetworkCallback(0, tracker);
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        run(10, ctx, cb);
        assertEquals(1, tracker.state);
        // API 31+: LTE via display info.
        ShadowTelephonyManager tm = shadowOf(ctx.getSystemService(TelephonyManager.class));
        tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 0));
        // Each row holds the network type, the subtype and the state kind 10 must report for that
        // active network, with the display info set above.
        for (int[] c : new int[][] {{1, 0, 2}, {0, 18, 2}, {0, 3, 4}, {0, 20, 9}, {0, 0, 6}, {9, 0, 7}, {7, 0, 8}, {0, 13, 5}}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, true));
            run(10, ctx, cb);
            assertEquals(c[2], tracker.state);
        }
        // Changing only the display-info override, with the last row's network still active, moves
        // the reported state from 5 to 9.
        tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        run(10, ctx, cb);
        assertEquals(9, tracker.state);
        // No connectivity service: 0; LTE, no phone service: 5 directly.
        for (String hide : new String[] {"connectivity", "phone"}) {
            run(10, new ContextWrapper(ctx) {
                public Object getSystemService(String n) { return n.equals(hide) ? null : super.getSystemService(n); }
            }, cb);
            assertEquals(hide.equals("phone") ? 5 : 0, tracker.state);
        }
    }

    @Test
    public void wakeLockReleasedOffThread() throws Exception {
        PowerManager.WakeLock lock = ctx.getSystemService(PowerManager.class).newWakeLock(1, "t");
        lock.acquire();
        WakeLockOwner owner = new WakeLockOwner();
        owner.holder.second = lock;
        run(11, owner, new AtomicBoolean(false));
        run(12, owner.holder, new AtomicBoolean(false));
        // With a false flag, neither kind 11 on the owner nor kind 12 on the holder releases the
        // lock.
        assertTrue(lock.isHeld());
        run(11, owner, new AtomicBoolean(true));
        // The release happens off the calling thread, so the test polls for up to about two
        // seconds (200 times 10 ms).
        for (int i = 0; i < 200 && lock.isHeld(); i++) {
            Thread.sleep(10);
        }
        assertFalse(lock.isHeld());
        // A holder with no lock and a true flag must not throw.
        run(12, new WakeLockHolder(), new AtomicBoolean(true));
    }

    @Test
    public void playerEvents() {
        SessionHolder s = new SessionHolder(new SessionState(new PlayerImpl()));
        PlayerImpl p = s.session.player;
        VideoSize size = new VideoSize();
        WakeLockHolder h = new WakeLockHolder();
        h.second = new VideoRenderer(got::add);
        // Kind 13 passes the size to the renderer stored in the holder's second slot.
        run(13, h, size);
        p.listeners.add((Consumer) got::add);
        Command cmd = new Command();
        run(14, s, cmd);
        p.events.listeners.add((VideoSizeListener) got::add);
        p.events.listeners.add(new NoOpMediaMetadataListener() { });
        // Kind 15 stores the size on the player, notifies only the VideoSizeListener (the no-op
        // metadata listener adds nothing) and sets event flag 25.
        run(15, s, size);
        assertEquals(List.of(size, cmd, size), got);
        assertTrue(p.videoSize == size && p.events.flags.get(25));
        PlaybackState state = new PlaybackState();
        p.analytics.events.listeners.add(state);
        Snapshot snap = new Snapshot();
        // This three-argument form sets the player's snapshot and records analytics event 1017.
        new TaskRunnable(s, snap, new Tag()).run();
        assertTrue(p.snapshot == snap && p.analytics.eventTimes.containsKey(1017));
        Delta counters = new Delta();
        counters.primaryCount = 2;
        counters.secondaryCount = 3;
        PeriodId r = p.analytics.periods.reading = new PeriodId("r", -1);
        // Kind 17 records event 1020 against the reading period, adds the counters to the playback
        // state's totals (2 and 3) and clears the snapshot.
        run(17, s, counters);
        assertSame(r, p.analytics.eventTimes.get(1020).periodId);
        assertTrue(state.primaryTotal == 2 && state.secondaryTotal == 3 && p.snapshot == null);
    }

    @Test
    @Config(shadows = ShadowPrintingWebView.class)
    public void pdfFromPageFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PdfConverter conv = new PdfConverter(activity);
        conv.pendingResult = new Rec();
        WebView page = new WebView(activity);
        page.setWebViewClient(new PdfWebViewClient(conv));
        // The finished page load reaches PdfWebViewClient, which drives the converter; idling the
        // looper lets the shadowed print path produce the bytes.
        page.loadDataWithBaseURL(null, "<p>x</p>", "text/html", "utf-8", null);
        ShadowLooper.idleMainLooper();
        // The reply is recognised by its %PDF- header; afterwards the converter has dropped its
        // print adapter and left no .pdf file in the cache directory.
        assertTrue(new String((byte[]) got.get(0)).startsWith("%PDF-"));
        assertNull(conv.printAdapter);
        assertEquals(0, activity.getCacheDir().list((d, n) -> n.endsWith(".pdf")).length);
        // A page that can't be printed, then an ended request.
        conv.pendingResult = new Rec();
        run(18, conv, new WebView(activity));
        run(18, conv, page);
        // The unprintable view produces one error message, and the following call adds nothing.
        assertEquals(List.of(got.get(0), "Unable to prepare the PDF"), got);
    }

    // Records each call, answers null.
    Object proxy(Class<?> c) {
        // Every call appends the method name to got; the ternary only turns add's boolean into a
        // null return value.
        return Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, (o, m, a) -> got.add(m.getName()) ? null : null);
    }

    PrintJob job(int state) throws Exception {
        PrintJobInfo info = new PrintJobInfo();
        info.setState(state);
        // PrintJob has no public constructor, so reflection reaches its (PrintJobInfo,
        // PrintManager) constructor, with the manager backed by a recording proxy.
        Constructor<PrintJob> c = PrintJob.class.getDeclaredConstructor(PrintJobInfo.class, PrintManager.class);
        c.setAccessible(true);
        return c.newInstance(info, new PrintManager(ctx, (IPrintManager) proxy(IPrintManager.class), 0, 0));
    }

    @Test
    public void printOutcome() throws Exception {
        PrintTask task = new PrintTask((t, ok, err) -> got.add(ok + " " + err));
        boolean[] pending = {true};
        // Completed, cancelled, failed, started, none.
        for (int st : new int[] {5, 7, 6, 2, -1}) {
            task.job = st < 0 ? null : job(st);
            run(19, task, pending);
            // Only the started job leaves the pending flag set; every other state, and a missing
            // job, clears it.
            assertEquals(st == 2, pending[0]);
            pending[0] = true;
        }
        run(20, task, new Exception("boom"));
        task.job = job(5);
        // With no job, the exception is reported as the error; with a completed job, the outcome
        // is reported as success that still carries the message x.
        run(20, task, new Exception("x"));
        // The two getPrintJobInfo entries come from the proxy behind the PrintManager, and they
        // appear just before the failed job's report and the started job's empty result.
        assertEquals(List.of("true null", "false null", "getPrintJobInfo", "false Unable to print", "getPrintJobInfo", "false Unable to print", "false boom", "true x"), got);
    }

    @Test
    public void positionUpdates() {
        PlayerImpl p = new PlayerImpl();
        p.listeners.add((Consumer) got::add);
        TrackGroupHolder holder = new TrackGroupHolder();
        p.holders.add(holder);
        Timeline child = new Timeline();
        child.offsets.put("a", 500L);
        Playlist list = new Playlist(child);
        p.playbackInfo = new PlaybackInfo(new Timeline(), new PeriodId("z", -1), 0, 0);
        p.maskingIndex = 4;
        p.pendingOperations = 2;
        PlaybackInfo info = new PlaybackInfo(list, new PeriodId("a", -1), 2000, 2000);
        // This update finishes one of two pending operations and flags a discontinuity with reason
        // 3; the old playback info stays because an operation is still outstanding.
        run(22, p, new PositionUpdate(1, true, 3, info));
        assertTrue(p.pendingOperations == 1 && p.hasDiscontinuity && p.playbackInfo != info);
        // Pending operations reach zero, so the info is applied: position 2000 plus the 500 offset
        // of period a is 2500, the index is masking index 4, the reason 3 is kept from the earlier
        // update, and the holder gets the child timeline.
        run(22, p, new PositionUpdate(1, false, 0, info));
        Discontinuity d = (Discontinuity) got.get(0);
        assertTrue(d.reason == 3 && d.position == 2500 && d.index == 4 && p.playbackInfo == info && holder.timeline == child && !p.hasDiscontinuity);
        // Sub-period: start as is.
        p.hasDiscontinuity = true;
        // A period id whose second value is 1 keeps its start position 700, with no offset added.
        run(22, p, new PositionUpdate(0, false, 0, new PlaybackInfo(list, new PeriodId("a", 1), 700, 0)));
        d = (Discontinuity) got.get(1);
        assertTrue(d.position == 700 && d.index == 0);
        // An empty timeline resets the masking index to -1 and the masking position to 0.
        run(22, p, new PositionUpdate(0, false, 0, new PlaybackInfo(new Timeline(), new PeriodId("a", -1), 0, 0)));
        assertTrue(p.maskingIndex == -1 && p.maskingPosition == 0);
        p.holders.add(new TrackGroupHolder());
        // Two holders against a playlist built from one timeline make the update throw.
        assertThrows(IllegalStateException.class, () -> run(22, p, new PositionUpdate(0, false, 0, info)));
    }

    @Test
    public void metricsReported() {
        Reporter r = new Reporter(new PlaybackSession("s", new MediaMetricsManager((IMediaMetricsManager) proxy(IMediaMetricsManager.class), 0)));
        Object[] events = {new TrackChangeEvent.Builder(0).build(), new NetworkEvent.Builder().build(),
                new PlaybackErrorEvent.Builder().setException(new Exception()).build(), new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build()};
        for (int i = 0; i < 5; i++) {
            // Kinds 23 to 27 each report one event type, seen through the proxy as the report
            // method named after the event's class.
            run(23 + i, r, events[i]);
            assertEquals("report" + events[i].getClass().getSimpleName(), got.get(i));
        }
    }

    @Test
    public void poolAndRegistry() throws Exception {
        Pool pool = new Pool();
        Slot a = new Slot(), b = new Slot();
        // Kind 28 holds the slot as pending while the pool index is at its initial value; once the
        // index is 0, the next slot flushes the pending one first, so free holds a then b.
        run(28, pool, a);
        assertEquals(List.of(a), pool.pending);
        pool.index = 0;
        run(28, pool, b);
        assertTrue(pool.pending.isEmpty() && pool.free.equals(List.of(a, b)));
        CacheHolder cache = new CacheHolder();
        Key kb = new Key("b");
        cache.registry.entries.put(new Key("a"), 1);
        // Putting Key("a") twice replaces the first entry, so keys compare by value; kind 29 then
        // removes every key in the set and keeps kb.
        cache.registry.entries.put(new Key("a"), 2);
        cache.registry.entries.put(kb, 3);
        run(29, cache, Set.of(new Key("a")));
        assertEquals(Set.of(kb), cache.registry.entries.keySet());
        // Run off the main thread, kind 29 throws IllegalStateException, which the future wraps in
        // ExecutionException.
        Future<?> off = Executors.newSingleThreadExecutor().submit(() -> run(29, cache, Set.of()));
        assertTrue(assertThrows(ExecutionException.class, off::get).getCause() instanceof IllegalStateException);
    }
}
