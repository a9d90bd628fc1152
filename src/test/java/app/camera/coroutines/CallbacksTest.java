/*
 * Robolectric tests for the kind-dispatched TaskDispatcher and CallbackAdapter wrappers and the
 * static ProcessingHelpers. Each test builds a wrapper of one kind around a hand-built target,
 * calls the method that kind serves, and checks the effect on the target or on the got list. Fakes
 * and lambdas append what they receive to got, so tests check order as well as content.
 * Robolectric supplies the main looper, whose posted work runs only when a test idles it, and
 * ShadowLog, whose per-tag loggability the frame-ring test toggles.
 */
package app.camera.coroutines;

import static app.camera.coroutines.ProcessingHelpers.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import camera.tasks.*;
import chunks.*;
import core.*;
import futures.Completer;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.function.ObjLongConsumer;
import jobs.Continuation;
import pending.ListenableCall;
import player.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * Filled in call order by rec fakes and lambda sinks. It starts empty in every test because
     * JUnit makes a new instance per test method.
     */
    private final List<Object> got = new ArrayList<>();
    private final Exception boom = new Exception("boom");

    private static TaskDispatcher td(int kind, Object target) {
        return new TaskDispatcher(kind, target);
    }

    /**
     * Wraps a dispatcher of the given kind in the ListenableCall that helpers.Futures.getFuture
     * returns. Tests then read its done, value and error fields directly.
     */
    private static ListenableCall future(int kind, Object target) {
        return helpers.Futures.getFuture(td(kind, target));
    }

    private static Object ca(int kind, Object owner, Object target, Object input) {
        return new CallbackAdapter(kind, owner, target).apply(input);
    }

    // A fake: records each call's arguments (or its name), returns answer.
    private <T> T rec(Class<T> type, Object answer) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            // A no-argument call such as getSurface is recorded by name, a one-argument call as
            // the argument itself, and a two-argument call as a list, e.g. [640, 480] in the
            // preview test.
            got.add(a == null ? m.getName() : a.length == 1 ? a[0] : asList(a));
            return answer;
        }));
    }

    @Test
    public void delegatesForwardAndCountFrames() {
        td(0, (preview.ValueSink) got::add).forward("v");
        td(1, (RelayChannel) got::add).relay(null);
        td(3, (streams.FlowSink) got::add).accept(null);
        var counted = new CountedCallback();
        // Records true only if kind 6 runs the delegate with pendingCount already at 1 and without
        // holding counted.lock, so the frame is counted before the callback and the lock is not
        // held across it.
        counted.delegate = s -> got.add(counted.pendingCount == 1 && !Thread.holdsLock(counted.lock));
        td(6, counted).onResult(null);
        // Kinds 1 and 3 pass their null input through unchanged.
        assertEquals(asList("v", null, null, true), got);
    }

    private static ChunkInfo chunk(long end) {
        var c = new ChunkInfo();
        c.endTimeUs = end;
        c.content = new streams.ReadableMedia();
        c.content.data = new byte[0];
        return c;
    }

    @Test
    public void chunksAreStoredAndEmittedByKeepAhead() {
        var buf = new ChunkBuffer();
        // The first chunk, with the lowest possible end time and keep-ahead still at its default,
        // is both stored and emitted.
        td(2, buf).accept(chunk(Long.MIN_VALUE));
        buf.keepAheadDurationUs = 500;
        td(2, buf).accept(chunk(400));
        td(2, buf).accept(chunk(500));
        // All three chunks are stored, but with keep-ahead at 500 the chunk ending at 400 is not
        // emitted while the one ending at 500 is.
        assertEquals(asList(buf.entries.get(0), buf.entries.get(2)), buf.emitted);
    }

    @Test
    public void playerEventsReachTheListenerOnceEach() {
        var impl = new engine.PlayerImpl();
        impl.owner = new player.PlayerImpl();
        List<Object> in = new ArrayList<>(asList(new MetadataSnapshot(), new AudioAttrs(), new text.CueSet(), impl, new MetadataRecord(), asList()));
        var events = new ArrayList<TaskDispatcher>();
        // Kinds 11 to 16 are assigned in list order, one per payload, so impl at index 3 gets kind
        // 14.
        in.forEach(t -> events.add(td(11 + events.size(), t)));
        // Kind 14 reads the owner's metadata at dispatch.
        in.set(3, impl.owner.mediaMetadata = new MetadataSnapshot());
        var listener = rec(NoOpMediaMetadataListener.class, null);
        events.forEach(e -> e.handleEvent(listener));
        // The listener sees each payload once, in kind order, and for kind 14 the owner's metadata
        // rather than impl itself.
        assertEquals(in, got);
    }

    @Test
    public void analyticsStateIsUpdated() {
        var state = new analytics.PlaybackState();
        td(18, new CueHolder()).handleEvent(state);
        var delta = new engine.Delta();
        delta.primaryCount = 2;
        delta.secondaryCount = 1;
        td(19, delta).handleEvent(state);
        // Kind 19 adds the delta's counts on each dispatch, so two dispatches give totals 2+2=4
        // and 1+1=2.
        td(19, delta).handleEvent(state);
        var track = new source.TrackHolder();
        track.trackType = 3;
        // The five-argument constructor, given only the track, makes a dispatcher that copies
        // trackType 3 into lastTrackType.
        new TaskDispatcher(null, null, track, null, false).handleEvent(state);
        assertEquals(asList(4, 2, 3, true), asList(state.primaryTotal, state.secondaryTotal, state.lastTrackType, state.cueHolder != null));
        // With a null target and a null state, kind 21 fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> td(21, null).handleEvent(null));
    }

    private static common.ReadBuffer buffer(String bytes) {
        var b = new common.ReadBuffer();
        // ISO-8859-1 maps each char below 256 to exactly one byte, so the escapes in the test
        // strings become those byte values.
        b.data = bytes.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        b.limit = b.data.length;
        return b;
    }

    @Test
    public void captionBytesReachEveryOutput() {
        var ctx = new reader.ReadContext();
        // Records each write as its time followed by the bytes as text, e.g. time 9 with bytes *AB
        // gives 9*AB.
        ObjLongConsumer<byte[]> out = (b, t) -> got.add(t + new String(b));
        // The same sink is registered twice, so each packet appears twice in got, once per output.
        ctx.outputs = new ObjLongConsumer[] {out, out};
        // SEI type 4, size 14: GA94 cc_data (one packet), then trailing bits.
        td(25, ctx).readInto(9, buffer("\4\16\265\0\61GA94\3\301\377*AB\377\200"));
        td(0, ctx).readInto(8, buffer("\301\377*CD"));
        assertEquals(asList("9*AB", "9*AB", "8*CD", "8*CD"), got);
    }

    public static class Made {
        /**
         * Throws if ever run, so a test can tell whether an instance was built through this
         * constructor.
         */
        public Made() { throw new IllegalStateException("ran"); }
    }

    @Test
    public void gsonConstructsWithAndWithoutConstructor() throws Exception {
        assertTrue(td(8, Made.class).construct() instanceof Made);
        // Kind 8 yields an instance without running the constructor. Kind 9 calls the given
        // Constructor, so its exception comes back wrapped, with the message ran on the cause.
        assertEquals("ran", assertThrows(RuntimeException.class, () -> td(9, Made.class.getConstructor()).construct()).getCause().getMessage());
    }

    private ImageHandle frame(AfState af, AeState ae) {
        var tag = new tagging.CaptureResultTag();
        tag.captureResult = new CaptureInfo() {
            public AfState getAfState() { return af; }
            public AeState getAeState() { return ae; }
            public AwbState getAwbState() { return AwbState.CONVERGED; }
        };
        return new ImageHandle() {
            // A frame with neither state carries a bare TagBundle instead of the capture-result
            // tag. close records the frame in got, so got lists every frame the ring closed.
            public TagBundle getInfo() { return af == null && ae == null ? new TagBundle() : tag; }
            public void close() { got.add(this); }
        };
    }

    @Test
    public void zslRingKeepsThreeSettledFramesAndClosesOthers() {
        var holder = new ImageHolder();
        holder.ring = new frames.ImageRing();
        holder.ring.listener = new checks.Unreachable();
        var zsl = td(7, holder);
        AfState lock = AfState.LOCKED_FOCUSED;
        AeState ae = AeState.CONVERGED;
        var in = asList(frame(lock, ae), frame(AfState.PASSIVE_FOCUSED, ae), frame(lock, ae), frame(lock, ae),
                frame(null, null), frame(null, ae), frame(lock, null));
        // A source that yields null is skipped: nothing is closed and nothing is thrown.
        zsl.onResult(() -> null);
        in.forEach(f -> zsl.onResult(() -> f));
        // The ring keeps the three newest frames whose AF is locked or passively focused and whose
        // AE is converged, newest first. Frame 0 is closed when frame 3 pushes it out; frames 4 to
        // 6 each lack a state and are closed on arrival, giving the close order 0, 4, 5, 6.
        assertEquals(asList(in.get(3), in.get(2), in.get(1)), new ArrayList<>(holder.ring.images));
        assertEquals(asList(in.get(0), in.get(4), in.get(5), in.get(6)), got);
        FrameSource failing = () -> { throw new IllegalStateException(); };
        // A failing source is logged under CXCP only while that tag is loggable at ERROR. The
        // first failure, with loggability at ASSERT, logs nothing, so exactly one entry is
        // expected.
        ShadowLog.setLoggable("CXCP", android.util.Log.ASSERT);
        zsl.onResult(failing);
        ShadowLog.setLoggable("CXCP", android.util.Log.ERROR);
        zsl.onResult(failing);
        assertEquals(1, ShadowLog.getLogsForTag("CXCP").size());
    }

    @Test
    public void timeMapsToAClampedSample() {
        var info = new extractor.StreamInfo();
        info.sampleRate = 44100;
        info.totalSamples = 60000;
        var mapper = td(0, info);
        // Times are in microseconds. -1 s clamps to sample 0, 1 s is 44100 samples, and 1.5 s
        // (66150 samples) clamps to the last sample, 59999.
        assertEquals(asList(0L, 44100L, 59999L), asList(mapper.timeToSample(-1000000), mapper.timeToSample(1000000), mapper.timeToSample(1500000)));
    }

    @Test
    public void previewSurfaceIsProvidedAtOutputSize() {
        var surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        var out = new SurfaceOutput();
        out.resolution = new android.util.Size(640, 480);
        // The fake producer returns surface for every call and records the calls in order: the
        // callback registration, the size 640 by 480, then getSurface.
        td(0, rec(io.flutter.view.TextureRegistry.SurfaceProducer.class, surface)).attachSurface(out);
        assertSame(out, ((preview.SurfaceCallback) got.get(0)).output);
        assertEquals(asList(asList(640, 480), "getSurface"), got.subList(1, 3));
        assertTrue(out.surface == surface && out.listener.surface == surface);
    }

    private static ShutdownContext context(CameraRepo repo, ControlState controls) {
        var ctx = new ShutdownContext();
        // A real single-thread executor, so the test can check that shutdown stops it.
        ctx.worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        ctx.controls = new memo.Memo(() -> controls);
        ctx.repository = repo;
        // Runs every continuation inline on the calling thread, so the only deferred step is the
        // work posted to the main looper.
        ctx.executor = Runnable::run;
        ctx.presenceState = new common.PresenceState(null, null, null);
        ctx.presenceState.stopped.set(true);
        return ctx;
    }

    @Test
    public void cameraShutdownReleasesEveryCameraOnce() {
        var repo = new CameraRepo();
        var release = new Completer();
        repo.cameras.put("0", new CameraHandle() {
            public ListenableCall release() { return release; }
            public CameraStateSource getInfo() { return null; }
        });
        var controls = new ControlState();
        controls.listener = () -> got.add("off");
        controls.entries.add(1);
        var ctx = context(repo, controls);
        ctx.controls.getValue();
        ListenableCall first = future(4, ctx), deinit = repo.deinitFuture, again = future(4, ctx);
        // Each shutdown call turns the controls off, so the listener fires twice even though the
        // camera is released only once.
        assertEquals(asList("off", "off"), got);
        // The second call reuses the first call's deinitFuture. Both leave the worker stopped and
        // the controls reset to -1 with no entries, with the camera moved from cameras to
        // releasing.
        assertTrue(deinit == repo.deinitFuture && ctx.worker.isShutdown() && controls.lastValue == -1 && controls.entries.isEmpty() && repo.cameras.isEmpty() && repo.releasing.size() == 1);
        release.set(null);
        // Completing the release alone finishes neither call, because their completion is posted
        // to the main looper.
        assertFalse(first.done || again.done);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, both calls are done and the repository drops both the release and
        // its deinit future.
        assertTrue(first.done && again.done && repo.releasing.isEmpty() && repo.deinitFuture == null);
        var empty = future(4, context(repo, null));
        // With no cameras and null controls, shutdown completes at once without error.
        assertTrue(empty.done && empty.error == null);
    }

    @Test
    public void jobOutcomeReachesDeferredCompleterAndFuture() {
        var done = new Continuation();
        done.complete("v");
        // Kind 0 with a null owner fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> ca(0, null, new Continuation(), boom));
        for (Exception cause : asList(null, new CancellationException(), boom)) {
            var deferred = new Continuation();
            var completer = new Completer();
            var future = future(0, deferred);
            assertSame(Unit.INSTANCE, ca(0, done, deferred, cause));
            ca(1, completer, done, cause);
            // Each cause adds three entries: deferred's value (only on success), then the
            // completer's outcome and the future's outcome, each as a value or an error class. On
            // success the completer gets done's value v while the future's value is null, and a
            // cancellation keeps its class in both.
            got.addAll(asList(cause == null ? deferred.getCompleted() : null, outcome(completer), outcome(future)));
        }
        Object ce = CancellationException.class;
        assertEquals(asList("v", "v", null, null, ce, ce, null, Exception.class, Exception.class), got);
    }

    private static Object outcome(ListenableCall f) {
        return f.error == null ? f.value : f.error.getClass();
    }

    @Test
    public void useCaseConfigsAreMerged() {
        var useCase = new UseCase();
        var pair = new tagging.BindingPair();
        pair.first = new ResolvedConfig();
        pair.second = new ResolvedConfig();
        pair.first.options.put("a", 1);
        pair.second.options.putAll(Map.of("a", 2, "b", 3));
        var configs = new HashMap(Map.of(useCase, pair));
        // Kind 3 merges the use case's two configs, with the first winning on a shared key: a=1
        // from first and b=3 from second.
        assertEquals(Map.of("a", 1, "b", 3), ((ResolvedConfig) ca(3, configs, null, useCase)).options);
        // A use case missing from the map throws IllegalStateException, and a null one throws
        // NullPointerException.
        assertThrows(IllegalStateException.class, () -> ca(3, configs, null, new UseCase()));
        assertThrows(NullPointerException.class, () -> ca(3, configs, null, null));
    }

    @Test
    public void shareFailureFinishesShareAndAnswersFlutter() {
        var request = new share.ShareRequest();
        var state = request.state;
        var result = state.pendingResult = rec(io.flutter.plugin.common.MethodChannel.Result.class, null);
        // A successful result wrapping Unit answers nothing and leaves the share unfinished.
        ca(4, request, result, new v8.h_2(Unit.INSTANCE));
        assertTrue(got.isEmpty() && !state.finished.get());
        // A failure wrapping boom answers Flutter once, with code Share failed, the message and
        // the exception, then marks the share finished and clears pendingResult.
        ca(4, request, result, new v8.h_2(new v8.g(boom)));
        assertEquals(asList(asList("Share failed", "boom", boom)), got);
        assertTrue(state.finished.get() && state.pendingResult == null);
    }

    @Test
    public void entriesLeaveTheirRegistries() {
        var registry = new scheduling.Registry();
        var jobs = asList(new Continuation(), new Continuation());
        registry.pending.addAll(jobs);
        // Kind 5 completes the jobs it is given, with Unit on a null cause or with the cause
        // otherwise, and takes them out of registry.pending.
        ca(5, jobs.subList(0, 1), registry, null);
        ca(5, jobs.subList(1, 2), registry, boom);
        assertSame(Unit.INSTANCE, jobs.get(0).getCompleted());
        assertSame(boom, assertThrows(Exception.class, jobs.get(1)::getCompleted));
        var active = new scheduling.ListenerRegistry();
        active.activeJobs.add(jobs.get(0));
        // Kind 6 removes the job from activeJobs. Kind 2 empties the holder's registry, even of a
        // null entry.
        ca(6, active, jobs.get(0), null);
        var holder = new requests.RequestHolder();
        holder.registry.add(null);
        ca(2, holder, null, null);
        assertTrue(registry.pending.isEmpty() && active.activeJobs.isEmpty() && holder.registry.isEmpty());
    }

    @Test
    public void pendingDialogCloseIsRemoved() {
        var holder = new handlers.ViewHolder();
        holder.handler = new Handler(Looper.getMainLooper());
        var close = new runnables.RemovableTask();
        holder.handler.post(close);
        // Kind 7 removes the posted close from the handler, leaving the main looper with nothing
        // queued.
        ca(7, holder, close, null);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void helpersLogEmitFailCountAndBuild() {
        logIntMessage(5, "n=", "T");
        assertEquals("n=5", ShadowLog.getLogsForTag("T").get(0).msg);
        emitListener(null, got::add);
        assertTrue(got.get(0) instanceof StreamWrapper);
        var job = new Continuation();
        failWith("boom", job);
        assertEquals("boom", assertThrows(FailureCause.class, job::getCompleted).getMessage());
        assertEquals(asList(7, Integer.MIN_VALUE + 5, 12), asList(hashSum4(300, 1, 2, 2), hashSum3(-1, Integer.MAX_VALUE, 1), scaleClamp(7, 3, 2, 1, 12)));
        assertThrows(ArithmeticException.class, () -> scaleClamp(7, 3, 0, 1, 12));
        OptionBuilder b1 = new OptionBuilder(), b2 = new OptionBuilder();
        var list = new ArrayList();
        // addEntry leaves b1 without options and adds b2 to the list.
        assertTrue(addEntry(null, null, b1, list, b2).options.isEmpty() && list.contains(b2));
        addPairs(null, null, b1, null, null);
        // addPairs gives b1 three options that hold the default value.
        assertEquals(3, b1.options.stream().filter(e -> ((options.OptionFactory) e).value == OptionDefaults.DEFAULT_VALUE).count());
        // The index argument 3 of submitAndGet becomes the first part's index.
        assertEquals(3, ((helpers.IndexedJob) submitAndGet(3, null, new helpers.TaskBuilder()).parts.get(0)).index);
    }

    @Test
    public void helpersStringsMapsAndChecks() throws Exception {
        var map = singletonMap(String.class, null);
        var copy = copyUnmodifiable(map);
        putTwo(1, map, "k", 2, "k");
        // The copy keeps the size it had when taken, which is 1. putTwo writes the same key k
        // twice, so the map grows by one key to 2 entries, and the second value, 2, is the one
        // kept.
        assertEquals(asList(1, 2, 2), asList(copy.size(), map.size(), map.get("k")));
        assertThrows(UnsupportedOperationException.class, () -> copy.put("k", 1));
        assertThrows(NullPointerException.class, () -> classCastOf(null));
        releaseIfPresent(null);
        // releaseIfPresent accepts null but throws IllegalStateException for a non-null value.
        assertThrows(IllegalStateException.class, () -> releaseIfPresent("x"));
        closeQuietly(() -> got.add("closed"));
        // closeQuietly runs the given closer. A null closer throws IllegalArgumentException, so
        // got still holds only the one closed entry.
        assertThrows(IllegalArgumentException.class, () -> closeQuietly(null));
        assertEquals(asList("closed"), got);
    }
}
