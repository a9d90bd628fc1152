/*
 * Exercises DispatchTask, which chooses a behaviour by integer kind and runs it against two
 * arguments, over camera, audio, recording, playlist, scanner and surface fakes. Most tests build
 * fakes, call the static run helper synchronously and assert on the fakes' state afterwards.
 * Replies stands in for Flutter's method result and event sink, recording success values and error
 * triples in order. Work posted to the main looper is observed only after idle drains it, so tests
 * that deliver through a handler call idle before asserting.
 */
package camera.tasks;

import static android.media.AudioDeviceInfo.*;
import static camera.tasks.DeferrableSurface.ACTIVE_COUNT;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.Surface;

import audio.*;
import capture.CaptureCallbackAdapter;
import chunks.MediaBundle;
import concurrency.*;
import device.CameraEvent;
import engine.Delta;
import events.EventDispatcher;
import executors.ThreadMarkingExecutor;
import futures.Completer;
import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import pending.ListenableCall;
import player.*;
import playlist.*;
import recorder.RecordState;
import recording.*;
import results.StartResult;
import routing.CameraManagerWrapper;
import scanner.*;
import scheduling.QueuedTask;
import sink.ValueSink;
import source.PeriodId;
import state.SessionEvent;
import streams.*;
import usecase.SurfaceInfo;
import video.SessionHolder;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    // What the app sends back to Dart: a success value, or [code, message, details].
    static final class Replies implements MethodChannel.Result, EventChannel.EventSink {
        final List<Object> got = new ArrayList<>();

        public void success(Object value) { got.add(value); }
        public void error(String code, String message, Object details) { got.add(asList(code, message, details)); }
        public void notImplemented() { }
    }

    static void run(int kind, Object first, Object second) {
        new DispatchTask(kind, first, second).run();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A minimal camera handle that exposes only the given state source through getInfo.
     */
    static CameraHandle camera(CameraStateSource info) {
        return new CameraHandle() {
            public ListenableCall release() { return null; }
            public CameraStateSource getInfo() { return info; }
        };
    }

    @Test
    public void removesOnlyTheGivenObserver() {
        CameraStateSource info = new CameraStateSource();
        StateObserver gone = new StateObserver(), kept = new StateObserver(), gone2 = new StateObserver();
        info.state.observers.addAll(asList(gone, kept, gone2));
        // Kind 1 takes the state source directly, and kind 0 reaches it through the handle's
        // getInfo; each removes only its own observer.
        run(1, info, gone);
        run(0, camera(info), gone2);
        assertEquals(asList(kept), info.state.observers);
    }

    @Test
    public void releaseCompletesAfterLastCamera() {
        CameraRepo repo = new CameraRepo();
        CameraHandle a = camera(null), b = camera(null);
        Completer completer = new Completer();
        repo.releasing.addAll(asList(a, b));
        repo.deinitFuture = repo.deinitCompleter = completer;
        // This constructor removes the handle from the releasing set; removing a twice still
        // leaves b, so the completer keeps waiting.
        new DispatchTask(repo, a).run();
        new DispatchTask(repo, a).run();
        assertFalse(completer.done);
        new DispatchTask(repo, b).run();
        // Removing the last handle completes the completer and clears both the future field and
        // the completer field.
        assertTrue(completer.done);
        assertNull(repo.deinitCompleter);
        assertNull(repo.deinitFuture);
    }

    @Test
    public void surfaceTerminationCountsOrFails() {
        DeferrableSurface surface = new DeferrableSurface();
        int active = ACTIVE_COUNT.get();
        surface.terminationFuture = CompletableFuture.completedFuture(null);
        // A completed termination future lowers the shared active count by one.
        run(3, surface, "trace");
        assertEquals(active - 1, ACTIVE_COUNT.get());
        Exception cause = new Exception();
        surface.terminationFuture = CompletableFuture.failedFuture(cause);
        surface.useCount = 2;
        // A failed future is rethrown as IllegalArgumentException whose message gives the closed
        // flag and use count, and whose cause's cause is the original exception.
        Exception e = assertThrows(IllegalArgumentException.class, () -> run(3, surface, "at Cam.open"));
        assertEquals("DeferrableSurface " + surface + " [closed: false, use_count: 2] terminated with unexpected exception.", e.getMessage());
        assertSame(cause, e.getCause().getCause());
        // The count is unchanged by the failed termination.
        assertEquals(active - 1, ACTIVE_COUNT.get());
        // The second log entry under the DeferrableSurface tag ends with the trace string passed
        // as the second argument.
        assertTrue(ShadowLog.getLogsForTag("DeferrableSurface").get(1).msg.endsWith("Trace:\nat Cam.open"));
    }

    @Test
    public void audioDisabledSends1013() {
        PlayerImpl player = new PlayerImpl();
        PeriodId reading = new PeriodId("p", -1);
        player.analytics.periods.reading = reading;
        // Kind 4 records event 1013 against the reading period and sets the matching flag.
        run(4, new SessionHolder(new SessionState(player)), new Delta());
        assertSame(reading, player.analytics.eventTimes.get(1013).periodId);
        assertTrue(player.analytics.events.flags.get(1013));
    }

    @Test
    public void sessionEventReachesListenersInOrder() {
        PlayerImpl player = new PlayerImpl();
        SessionEvent event = new SessionEvent();
        List<Object> got = new ArrayList<>();
        player.listeners.add((Consumer) got::add);
        player.listeners.add((Consumer) e -> got.add("second"));
        // Kind 5 passes the event to the player's listeners in the order they were added.
        run(5, new SessionHolder(new SessionState(player)), event);
        assertEquals(asList(event, "second"), got);
    }

    @Test
    public void routeChangeRefreshesCapabilities() {
        CameraManagerWrapper wrapper = new CameraManagerWrapper();
        wrapper.handler = new Handler(Looper.getMainLooper());
        wrapper.outputTrack = new OutputTrack();
        AudioOutput output = new AudioOutput();
        CapabilitiesReceiver receiver = output.capabilitiesReceiver = new CapabilitiesReceiver();
        wrapper.sink = new ValueSink();
        ((ValueSink) wrapper.sink).target = output;
        AudioTrack track = new AudioTrack.Builder().build();
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(TYPE_BUILTIN_SPEAKER).build();
        List<Object> got = new ArrayList<>();
        // No route, a new device, the same device again, another device.
        for (AudioDeviceInfo device : new AudioDeviceInfo[] {null, speaker, speaker, AudioDeviceInfoBuilder.newBuilder().setType(TYPE_WIRED_HEADSET).build()}) {
            // Each pass sets the route, runs kind 6 and drains the posted work; the capabilities
            // are reset so that only a fresh refresh shows up.
            ShadowAudioTrack.setRoutedDevice(device);
            run(6, wrapper, track);
            idle();
            got.add(receiver.capabilities == null ? null : receiver.capabilities.deviceType);
            receiver.capabilities = null;
        }
        // Nothing for no route, the speaker when it first appears, nothing when the same speaker
        // is routed again, then the headset: a refresh happens only when the routed device
        // changes.
        assertEquals(asList(null, TYPE_BUILTIN_SPEAKER, null, TYPE_WIRED_HEADSET), got);
    }

    @Test(timeout = 20000)
    public void recordingEncodesWhatItReads() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Odd-numbered reads return 100 bytes and even-numbered reads return 0, so the encoded
        // size follows from the call count.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
                return calls.incrementAndGet() % 2 == 0 ? 0 : 100; // every other read is empty
            }
        });
        Replies states = new Replies();
        RecordingSession session = new RecordingSession();
        session.config = new RecordConfig();
        session.callbacks = new RecorderCallbacks();
        session.callbacks.stateSink = new StateStreamHandler();
        session.callbacks.stateSink.eventSink = states;
        session.pauseHandle = new Object();
        // Starting paused makes the recording thread block on resumeSemaphore after it signals
        // started.
        session.paused.set(true);
        CountDownLatch started = new CountDownLatch(1);
        Thread thread = new Thread(new DispatchTask(8, session, started));
        thread.start();
        started.await();
        while (!session.resumeSemaphore.hasQueuedThreads()) Thread.sleep(5);
        // The wait loop above ensures the thread has reached the paused wait before it is resumed.
        session.paused.set(false);
        session.resumeSemaphore.release();
        while (calls.get() < 6) Thread.sleep(5);
        // Stopping only after at least six reads guarantees both empty and non-empty reads; the
        // join bounds the wait to five seconds.
        session.stopRequested.set(true);
        thread.join(5000);
        assertNull(session.activeRecorder);
        // Only odd-numbered reads carry data, so n reads encode ceil(n/2) times 100 bytes; for
        // example, 7 reads give 4 times 100, which is 400.
        assertEquals((calls.get() + 1) / 2 * 100, session.encoded.size());
        idle();
        // State events are posted to the main looper and arrive only after idle, in the order 1,
        // 0, 2.
        assertEquals(asList(1, 0, 2), states.got);
        // A failed start still frees the waiter.
        states.got.clear();
        session.config = null;
        // With no config the start fails, yet the latch is still counted down so a waiter is
        // freed, and the error reply carries code -1.
        run(8, session, started = new CountDownLatch(1));
        assertEquals(0, started.getCount());
        idle();
        assertEquals("-1", ((List) states.got.get(0)).get(0));
    }

    @Test
    public void queuedTaskFreesLatchWhenItThrows() {
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 9 counts the latch down even though the task throws, and lets the exception
        // propagate.
        assertThrows(IllegalStateException.class, () -> run(9, (QueuedTask) () -> { throw new IllegalStateException(); }, latch));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void streamEventsReachSinkOrDrop() {
        AudioStreamHandler audio = new AudioStreamHandler();
        StateStreamHandler state = new StateStreamHandler();
        BarcodeStreamHandler barcodes = new BarcodeStreamHandler();
        OrientationStreamHandler orientation = new OrientationStreamHandler();
        Exception error = new Exception("bad");
        byte[] bytes = {1, 2};
        Object[][] events = {{10, audio, error}, {11, audio, bytes}, {12, state, RecordState.RECORD}, {13, state, error},
                {19, barcodes, bytes}, {20, barcodes, "bad"}, {21, orientation, DeviceOrientation.LANDSCAPE_LEFT}};
        Replies sink = new Replies();
        // No sink yet: every event is dropped.
        for (int pass = 0; pass < 2; pass++) {
            for (Object[] e : events) {
                run((Integer) e[0], e[1], e[2]);
            }
            audio.eventSink = state.eventSink = barcodes.eventSink = orientation.eventSink = sink;
        }
        // Audio and state errors become code -1 with the message and exception as details, RECORD
        // is sent as 1, a barcode error string gets its own code with null details, and the
        // orientation is sent by enum name.
        assertEquals(asList(asList("-1", "bad", error), bytes, 1, asList("-1", "bad", error), bytes,
                asList("MOBILE_SCANNER_BARCODE_ERROR", "bad", null), "LANDSCAPE_LEFT"), sink.got);
    }

    @Test
    public void playlistReloadLoadsBundle() {
        Uri uri = Uri.parse("a.m3u8");
        MediaBundle bundle = new MediaBundle();
        bundle.uri = uri;
        PlaylistTracker tracker = new PlaylistTracker();
        tracker.state.bundles.put(uri, bundle);
        PlaylistLoader loader = new PlaylistLoader();
        loader.callback = new LoaderCallback();
        loader.callback.tracker = tracker;
        PlaylistEntry entry = new PlaylistEntry();
        entry.uri = uri;
        // Kind 14 finds the bundle for the entry's uri through the callback's tracker and loads
        // it.
        run(14, loader, entry);
        assertEquals(asList(uri), bundle.loads);
        bundle.loadPending = true;
        // Kind 16 clears loadPending and loads the uri again, which gives two recorded loads.
        run(16, bundle, uri);
        assertFalse(bundle.loadPending);
        assertEquals(asList(uri, uri), bundle.loads);
    }

    @Test
    public void forwardsToCameraCallbacks() {
        List<Object> got = new ArrayList<>();
        CameraEvent event = new CameraEvent();
        run(15, (callbacks.ResultConsumer) got::add, event);
        CaptureCallbackAdapter adapter = new CaptureCallbackAdapter();
        adapter.callback = new CameraCaptureSession.CaptureCallback() {
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                got.add(sequenceId);
            }
        };
        // Kind 26 with a null second argument reports an aborted sequence with id -1.
        run(26, adapter, null);
        SurfaceInfo info = new SurfaceInfo();
        run(27, (usecase.SurfaceListener) got::add, info);
        // Kinds 15 and 27 forward their second argument to the given listener, so the order is
        // event, aborted id, surface info.
        assertEquals(asList(event, -1, info), got);
    }

    @Test
    public void guardedRunOpensGateAndLocks() {
        GuardedRunner runner = new GuardedRunner();
        Guard guard = new Guard();
        runner.gate = new Gate();
        runner.guard = guard;
        boolean[] locked = {false};
        // The nested task checks from inside the run whether the guard's lock is held, showing
        // that kind 17 runs it under that lock, after opening the gate and entering the guard
        // once.
        run(17, runner, new DispatchTask(9, (QueuedTask) () -> locked[0] = Thread.holdsLock(guard.lock), new CountDownLatch(1)));
        assertTrue(((Gate) runner.gate).open);
        assertEquals(1, guard.entries);
        assertTrue(locked[0]);
    }

    @Test
    public void pipelineIsRebuilt() {
        ProcessingPipeline pipeline = new ProcessingPipeline();
        pipeline.settings = "settings";
        EventDispatcher dispatcher = new EventDispatcher();
        run(18, pipeline, dispatcher);
        // Kind 18 sets the current pipeline to a list of the dispatcher, the settings and 0.
        assertEquals(asList(dispatcher, "settings", 0), pipeline.current.get());
    }

    @Test
    public void startReplyKeepsKeyOrder() {
        StartResult s = new StartResult();
        s.textureId = 7;
        s.width = 640;
        s.height = 480;
        s.sensorOrientation = 90;
        s.currentTorchState = 1;
        s.numberOfCameras = 2;
        Replies result = new Replies();
        run(22, result, s);
        // The reply map keeps insertion order; width and height become doubles, and fields never
        // set come out as null, false or 0.
        assertEquals("[{textureId=7, size={width=640.0, height=480.0}, naturalDeviceOrientation=null, handlesCropAndRotation=false, "
                + "sensorOrientation=90, currentTorchState=1, numberOfCameras=2, cameraDirection=0}]", result.got.toString());
    }

    @Test
    public void analyzeAnswersPendingCallOnce() {
        ScannerController controller = new ScannerController();
        Replies result = new Replies();
        controller.pendingResult = result;
        run(23, controller, asList("code"));
        // Kind 23 answered the pending result and cleared it, so this later error is dropped.
        run(25, controller, "late");
        controller.pendingResult = result;
        run(25, controller, "bad");
        // The error reply cleared the pending result again, so this late barcode list is dropped,
        // leaving two replies in total.
        run(23, controller, asList("late"));
        assertEquals("[{name=barcode, data=[code]}, [MOBILE_SCANNER_BARCODE_ERROR, bad, null]]", result.got.toString());
    }

    @Test
    public void startFailureMapsToCode() {
        Replies result = new Replies();
        for (Exception e : new Exception[] {new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new Exception()}) {
            // Kind 24 maps each known start failure to its own code and message; any other
            // exception gets the generic code.
            run(24, e, result);
        }
        assertEquals("[[MOBILE_SCANNER_ALREADY_STARTED_ERROR, The scanner was already started., null], "
                + "[MOBILE_SCANNER_CAMERA_ERROR, An error occurred when opening the camera., null], "
                + "[MOBILE_SCANNER_NO_CAMERA_ERROR, No cameras available., null], "
                + "[MOBILE_SCANNER_GENERIC_ERROR, An unknown error occurred., null]]", result.got.toString());
    }

    @Test
    public void surfaceReleasedBeforeTexture() {
        Surface[] surface = new Surface[1];
        boolean[] valid = {true};
        SurfaceTexture texture = new SurfaceTexture(0) {
            public void release() {
                // Captures whether the surface is still valid at the moment the texture is
                // released.
                valid[0] = surface[0].isValid();
                super.release();
            }
        };
        surface[0] = new Surface(texture);
        run(28, surface[0], texture);
        // False means kind 28 released the surface before its texture.
        assertFalse(valid[0]);
    }

    @Test
    public void defaultMarksThreadWhileRunning() {
        ThreadMarkingExecutor executor = new ThreadMarkingExecutor();
        List<Object> seen = new ArrayList<>();
        assertThrows(IllegalStateException.class, () -> run(29, executor, (Runnable) () -> {
            // Kind 29 marks the executor's thread while the runnable runs and clears the mark
            // afterwards even when the runnable throws, so the values seen are true, then null.
            seen.add(executor.onThread.get());
            throw new IllegalStateException();
        }));
        seen.add(executor.onThread.get());
        assertEquals(asList(true, null), seen);
    }
}
