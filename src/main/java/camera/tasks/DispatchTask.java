/*
 * Packs many small deferred jobs into one Runnable class: kind picks the job run performs, and
 * first and second carry that job's two arguments, cast to different types in each case. The jobs
 * remove state observers, finish camera release bookkeeping, watch surface termination, forward
 * session, audio-routing and capture events, run a blocking audio recording loop, send values and
 * errors to Flutter event sinks and method results, and release surfaces. Some jobs involve other
 * DispatchTask instances: kind 6 posts a kind 7 task to a handler, and kind 17 runs a nested task
 * under a guard.
 */
package camera.tasks;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEvent;
import attributes.PlaybackAttributes;
import audio.AudioOutput;
import audio.CapabilitiesReceiver;
import audio.DeviceCapabilities;
import audio.OutputTrack;
import callbacks.ResultConsumer;
import capture.CaptureCallbackAdapter;
import chunks.MediaBundle;
import common.EncoderFactory;
import common.Logger;
import concurrency.Gate;
import concurrency.Guard;
import concurrency.ProcessingPipeline;
import device.CameraEvent;
import encoding.AudioEncoder;
import events.EventDispatcher;
import executors.ThreadMarkingExecutor;
import platform.BuildInfo;
import video.SessionHolder;
import playlist.LoaderCallback;
import playlist.PlaylistEntry;
import playlist.PlaylistLoader;
import playlist.PlaylistTracker;
import recorder.RecordState;
import recording.AudioRecorder;
import recording.RecordingSession;
import results.StartResult;
import routing.CameraManagerWrapper;
import scanner.AlreadyStartedException;
import scanner.BarcodeStreamHandler;
import scanner.CameraOpenException;
import scanner.NoCameraException;
import scanner.OrientationStreamHandler;
import scanner.ScannerController;
import scheduling.QueuedTask;
import serialization.OrientationSerializer;
import sink.ValueSink;
import source.PeriodId;
import engine.Delta;
import state.SessionEvent;
import player.SessionState;
import streams.AudioStreamHandler;
import streams.StateStreamHandler;
import usecase.SurfaceInfo;
import usecase.SurfaceListener;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 28 have their own cases; any other value runs the default case.
     */
    public final int kind;
    /**
     * The runtime types of first and second depend on kind; a wrong type for the kind fails with
     * ClassCastException inside run.
     */
    public final Object first;
    public final Object second;

    /**
     * Shortcut for kind 2; the camera goes in first and the registry in second, matching the casts
     * in that case.
     */
    public DispatchTask(CameraRepo registry, CameraHandle camera) {
        this.kind = 2;
        this.second = registry;
        this.first = camera;
    }

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 1 detach an observer from a camera's state source.
            case 0:
            {
                CameraHandle cameraHandle = (CameraHandle) first;
                androidx.lifecycle.d0_2 observer = (androidx.lifecycle.d0_2) second;
                cameraHandle.getInfo().getState().removeObserver(observer);
                break;
            }
            case 1:
            {
                CameraStateSource stateSource = (CameraStateSource) first;
                StateObserver stateObserver = (StateObserver) second;
                stateSource.getState().removeObserver(stateObserver);
                break;
            }
            case 2:
            {
                CameraRepo registry = (CameraRepo) second;
                CameraHandle cameraHandle = (CameraHandle) first;
                // Under the registry lock the camera leaves the releasing set; once the set is
                // empty, the pending deinit future is completed with null and both completer and
                // future are cleared, so the next deinit must create new ones.
                synchronized (registry.lock) {
                    registry.releasing.remove(cameraHandle);
                    if (registry.releasing.isEmpty()) {
                        // getClass on a null completer throws NullPointerException before set is
                        // reached.
                        registry.deinitCompleter.getClass();
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                break;
            }
            case 3:
            {
                DeferrableSurface deferrableSurface = (DeferrableSurface) first;
                String deferrableSurfaceClassName = (String) second;
                try {
                    // Blocks until the surface's termination future finishes; normal completion
                    // decrements the active-surface count and logs it together with the total
                    // count.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.logCounts("Surface terminated", DeferrableSurface.ACTIVE_COUNT.decrementAndGet(), DeferrableSurface.TOTAL_COUNT.get());
                } catch (Exception e) {
                    // The second argument is printed under the Stack Trace heading of this log
                    // line.
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + deferrableSurfaceClassName);
                    // closed and useCount are read under the surface's lock so the message shows
                    // one consistent state; the exception leaves run with the original failure as
                    // its cause.
                    synchronized (deferrableSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, Integer.valueOf(deferrableSurface.useCount)), e);
                    }
                }
                break;
            }
            case 4:
            {
                SessionHolder sessionHolder = (SessionHolder) first;
                // Only takes and releases the counters' lock.
                synchronized ((Delta) second) {
                }
                // After that monitor is briefly held, an analytics event with the fixed codes
                // shown is sent, timed for the period the collector's periods mark as reading.
                SessionState sessionState = sessionHolder.session;
                String str = BuildInfo.DESCRIPTION;
                AnalyticsCollector analyticsCollector = sessionState.player.analytics;
                AnalyticsEvent event = new AnalyticsEvent(11);
                analyticsCollector.send(analyticsCollector.eventTimeFor((PeriodId) analyticsCollector.periods.reading), 1013, event);
                break;
            }
            case 5:
            {
                SessionHolder sessionHolder = (SessionHolder) first;
                SessionEvent sessionEvent = (SessionEvent) second;
                SessionState sessionState = sessionHolder.session;
                String str2 = BuildInfo.DESCRIPTION;
                // Hands the session event to the player's listeners through EventDispatcher.
                EventDispatcher.dispatch(sessionState.player.listeners, sessionEvent);
                break;
            }
            case 6:
            {
                CameraManagerWrapper cameraManagerWrapper = (CameraManagerWrapper) first;
                // Kind 6 reads the device audio is currently routed to; a null device means there
                // is nothing to report, so no task is posted.
                AudioDeviceInfo preferredDevice = ((AudioRouting) second).getRoutedDevice();
                // The update is posted as a kind 7 task on the wrapper's handler, so the
                // capability change runs on that handler's thread.
                if (preferredDevice != null) {
                    ((Handler) cameraManagerWrapper.handler).post(new DispatchTask(7, cameraManagerWrapper, preferredDevice));
                    break;
                }
                break;
            }
            case 7:
            {
                CameraManagerWrapper cameraManagerWrapper = (CameraManagerWrapper) first;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) second;
                OutputTrack outputTrack = (OutputTrack) cameraManagerWrapper.outputTrack;
                // Nothing changes unless an output track exists, the sink's target has a
                // capabilities receiver, and the routed device differs from the one the receiver
                // last stored; the same device twice causes no recalculation.
                if (outputTrack != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) ((ValueSink) cameraManagerWrapper.sink).target).capabilitiesReceiver;
                    if (receiver != null) {
                        AudioDeviceInfo audioDeviceInfo2 = (AudioDeviceInfo) receiver.routedDevice;
                        if (!audioDeviceInfo.equals(audioDeviceInfo2)) {
                            receiver.routedDevice = audioDeviceInfo;
                            // Stores the new device first, then recomputes capabilities from the
                            // receiver's context, playback attributes and that device, and reports
                            // them.
                            receiver.onCapabilitiesChanged(DeviceCapabilities.forDevice((Context) receiver.context, (PlaybackAttributes) receiver.attributes, audioDeviceInfo));
                            break;
                        }
                    }
                }
                break;
            }
            // Runs a whole audio recording on the calling thread: setup, a loop until the session
            // stops being active, then release; second is a latch that a starter waits on.
            case 8:
            {
                RecordingSession session = (RecordingSession) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                AudioRecorder recorder = null;
                AudioEncoder encoder = null;
                try {
                    // The encoder and media format come from the session config; the recorder is
                    // then built with that same format.
                    Pair pair = EncoderFactory.create(session.config, session);
                    // The encoder is handed to release as soon as it is created.
                    encoder = (AudioEncoder) pair.getFirst();
                    MediaFormat format = (MediaFormat) pair.getSecond();
                    recorder = new AudioRecorder(session.config, format);
                    // Recording starts before the encoder; only after both succeed is the recorder
                    // published and start reported.
                    recorder.audioRecord.startRecording();
                    encoder.start();
                    session.activeRecorder = recorder;
                    session.notifyStarted();
                    // Counting down here lets the waiting starter continue once recording is live;
                    // the finally block counts down again, which also releases it on failure, and
                    // an extra countDown at zero has no effect.
                    countDownLatch.countDown();
                    while (session.isActive()) {
                        // While paused, and only when a pause handle exists, PAUSE is reported and
                        // the thread blocks on the resume semaphore, then re-checks the loop
                        // condition.
                        if (session.pauseHandle != null && session.paused.get()) {
                            session.callbacks.stateSink.send(RecordState.PAUSE);
                            session.resumeSemaphore.acquire();
                            continue;
                        }
                        byte[] bytes = recorder.read();
                        // Empty reads carry no audio and are skipped rather than encoded.
                        if (bytes.length == 0) {
                            continue;
                        }
                        encoder.encode(bytes);
                    }
                } catch (Exception e) {
                    // Any failure, including an interruption while waiting to resume, goes to the
                    // session's error callback.
                    session.callbacks.onError(e);
                } finally {
                    countDownLatch.countDown();
                    // Cleanup always runs: the recorder is unpublished and both objects are
                    // released; either may still be null if setup failed before it was created.
                    session.activeRecorder = null;
                    session.release(recorder, encoder);
                }
                break;
            }
            case 9:
            {
                QueuedTask queuedTask = (QueuedTask) first;
                CountDownLatch countDownLatch2 = (CountDownLatch) second;
                // countDown sits in finally so a thread waiting on the latch is released even when
                // the queued task throws; that exception still leaves run.
                try {
                    queuedTask.run();
                } finally {
                    countDownLatch2.countDown();
                }
                break;
            }
            case 10:
            {
                AudioStreamHandler audioStreamHandler = (AudioStreamHandler) first;
                Exception exception = (Exception) second;
                EventChannel.EventSink eventSink = audioStreamHandler.eventSink;
                // Kinds 10 to 13 forward to a Flutter event sink; a null sink means no one is
                // listening, and the value or error is dropped. Errors use code "-1" with the
                // exception message and the exception as details.
                if (eventSink != null) {
                    eventSink.error("-1", exception.getMessage(), exception);
                }
                break;
            }
            case 11:
            {
                AudioStreamHandler audioStreamHandler = (AudioStreamHandler) first;
                byte[] bArr = (byte[]) second;
                EventChannel.EventSink eventSink2 = audioStreamHandler.eventSink;
                if (eventSink2 != null) {
                    eventSink2.success(bArr);
                }
                break;
            }
            case 12:
            {
                StateStreamHandler stateStreamHandler = (StateStreamHandler) first;
                RecordState recordState = (RecordState) second;
                EventChannel.EventSink eventSink3 = stateStreamHandler.eventSink;
                if (eventSink3 != null) {
                    // Sends the state's getValue result, not the enum constant itself.
                    eventSink3.success(recordState.getValue());
                }
                break;
            }
            case 13:
            {
                StateStreamHandler stateStreamHandler = (StateStreamHandler) first;
                Exception exception = (Exception) second;
                EventChannel.EventSink eventSink4 = stateStreamHandler.eventSink;
                if (eventSink4 != null) {
                    eventSink4.error("-1", exception.getMessage(), exception);
                }
                break;
            }
            case 14:
            {
                PlaylistLoader loader = (PlaylistLoader) first;
                PlaylistEntry entry = (PlaylistEntry) second;
                LoaderCallback loaderCallback = loader.callback;
                PlaylistTracker tracker = (PlaylistTracker) loaderCallback.tracker;
                // Looks up the bundle the tracker holds for this entry's URI and refreshes it,
                // passing true.
                Uri uri = entry.uri;
                ((MediaBundle) tracker.state.bundles.get(uri)).refresh(true);
                break;
            }
            case 15:
                ((ResultConsumer) first).accept((CameraEvent) second);
                break;
            case 16:
            {
                MediaBundle mediaBundle = (MediaBundle) first;
                Uri uri2 = (Uri) second;
                // The pending flag is cleared before load runs.
                mediaBundle.loadPending = false;
                mediaBundle.load(uri2);
                break;
            }
            case 17:
            {
                GuardedRunner runner = (GuardedRunner) first;
                DispatchTask task = (DispatchTask) second;
                ((Gate) runner.gate).open();
                // Kind 17 first opens the runner's gate, then calls enter and runs the nested
                // task, holding the guard's lock for the whole run.
                Guard guard = (Guard) runner.guard;
                synchronized (guard.lock) {
                    guard.enter();
                    task.run();
                }
                break;
            }
            case 18:
            {
                ProcessingPipeline pipeline = (ProcessingPipeline) first;
                EventDispatcher dispatcher = (EventDispatcher) second;
                // Builds a fresh pipeline from the dispatcher and the pipeline's settings and
                // replaces the one stored in current.
                pipeline.current.set(pipeline.build(dispatcher, pipeline.settings, 0));
                break;
            }
            case 19:
            {
                BarcodeStreamHandler barcodeStreamHandler = (BarcodeStreamHandler) first;
                Object obj = second;
                EventChannel.EventSink eventSink5 = barcodeStreamHandler.eventSink;
                if (eventSink5 != null) {
                    eventSink5.success(obj);
                }
                break;
            }
            case 20:
            {
                BarcodeStreamHandler barcodeStreamHandler = (BarcodeStreamHandler) first;
                String str4 = (String) second;
                EventChannel.EventSink eventSink6 = barcodeStreamHandler.eventSink;
                if (eventSink6 != null) {
                    // Barcode stream errors carry only the message string, with null details.
                    eventSink6.error("MOBILE_SCANNER_BARCODE_ERROR", str4, null);
                }
                break;
            }
            case 21:
            {
                OrientationStreamHandler orientationStreamHandler = (OrientationStreamHandler) first;
                PlatformChannel.DeviceOrientation deviceOrientation = (PlatformChannel.DeviceOrientation) second;
                EventChannel.EventSink eventSink7 = orientationStreamHandler.eventSink;
                if (eventSink7 != null) {
                    // The orientation is sent in the form produced by OrientationSerializer.
                    eventSink7.success(OrientationSerializer.serialize(deviceOrientation));
                }
                break;
            }
            case 22:
            {
                MethodChannel.Result result = (MethodChannel.Result) first;
                StartResult startResult = (StartResult) second;
                // Answers the start call with a map; size is a nested map of width and height, and
                // the other entries are copied straight from the StartResult.
                result.success(MapsKt.mapOf(
                        new Pair("textureId", startResult.textureId),
                        new Pair("size", MapsKt.mapOf(new Pair("width", startResult.width), new Pair("height", startResult.height))),
                        new Pair("naturalDeviceOrientation", startResult.naturalDeviceOrientation),
                        new Pair("handlesCropAndRotation", startResult.handlesCropAndRotation),
                        new Pair("sensorOrientation", startResult.sensorOrientation),
                        new Pair("currentTorchState", startResult.currentTorchState),
                        new Pair("numberOfCameras", startResult.numberOfCameras),
                        new Pair("cameraDirection", startResult.cameraDirection)
                ));
                break;
            }
            case 23:
            {
                ScannerController scannerController = (ScannerController) first;
                List list = (List) second;
                MethodChannel.Result result2 = scannerController.pendingResult;
                // Replies only if a call is waiting, then clears pendingResult in every case, so a
                // Result is never answered twice; Flutter allows one reply per Result.
                if (result2 != null) {
                    result2.success(MapsKt.mapOf(
                            new Pair("name", "barcode"),
                            new Pair("data", list)
                    ));
                }
                scannerController.pendingResult = null;
                break;
            }
            case 24:
            {
                Exception exception = (Exception) first;
                MethodChannel.Result result3 = (MethodChannel.Result) second;
                // Maps the failure to a fixed code and message by its type, checked in this order;
                // any other exception, including null, gets the generic error.
                if (exception instanceof AlreadyStartedException) {
                    result3.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (exception instanceof CameraOpenException) {
                    result3.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (exception instanceof NoCameraException) {
                    result3.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    result3.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                break;
            }
            case 25:
            {
                ScannerController scannerController = (ScannerController) first;
                String str5 = (String) second;
                MethodChannel.Result result4 = scannerController.pendingResult;
                if (result4 != null) {
                    result4.error("MOBILE_SCANNER_BARCODE_ERROR", str5, null);
                }
                // Cleared even when nothing was waiting, as in kind 23.
                scannerController.pendingResult = null;
                break;
            }
            case 26:
            {
                CaptureCallbackAdapter callbackAdapter = (CaptureCallbackAdapter) first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                // Reports the sequence to the wrapped callback as aborted, with sequence id -1.
                callbackAdapter.callback.onCaptureSequenceAborted(cameraCaptureSession, -1);
                break;
            }
            case 27:
            {
                SurfaceListener surfaceListener = (SurfaceListener) first;
                SurfaceInfo surfaceInfo = (SurfaceInfo) second;
                surfaceListener.onSurface(surfaceInfo);
                break;
            }
            case 28:
            {
                Surface surface = (Surface) first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                // The Surface is released before the SurfaceTexture.
                surface.release();
                surfaceTexture.release();
                break;
            }
            default:
            {
                ThreadMarkingExecutor executor = (ThreadMarkingExecutor) first;
                Runnable runnable = (Runnable) second;
                // Marks the running thread through onThread; remove in finally clears the mark
                // even if the runnable throws, so the thread does not keep it after this job.
                executor.onThread.set(true);
                try {
                    runnable.run();
                    break;
                } finally {
                    executor.onThread.remove();
                }
            }
        }
    }
}
