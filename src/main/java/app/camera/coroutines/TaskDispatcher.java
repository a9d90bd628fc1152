/*
 * Lets one class act as many small callbacks: each instance carries a kind code and a captured
 * target, and each interface method with a switch uses kind to choose its behaviour. The
 * media-side methods forward chunks, caption reads and listener events and map times to sample
 * indices. The camera-side methods keep well-exposed frames in a small ring and tear down the
 * camera repository, and attachSurface connects a texture surface producer to a camera surface
 * request. On shutdown the code creates a second dispatcher of kind 22, whose runTask stores its
 * completer on the repository, and chains the rest of the teardown onto the resulting future.
 */
package app.camera.coroutines;

import android.util.Log;
import android.util.Size;
import android.view.Surface;

import core.ControlState;
import core.CountedCallback;
import core.ImageHandle;
import core.RelayPayload;
import core.RelayTarget;
import core.SurfaceOutput;
import core.TagBundle;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import camera.tasks.AeState;
import camera.tasks.AfState;
import camera.tasks.AwbState;
import camera.tasks.CameraHandle;
import camera.tasks.CameraRepo;
import camera.tasks.CaptureInfo;
import camera.tasks.DispatchTask;
import camera.tasks.FrameSource;
import camera.tasks.ResultCallback;

import io.flutter.view.TextureRegistry;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import helpers.DebugFlags;
import helpers.Futures;
import helpers.MainExecutors;

// Shared implementation of several callback interfaces; kind selects the behaviour and target is the captured object.
public final class TaskDispatcher implements
        futures.PayloadSink,
        common.ItemConsumer,
        core.RelayChannel,
        ResultCallback,
        ObjectConstructor,
        common.ReadSource,
        extractor.TimeMapper,
        render.SurfaceAttacher,
        RelayTarget,
        work.TaskHandler
{
    /**
     * Read by each method that switches; forward, relay, timeToSample and attachSurface ignore it.
     */
    public final int kind;
    public final Object target;

    /**
     * Serves every surface request, so repeated requests reuse one thread.
     */
    static final java.util.concurrent.Executor SURFACE_EXECUTOR = Executors.newSingleThreadExecutor();

    public TaskDispatcher(int kind, Object fieldRef) {
        this.kind = kind;
        this.target = fieldRef;
    }

    /**
     * The owner argument is not stored; only kind and fieldRef are kept.
     */
    public TaskDispatcher(int kind, Object owner, Object fieldRef) {
        this.kind = kind;
        this.target = fieldRef;
    }

    /**
     * Sets kind to 20, so handleEvent copies the track holder's type onto the playback state; the
     * other arguments are not kept.
     */
    public TaskDispatcher(analytics.EventInfo pv, loading.Request request, source.TrackHolder trackHolder, IOException ex, boolean isWaitingForRecovery) {
        this.kind = 20;
        this.target = trackHolder;
    }

    /**
     * Sets kind to 21, which handleEvent has no case for, so that method only null-checks the
     * event.
     */
    public TaskDispatcher(analytics.EventInfo pv, Object data, long delayMs) {
        this.kind = 21;
        this.target = data;
    }

    @Override
    public void forward(Object t) {
        ((preview.ValueSink) target).deliver(t);
    }

    @Override
    public void accept(Object data) {
        switch (kind) {
            case 2:
                chunks.ChunkBuffer cb6 = (chunks.ChunkBuffer) target;
                chunks.ChunkInfo chunkInfo6 = (chunks.ChunkInfo) data;
                long eventTimeInternalUs6 = chunkInfo6.timeUs;
                streams.ReadableMedia chunkRM6 = chunkInfo6.content;
                // Encodes the payload from the chunk's duration and content and stores it with the
                // chunk's event time.
                byte[] data6 = encoding.Bytes.encode(chunkInfo6.durationUs, chunkRM6);
                chunks.ChunkEntry chunkEntry6 = new chunks.ChunkEntry(eventTimeInternalUs6, data6);
                cb6.entries.add(chunkEntry6);
                long keepAheadDurationUs6 = cb6.keepAheadDurationUs;
                // The sentinel value turns off the keep-ahead limit so every entry is emitted;
                // otherwise only chunks that end at or after keepAheadDurationUs are emitted,
                // although all of them are added to entries.
                if (keepAheadDurationUs6 == -9223372036854775807L || chunkInfo6.endTimeUs >= keepAheadDurationUs6) {
                    cb6.emit(chunkEntry6);
                }
                break;
            default:
                ((streams.FlowSink) target).submit((chunks.ChunkInfo) data);
                break;
        }
    }

    @Override
    public void handleEvent(Object event) {
        // Kinds 11 to 16 call the listener method that matches the captured value, and kinds 18 to
        // 20 update fields of the playback state. Kind 17 and any other kind fall to the default,
        // which only null-checks the event.
        switch (kind) {
            case 11:
                player.MetadataSnapshot state11 = (player.MetadataSnapshot) target;
                ((player.NoOpMediaMetadataListener) event).onMediaMetadataChanged(state11);
                break;
            case 12:
                player.AudioAttrs audioAttrs12 = (player.AudioAttrs) target;
                ((player.NoOpMediaMetadataListener) event).onAudioAttributesChanged(audioAttrs12);
                break;
            case 13:
                text.CueSet cues13 = (text.CueSet) target;
                ((player.NoOpMediaMetadataListener) event).onCues(cues13);
                break;
            case 14:
                engine.PlayerImpl impl14 = (engine.PlayerImpl) target;
                ((player.NoOpMediaMetadataListener) event).onMediaMetadataChanged(impl14.owner.mediaMetadata);
                break;
            case 15:
                player.MetadataRecord metadata15 = (player.MetadataRecord) target;
                ((player.NoOpMediaMetadataListener) event).onMetadata(metadata15);
                break;
            case 16:
                List cueGroup16 = (List) target;
                ((player.NoOpMediaMetadataListener) event).onCues(cueGroup16);
                break;
            case 18:
                player.CueHolder cueHolder18 = (player.CueHolder) target;
                ((analytics.PlaybackState) event).cueHolder = cueHolder18;
                break;
            case 19:
                engine.Delta timingDelta19 = (engine.Delta) target;
                analytics.PlaybackState playerState19 = (analytics.PlaybackState) event;
                // The totals accumulate, so each delivery of the same delta adds it again.
                playerState19.primaryTotal += timingDelta19.primaryCount;
                playerState19.secondaryTotal += timingDelta19.secondaryCount;
                break;
            case 20:
                source.TrackHolder trackHolder20 = (source.TrackHolder) target;
                analytics.PlaybackState player20 = (analytics.PlaybackState) event;
                player20.lastTrackType = trackHolder20.trackType;
                break;
            default:
                Objects.requireNonNull((analytics.PlaybackState) event);
                break;
        }
    }

    @Override
    public void readInto(long position, common.ReadBuffer buffer) {
        // Kind 25 uses consume and any other kind uses consumeDirect; both write to the context's
        // outputs.
        switch (kind) {
            case 25:
                extractor.CaptionUtil.consume(position, buffer, ((reader.ReadContext) target).outputs);
                return;
            default:
                extractor.CaptionUtil.consumeDirect(position, buffer, ((reader.ReadContext) target).outputs);
                return;
        }
    }

    @Override
    public Object construct() {
        // Kind 8 expects a Class in target and any other kind a Constructor; a target of the wrong
        // type fails the cast.
        switch (kind) {
            case 8:
                Class eType = (Class) target;
                return ConstructorConstructor.e(eType);
            default:
                return ConstructorConstructor.s((Constructor) target);
        }
    }

    @Override
    public void onResult(FrameSource result) {
        switch (kind) {
            case 6:
                CountedCallback cb6 = (CountedCallback) target;
                // The count is raised under the lock, but the delegated onResult runs outside it.
                synchronized (cb6.lock) {
                  cb6.pendingCount += 1;
                }
                cb6.onResult(result);
                break;
            default:
                ImageHolder cb7 = (ImageHolder) target;
                try {
                    // acquireLatestImage may throw IllegalStateException, which is caught below; a
                    // null image means there is nothing to do.
                    ImageHandle image7 = (ImageHandle) result.acquireLatestImage();
                    if (image7 != null) {
                        frames.ImageRing ring7 = cb7.ring;
                        CaptureInfo result7 = null;
                        TagBundle tag = image7.getInfo();
                        // Only images tagged with a capture result can pass the check below.
                        if (tag instanceof tagging.CaptureResultTag) {
                            result7 = ((tagging.CaptureResultTag) tag).captureResult;
                        }
                        ImageHandle imageToProcess = null;
                        // capture ok: good image to keep, OR: discard
                        if (result7 != null && ((result7.getAfState() == AfState.LOCKED_FOCUSED || result7.getAfState() == AfState.PASSIVE_FOCUSED) && (result7.getAeState() == AeState.CONVERGED && result7.getAwbState() == AwbState.CONVERGED))) {
                            synchronized (ring7.lock) {
                                // The ring holds at most three images: with three already present,
                                // the image dequeueOldest returns is taken out before the new one
                                // is added at the front.
                                if (((ArrayDeque) ring7.images).size() >= 3) {
                                    imageToProcess = ((ImageHandle) ring7.dequeueOldest());
                                }
                                ((ArrayDeque) ring7.images).addFirst(image7);
                            }
                            // The evicted image is closed outside the lock, and only when a
                            // listener is set.
                            if (ring7.listener != null && imageToProcess != null) {
                                ((ImageHandle) imageToProcess).close();
                            }
                        } else {
                            ((checks.Unreachable) ring7.listener).getClass();
                            image7.close();
                        }
                    }
                } catch (IllegalStateException e) {
                    // Acquisition failures are logged only when debug logging is on; otherwise
                    // they are dropped.
                    if (DebugFlags.isLoggable()) {
                        String str7 = "CXCP";
                        Log.e(str7, "Failed to acquire latest image");
                    }
                }
                break;
        }
    }

    @Override
    public void relay(RelayPayload data) {
        ((core.RelayChannel) target).relay(data);
    }

    @Override
    public long timeToSample(long timeUs) {
        extractor.StreamInfo info = (extractor.StreamInfo) target;
        // Converts microseconds to a sample index and clamps it to the valid range. At 44100 Hz,
        // 500000 us gives 22050, a negative time gives 0, and a time past the end gives
        // totalSamples - 1.
        return common.Numbers.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
    }

    @Override
    public void attachSurface(SurfaceOutput output) {
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) target;
        // The callback is registered before the producer is resized and its surface fetched.
        producer.setCallback(
                new preview.SurfaceCallback(output)
        );

        Size size = output.resolution;
        // Sizes the producer to the resolution the output requested, so the surface matches that
        // request.
        producer.setSize(size.getWidth(), size.getHeight());
        final Surface s = producer.getSurface();
        // The listener receives the same surface that is provided.
        output.provideSurface(s, SURFACE_EXECUTOR, new preview.SurfaceListener(0, s));
    }

    @Override
    public Object runTask(futures.Completer completer) {
        switch (kind) {
            // The completer is finished through a CompleterAction of kind 3 once the job
            // completes.
            case 0:
                ((jobs.Continuation) target).invokeOnCompletion(new bridge.CompleterAction(3, completer));
                return "Job.asListenableFuture";
            case 4:
                core.ShutdownContext context4 = (core.ShutdownContext) target;
                // Stops the worker first, then resets the control state only if its lazy holder
                // was already initialized, so shutdown does not create it.
                context4.worker.shutdown();
                if (context4.controls.isInitialized()) {
                    ControlState ctrl = (ControlState) context4.controls.getValue();
                    synchronized (ctrl.lock) {
                        ctrl.listener.disable();
                        ctrl.entries.clear();
                        ctrl.lastValue = -1;
                    }
                }
                CameraRepo repo4 = context4.repository;
                pending.ListenableCall future4;
                synchronized (repo4.lock) {
                    // With no cameras, the stored deinit future is reused if there is one;
                    // otherwise EmptyFuture.INSTANCE is used.
                    boolean empty4 = repo4.cameras.isEmpty();
                    future4 = repo4.deinitFuture;
                    if (empty4) {
                        if (future4 == null) {
                            future4 = immediate.EmptyFuture.INSTANCE;
                        }
                    } else {
                        if (future4 == null) {
                            // The first deinit request creates the future through a kind-22
                            // dispatcher and caches it, so later shutdowns share that future.
                            future4 = Futures.getFuture(new TaskDispatcher(22, repo4));
                            repo4.deinitFuture = future4;
                        }
                        // Each camera is added to releasing before its release starts, and its
                        // DispatchTask runs on the main executor when that release's future
                        // finishes; the camera map is then cleared, still under the lock.
                        repo4.releasing.addAll(repo4.cameras.values());
                        for (final CameraHandle client : (Collection<CameraHandle>) repo4.cameras.values()) {
                            pending.ListenableCall releaseFuture = client.release();
                            DispatchTask releaseTask = new DispatchTask(repo4, client);
                            releaseFuture.addListener(MainExecutors.get(), releaseTask);
                        }
                        repo4.cameras.clear();
                    }
                }
                // The rest of shutdown runs on the context's executor once the deinit future is
                // done, and it receives the caller's completer.
                future4.addListener(context4.executor, new app.task.TaskRunnable(4, context4, completer));
                return "CameraX shutdownInternal";
            default:
                // The kind-22 dispatcher created above lands here; it saves the completer under
                // the repository lock and does not complete it in this method.
                CameraRepo repo = (CameraRepo) target;
                synchronized (repo.lock) {
                    repo.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
        }
    }
}
