/*
 * Robolectric tests that drive coroutine bodies directly by calling f on SuspendStepContinuation
 * or PipelineCoroutine, built from a receiver, arguments and a kind. A call either returns its
 * result, or returns SUSPENDED and later delivers the outcome to the continuation passed in. Tests
 * resume such a call by completing the fake it waits on, then read the outcome from k or k2. Two
 * separate recording jobs let two coroutines in one test keep their outcomes apart. Robolectric
 * supplies the main looper and the shadow camera manager, package manager and log.
 */
package app.camera.coroutines;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.*;
import android.net.Uri;
import android.util.Range;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import u9.l1_2;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class CoroutinesTest {
    /**
     * SUSPENDED is what a body returns when it parks; UNIT is the completed result of bodies that
     * return nothing.
     */
    static final Object SUSPENDED = a9.a_2.COROUTINE_SUSPENDED, UNIT = Unit.INSTANCE;
    final android.content.Context ctx = RuntimeEnvironment.getApplication();
    // a job: the scope, and the continuation that records the outcome
    final l1_2 k = new l1_2(null), k2 = new l1_2(null);
    /**
     * An upstream that emits 1 then 2 into the collector, then returns Unit when both emits return
     * the same value.
     */
    final x9.f_2 up = (c, kk) -> c.emit(1, kk) == c.emit(2, kk) ? UNIT : null;

    public static class GrantActivity extends Activity {
        /**
         * Records the package name plus the mode for each grant instead of granting anything.
         */
        final List<String> grants = new ArrayList<>();

        @Override
        public void grantUriPermission(String pkg, Uri uri, int mode) {
            grants.add(pkg + mode);
        }
    }

    CameraManager cameras(String... ids) {
        CameraManager cm = ctx.getSystemService(CameraManager.class);
        for (String id : ids) shadowOf(cm).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        return cm;
    }

    static Set useCase(int template, Range fps) {
        return Collections.singleton(new c0.j2_2(new camera.tasks.c2_2(new i0.t0_2(template, fps))));
    }

    Object run(Object receiver, Object arg, int kind) {
        // Runs one step with k as both receiver and continuation, and returns whatever the step
        // returns.
        return new SuspendStepContinuation(receiver, arg, (z8.c_2) null, kind).f(k, k);
    }

    @Test
    public void cameraList() {
        i2.d_2 src = new i2.d_2();
        src.j = cameras("0", " ");
        futures.Completer done = new futures.Completer();
        run(src, done, 0);
        // Of the two registered ids, only camera 0 is listed, and the blank id is left out.
        assertEquals("0 1", ((c0.s_2) src.cameras.get(0)).id + " " + src.cameras.size());
        assertSame(src.cameras, done.value);
        src.j = null;
        run(src, done = new futures.Completer(), 0);
        assertNull(src.cameras);
        // Without a camera manager the list is cleared to null and the completer fails with
        // NullPointerException.
        assertTrue(done.error instanceof NullPointerException);
    }

    @Test
    public void shareChooserAndLaunch() throws Exception {
        GrantActivity act = Robolectric.buildActivity(GrantActivity.class).get();
        h.n0_2 share = new h.n0_2();
        share.a = ctx;
        share.b = act;
        share.e = new u9.t_2(Runnable::run);
        File a = new File(ctx.getFilesDir(), "a.png"), b = new File(ctx.getFilesDir(), "b.jpg");
        for (File f : asList(a, b)) Files.write(f.toPath(), new byte[1]);
        // The chooser's resolver supplies the package pkg, which each shared file's URI is granted
        // to.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER),
                ShadowResolveInfo.newResolveInfo("app", "pkg"));
        Map<String, Object> m = new HashMap<>(Collections.singletonMap("mimeTypes", asList("image/png", "image/jpeg")));
        m.put("paths", asList(a.getPath(), 5, b.getPath()));
        Intent send = ((Intent) run(share, m, 1)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE + " image/*", send.getAction() + " " + send.getType());
        // One grant per existing file, with the non-string path 5 skipped, each to pkg with the
        // read and write flags 1|2.
        assertEquals(asList("pkg3", "pkg3"), act.grants);
        share.ShareRequest req = new share.ShareRequest();
        List<Object> errors = new ArrayList<>();
        MethodChannel.Result reply = (MethodChannel.Result) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MethodChannel.Result.class}, (o, method, args) -> errors.add(method.getName() + args[1]) ? null : null);
        // The pipeline shares through kind 1 and reports failures through a kind-4 CallbackAdapter
        // that answers reply.
        PipelineCoroutine proto = new PipelineCoroutine(share, new CallbackAdapter(4, req, reply), m, null, 1);
        proto.f(k, k);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        List<Runnable> thread = new ArrayList<>();
        share.e = new u9.t_2(thread::add);
        // An executor that queues work instead of running it makes the share suspend, and running
        // the queued task resumes k2 with Unit.
        assertSame(SUSPENDED, proto.f(k2, k2));
        thread.get(0).run();
        assertSame(UNIT, k2.value);
        share.e = new u9.t_2(Runnable::run);
        m.put("paths", asList("/nope/c.png"));
        // A missing file raises NoSuchFileException. A file under share.f() and a non-string path
        // are both rejected with IllegalArgumentException.
        assertThrows(kotlin.io.NoSuchFileException.class, () -> run(share, m, 1));
        for (List paths : asList(asList(new File(share.f(), "x").getPath()), asList(5))) {
            m.put("paths", paths);
            assertThrows(IllegalArgumentException.class, () -> run(share, m, 1));
        }
        req.state.pendingResult = reply;
        proto.f(k, k);
        // The paths are still invalid here, so the pipeline answers the pending reply once with
        // the No files found error and finishes the request.
        assertEquals(asList("errorError sharing files: No files found"), errors);
        assertTrue(req.state.finished.get() && req.state.pendingResult == null);
        share.e = new u9.t_2(r -> { throw new CancellationException(); });
        // A cancellation thrown by the executor propagates out of f instead of being reported to
        // reply.
        assertThrows(CancellationException.class, () -> proto.f(k, k));
    }

    @Test
    public void highFpsAndTemplate() {
        assertEquals(true, run(new s.n0_2(), new ArrayList<>(useCase(-1, new Range<>(15, 60))), 2));
        // Kind 2 counts a 15-60 range as high fps, while 15-30 does not.
        assertEquals(false, run(new s.n0_2(), new ArrayList<>(useCase(-1, new Range<>(15, 30))), 2));
        // No use case gives a range: the unspecified 0-0.
        assertEquals(false, run(new s.n0_2(), new ArrayList<>(), 2));
        s.t0_2 st = new s.t0_2();
        Consumer<Set> template = set -> new SuspendStepContinuation(null, set, st, 3).f(k, k);
        template.accept(useCase(3, null));
        template.accept(useCase(3, null));
        // g counts changes of the chosen template, so the repeat of template 3 leaves it at 1.
        assertEquals("3 1", st.i + " " + st.g);
        template.accept(useCase(-1, null));
        template.accept(Collections.emptySet());
        // Both -1 and an empty set select template 1, which changes the template once more, so g
        // reaches 2.
        assertEquals("1 2", st.i + " " + st.g);
    }

    @Test
    public void apply3A() {
        s.t0_2 st = new s.t0_2();
        st.e = new s.i1_2();
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {0, 1, 2});
        st.a.b = new v.r_2(cc);
        Ref.LongRef id = new Ref.LongRef();
        // The id and st.g are both 2, so the request belongs to the current state.
        id.element = st.g = 2;
        Runnable apply = () -> new SuspendStepContinuation(null, st, id, 4).f(k, k);
        jobs.Continuation req = new jobs.Continuation();
        st.f.add(req);
        apply.run();
        // The first submitted request carries the three values 2, 0 and 0.
        assertEquals(asList(2, 0, 0), new ArrayList<>(((Map) st.e.requests.get(0)).values()));
        st.e.results.get(0).R(UNIT);
        // Completing the session's result completes every request waiting in st.f.
        assertSame(UNIT, req.getCompleted());
        id.element = 1;
        apply.run();
        // A stale id 1 submits nothing new.
        assertEquals(1, st.e.requests.size());
        id.element = 2;
        st.e.closed = true;
        st.f.add(req = new jobs.Continuation());
        apply.run();
        // With the session closed, a waiting request is cancelled instead of submitted.
        assertTrue(req.isCancelled());
        st.e = null;
        st.f.add(req = new jobs.Continuation());
        apply.run();
        // Without a session, waiting requests fail with the not-active error.
        assertEquals("Camera is not active.", assertThrows(c0.n_2.class, req::getCompleted).getMessage());
    }

    @Test
    public void forwarders() {
        j0_2 target = new j0_2(Collections.emptySet(), true);
        camera.tasks.y0_2 item = new camera.tasks.y0_2();
        // Kinds 5 to 9 each forward one value. Kind 5 adds the item, 6 and 7 pass a state to one
        // camera or to all, 8 stops the graph and signals done, and 9 looks up a camera by id.
        run(target, new camera.tasks.x0_2(item), 5);
        assertSame(item, target.items.get(0));
        w.e_2 one = new w.e_2();
        w.v_2 all = new w.v_2();
        all.e.add(one);
        run(one, new v.c_2("OPEN"), 6);
        run(all, new v.c_2("CLOSED"), 7);
        assertEquals("[OPEN, CLOSED]", one.states.toString());
        w.f2_2 graph = new w.f2_2();
        w.r3_2 done = new w.r3_2();
        run(graph, done, 8);
        run(null, null, 8);
        assertEquals("true [null]", graph.stopped + " " + done.calls);
        w.c1_2 lookup = new w.c1_2();
        lookup.cameras.put("0", "cam");
        assertEquals("cam", run(lookup, "0", 9));
    }

    @Test
    public void cameraSet() {
        i2.d_2 src = new i2.d_2();
        src.j = cameras("0");
        Ref.BooleanRef first = new Ref.BooleanRef();
        first.element = true;
        PipelineCoroutine proto = new PipelineCoroutine(src, first, null, 0);
        List set = asList("x");
        assertSame(UNIT, proto.f(set, k));
        // The first set arrives while first is true, so it is stored and first is cleared.
        assertFalse(first.element);
        proto.f(set, k);
        src.h.set(false);
        proto.f(asList("y"), k);
        // With src.h false, the later set y is ignored and the stored set stays.
        assertSame(set, src.cameras);
        src.h.set(first.element = true);
        src.scope.cancel(null);
        assertThrows(CancellationException.class, () -> proto.f(set, k));
        // Once the scope is cancelled, f throws CancellationException and leaves first untouched.
        assertTrue(first.element);
    }

    @Test
    public void submitAndAwait() {
        s.z_2 z = new s.z_2();
        z.session = new s.i1_2();
        assertSame(SUSPENDED, new PipelineCoroutine(z, null, asList("r"), s.h1_2.DEFAULT, 2).f(k, k));
        z.session.results.get(0).R("done");
        // Submitting suspends until the session's result arrives, and that result then completes
        // k.
        assertEquals("done", k.value);
        new PipelineCoroutine(z, null, new s.a_2(), new HashMap<>(), 3).f(k2, k2);
        Exception boom = new IllegalStateException();
        z.session.results.get(1).R(new v8.g(boom));
        // A failed result reaches k2 as the wrapped exception itself.
        assertSame(boom, ((v8.g) k2.value).exception);
    }

    @Test
    public void clearUnderMutex() {
        s.x0_2 q = new s.x0_2();
        q.e.addAll(asList("a", "b"));
        // Holds the mutex on behalf of k, so the clear has to wait for it.
        q.c.c(k);
        assertSame(SUSPENDED, new PipelineCoroutine(q, null, 4).f(k2, k2));
        // Nothing is cleared while the mutex is held.
        assertEquals(2, q.e.size());
        q.c.d(null);
        assertSame(UNIT, k2.value);
        // The clear runs once the mutex is released and leaves it unlocked afterwards.
        assertTrue(q.e.isEmpty() && !q.c.locked);
    }

    @Test
    public void shutdown() {
        w.y_2 backend = new w.y_2();
        w.i0_2 a = new w.i0_2(), b = new w.i0_2();
        backend.g.addAll(asList(a, b));
        a.closed.R(true);
        backend.d.e = new a6.d_2(new w9.h_2(-2), null, null);
        PipelineCoroutine proto = new PipelineCoroutine(backend, null, 5);
        // Shutdown suspends until every backend reports its close result, and a has already
        // reported.
        assertSame(SUSPENDED, proto.f(k, k));
        b.closed.R(false);
        // After b reports, shutdown is still not finished: it waits on a close-all item placed in
        // the queue channel.
        assertTrue(backend.d.a.a.b0.done && k.value == null);
        ((w.f3_2) backend.d.e.Z.C()).a.R(UNIT);
        // Completing that queued item finishes shutdown with Unit.
        assertSame(UNIT, k.value);
        backend.d.e.Z.close(null);
        // With the queue channel closed, shutdown returns Unit at once.
        assertSame(UNIT, proto.f(k, k));
        // The failed close-all request is logged under CXCP rather than thrown.
        assertTrue(ShadowLog.getLogsForTag("CXCP").stream().anyMatch(l -> l.msg.equals("Camera close all request failed!")));
    }

    @Test
    public void openCamera() {
        a8.f_2 opener = new a8.f_2();
        opener.U = new m6.xf();
        opener.U.manager = cameras("0");
        w.i_2 cb = new w.i_2(), unknown = new w.i_2();
        // Opening returns null, and the device reaches cb only when the main looper runs.
        assertNull(new PipelineCoroutine(opener, "0", cb, null, 7).f(k, k));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(cb.device);
        new PipelineCoroutine(opener, "9", unknown, null, 7).f(k, k);
        // An unknown id reports UNAVAILABLE to its callback.
        assertEquals(m6.od.UNAVAILABLE, unknown.error.code.code);
        opener.U.manager = null;
        new PipelineCoroutine(opener, "0", cb, null, 7).f(k, k);
        // Without a manager, no error is reported to cb.
        assertNull(cb.error);
    }

    @Test
    public void trySendBlocking() {
        w9.h_2 ch = new w9.h_2(0);
        // With nothing receiving yet, the send suspends.
        assertSame(SUSPENDED, new PipelineCoroutine(ch, "e", null, 8).f(k, k));
        assertEquals("e", ch.C());
        // Once C() takes e, k holds a send result wrapping Unit.
        assertSame(UNIT, ((w9.o_2) k.value).holder);
        IllegalStateException cause = new IllegalStateException();
        ch.close(cause);
        // After close, the result holds the close cause instead of Unit.
        assertSame(cause, ((w9.m_2) ((w9.o_2) new PipelineCoroutine(ch, "e", null, 8).f(k, k)).holder).cause);
    }

    @Test
    public void sharingCommands() {
        x9.a0_2 sf = new x9.a0_2();
        PipelineCoroutine proto = new PipelineCoroutine(up, sf, null, 9);
        proto.f(x9.d0_2.START, k);
        proto.f(x9.d0_2.STOP, k);
        // START runs the upstream into the buffer, and STOP leaves the emitted 1 and 2 in place.
        assertEquals(asList(1, 2), sf.buffer);
        sf.buffer.add(3);
        sf.replayIndex = 5;
        sf.d0 = 6;
        sf.e0 = 3;
        sf.f0 = 2;
        proto.f(x9.d0_2.STOP_AND_RESET_REPLAY_CACHE, k);
        // Resetting the replay cache drops the oldest value, leaving [2, 3]. replayIndex moves
        // from 5 to 8, and e0 falls to f0's value 2.
        assertEquals("[2, 3] 8 6 2 2", sf.buffer + " " + sf.replayIndex + " " + sf.d0 + " " + sf.e0 + " " + sf.f0);
    }

    @Test
    public void launchSharing() {
        x9.a0_2 sf = new x9.a0_2();
        // e0_2.a runs the upstream at once, so the buffer is filled before f returns.
        assertSame(UNIT, new PipelineCoroutine(x9.e0_2.a, up, sf, null, 10).f(k, k));
        assertEquals(asList(1, 2), sf.buffer);
        for (x9.h0_2 started : asList(x9.e0_2.b, new x9.h0_2() { })) {
            x9.a0_2 lazy = new x9.a0_2();
            l1_2 k3 = new l1_2(null);
            assertSame(SUSPENDED, new PipelineCoroutine(started, up, lazy, null, 10).f(k3, k3));
            assertTrue(lazy.buffer.isEmpty());
            List<Object> got = new ArrayList<>();
            lazy.i((v, c) -> got.add(v) ? UNIT : null, k);
            assertEquals(asList(1, 2), got);
            // e0_2.b and a custom strategy both wait for the first subscriber before emitting, and
            // only e0_2.b's launch then finishes with Unit.
            assertEquals(started == x9.e0_2.b ? UNIT : null, k3.value);
        }
    }

    @Test
    public void pruningLoop() {
        List<Object> ran = new ArrayList<>();
        z8.c_2[] parked = {null};
        j9.p_2 run = (item, c) -> {
            ran.add(item);
            parked[0] = (z8.c_2) c;
            return item.equals("slow") ? SUSPENDED : UNIT;
        };
        a6.d_2 q = new a6.d_2(new w9.h_2(-2), items -> ((kotlin.collections.ArrayDeque) items).remove("drop"), run);
        l1_2 scope = new l1_2(null);
        assertSame(SUSPENDED, new PipelineCoroutine(q, null, 11).f(scope, k));
        q.Z.l("slow");
        q.Z.l("b");
        q.Z.l("drop");
        // While slow is parked, b waits in q.U, and drop is pruned before it can run.
        assertEquals(asList("slow") + " " + asList("b"), ran + " " + q.U);
        parked[0].resumeWith(UNIT);
        q.Z.l("c");
        // Resuming slow lets b and then c run.
        assertEquals(asList("slow", "b", "c"), ran);
        Exception boom = new IllegalStateException();
        q.Z.close(boom);
        // Closing the channel with an error ends the loop with that same error.
        assertSame(boom, ((v8.g) k.value).exception);
        a6.d_2 q2 = new a6.d_2(new w9.h_2(-2), items -> null, run);
        new PipelineCoroutine(q2, null, 11).f(scope, k2);
        scope.cancel(null);
        q2.Z.l("x");
        assertTrue(k2.done && k2.value == null);
        // After the scope is cancelled, the loop finishes with null and x stays pending without
        // running.
        assertEquals("x", q2.U.first());
    }

    @Test
    public void pruningStopsWhenItsScopeIsCancelled() {
        a6.d_2 q = new a6.d_2(new w9.h_2(-2), items -> null, (item, c) -> UNIT);
        l1_2 scope = new l1_2(null);
        l1_2 job = u9.a0_2.c(scope, null, null, new PipelineCoroutine(q, null, 11), 3);
        scope.cancel(null);
        // Cancelling the scope that launched the loop ends the job, closes the queue's channel and
        // logs the scope-cancelled message.
        assertTrue(job.done && q.Z.closed != null);
        assertEquals("PruningProcessingQueue: Scope cancelled", ShadowLog.getLogsForTag("CXCP").get(0).msg);
    }

    @Test
    public void windowLayouts() {
        y4.b_2 tracker = new y4.b_2();
        w9.u_2 producer = new w9.u_2(null, new w9.h_2(-2));
        assertSame(SUSPENDED, new PipelineCoroutine(tracker, new Activity(), null, 12).f(producer, k));
        ((Consumer) tracker.c.listeners.keySet().iterator().next()).accept("wide");
        // Collecting registers a listener, and each layout it receives is sent to the producer's
        // channel.
        assertEquals("wide", producer.channel.C());
        producer.channel.close(null);
        assertTrue(tracker.c.listeners.isEmpty());
        // Closing the channel unregisters the listener and completes with Unit.
        assertSame(UNIT, k.value);
    }

    @Test
    public void channelFlows() {
        List<Object> got = new ArrayList<>();
        x9.g collector = (v, c) -> got.add(v) ? UNIT : null;
        x9.b_2 buffered = new x9.b_2((p, c) -> ((w9.u_2) p).l(0) == ((w9.u_2) p).l(1) ? UNIT : null, z8.h_2.U, -3, w9.a_2.SUSPEND);
        assertSame(UNIT, new PipelineCoroutine(collector, buffered, null, 13).f(k, k));
        x9.b_2 direct = new x9.b_2((p, c) -> ((w9.u_2) p).h(2, (z8.c_2) c), z8.h_2.U, 0, w9.a_2.SUSPEND);
        assertSame(UNIT, new PipelineCoroutine(collector, direct, null, 13).f(k, k));
        // Both flows deliver in order: 0 and 1 from the first, 2 from the second.
        assertEquals(asList(0, 1, 2), got);
        a8.g status = new a8.g();
        status.Y = buffered;
        w.c0_2 state = new w.c0_2();
        assertSame(UNIT, new PipelineCoroutine(status, "0", state, null, 6).f(k, k));
        // Kind 6 collects the status flow for id 0 into state, so the last status, 1, is what is
        // stored.
        assertEquals(1, state.statuses.get("0"));
    }
}
