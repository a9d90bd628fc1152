/*
 * Runs one small action chosen by kind, passing it two loosely typed argument slots, first and
 * second, whose real types depend on that kind. Each case casts the slots back to the types it
 * expects, so a TaskRunnable only works if it was built with a kind and arguments that match. The
 * actions cover audio service setup, lifecycle observers, camera presence teardown, network state
 * detection, wake lock release, player state and analytics updates, PDF and print callbacks,
 * metrics reporting, pool draining and registry cleanup. Kind 11 creates a second TaskRunnable of
 * kind 12 and runs it on a new thread.
 */
package app.task;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.o0_2;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEvent;
import analytics.EventTime;
import analytics.Reporter;

import camera.Closeable;
import camera.Key;
import camera.PresenceSource;
import camera.Queueing;
import camera.tasks.FrameSource;
import camera.Surface;
import camera.SurfaceArgs;

import capture.CacheHolder;
import camera.tasks.ResultCallback;

import channel.PendingResult;

import checks.Checks;
import checks.Trace;

import common.ChannelTarget;
import common.LooperHandler;
import common.NetworkCallback;
import common.NetworkStateTracker;
import common.PresenceController;
import common.PresenceState;
import common.Starter;
import common.TelephoneCallback;
import common.TypefaceApplier;
import common.Update;
import common.WakeLockOwner;

import component.LifecycleCallback;
import component.LifecycleObserver;

import dispatch.ChangeBuffer;
import app.camera.coroutines.TaskDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jobs.Continuation;

import media.Period;
import media.Snapshot;
import media.Timeline;
import media.VideoSize;

import memo.Memo;

import app.platform.PdfConverter;
import app.platform.PdfLayoutCallback;

import player.Command;
import engine.Delta;
import player.PlaybackInfo;
import player.PlayerImpl;
import player.Playlist;
import player.PositionUpdate;
import player.SessionState;
import player.Tag;
import player.TrackGroupHolder;
import player.Transform;
import player.VideoSizeEvent;

import pool.Pool;
import pool.Slot;

import presence.CameraIdFlow;

import registry.Registry;

import release.Releasable;

import signal.CameraReady;

import source.PeriodId;

import support.WakeLockHolder;

import value.MemoValue;

import video.SessionHolder;
import video.VideoRenderer;

public final class TaskRunnable implements Runnable {

    // Arguments of the action; their types depend on kind.
    public final Object first;
    /**
     * Second argument slot; kind 5 lets it be null, and kind 20 needs it to be a non-null
     * Exception.
     */
    public final Object second;
    // Selects which action run() performs.
    public final int kind;

    /**
     * Builds a kind 16 task that stores the snapshot on the holder's player and then sends an
     * analytics event; the tag argument is not kept.
     */
    public TaskRunnable(SessionHolder sessionHolder, Snapshot snapshot, Tag tag) {
        this.kind = 16;
        this.first = sessionHolder;
        this.second = snapshot;
    }

    /**
     * Puts the Context in first and obj in second; kinds 0, 9 and 10 read first as a Context.
     */
    public TaskRunnable(Context context, int i, Object obj) {
        this.kind = i;
        this.second = obj;
        this.first = context;
    }

    /**
     * Stores the arguments in order; used for every kind, including the kind 12 task that case 11
     * creates.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Runs for kind 12 on the thread started by case 11. It checks the flag and releases the lock
     * while holding the holder's monitor, so both happen together with respect to other code that
     * locks the same holder. Nothing is released if the flag is false or the holder has no lock.
     */
    private final void releaseWakeLock() {
        WakeLockHolder wakeLockHolder = (WakeLockHolder) this.first;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
        synchronized (wakeLockHolder) {
            if (atomicBoolean.get()) {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockHolder.second;
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Runs for kind 17. It takes the event time of the collector's reading period, sends event
     * 1020 with a dispatcher that carries the handle, and only then clears the player's snapshot.
     */
    private final void resetSession() {
        SessionHolder sessionHolder = (SessionHolder) this.first;
        Delta handle = (Delta) this.second;
        synchronized (handle) {
        }
        SessionState sessionState = sessionHolder.session;
        String label = PresenceController.label;
        PlayerImpl playerImpl = sessionState.player;
        AnalyticsCollector analyticsCollector = playerImpl.analytics;
        EventTime eventTime = analyticsCollector.eventTimeFor((PeriodId) analyticsCollector.periods.reading);
        analyticsCollector.send(eventTime, 1020, new TaskDispatcher(19, eventTime, handle));
        playerImpl.snapshot = null;
    }

    @Override
    public final void run() {
        int state;
        switch (this.kind) {
            case 0:
                Starter starter = (Starter) this.second;
                // The static audio manager field is set before start() runs, so anything start
                // reads from that field is already filled in.
                GeneratedAndroidAudioManager.audioManager = (AudioManager) ((Context) this.first).getSystemService(Context.AUDIO_SERVICE);
                starter.start();
                return;
            case 1:
                ((PendingResult) this.first).result.success(this.second);
                return;
            case 2:
                o0_2 host = (o0_2) this.first;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.second;
                // Wraps the callback and the host in a LifecycleObserver and registers it on the
                // host's own lifecycle.
                host.getLifecycle().a(new LifecycleObserver(0, lifecycleCallback, host));
                return;
            case 3:
                ((ResultCallback) this.second).onResult((FrameSource) this.first);
                return;
            case 4:
                PresenceSource presenceSource = (PresenceSource) this.first;
                CameraReady cameraReady = (CameraReady) this.second;
                PresenceState presenceState = presenceSource.presenceState;
                // getAndSet returns the previous value, so the buffer, flow and memo teardown
                // below runs only on the first stop. A repeated run skips to the executor and
                // thread handling.
                if (!((AtomicBoolean) presenceState.stopped).getAndSet(true)) {
                    ChangeBuffer changeBuffer = (ChangeBuffer) presenceState.buffer;
                    changeBuffer.getClass();
                    // The buffer is marked inactive before its fields are cleared under its lock.
                    changeBuffer.active = false;
                    synchronized (changeBuffer.lock) {
                        changeBuffer.current = null;
                        changeBuffer.count = 0;
                        changeBuffer.items.clear();
                    }
                    CameraIdFlow cameraIdFlow = (CameraIdFlow) presenceState.idFlow;
                    cameraIdFlow.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet makes sure only one caller cancels and clears the collection
                    // job, even if several runs race.
                    if (((AtomicBoolean) cameraIdFlow.collecting).compareAndSet(true, false)) {
                        Continuation job = (Continuation) cameraIdFlow.job;
                        if (job != null) {
                            job.cancel(null);
                        }
                        cameraIdFlow.job = null;
                    }
                    // An uninitialized memo is skipped, so getValue is only reached when a value
                    // already exists.
                    if (((Memo) presenceState.memo).isInitialized()) {
                        MemoValue memoValue = (MemoValue) ((Memo) presenceState.memo).getValue();
                        synchronized (memoValue.lock) {
                            // The value is released at most once: a second release under the same
                            // lock throws IllegalStateException.
                            if (memoValue.released) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((Releasable) memoValue.owner.reference.get()).release();
                            memoValue.released = true;
                        }
                    }
                }
                // With a thread present, the Queueing executor is shut down under its lock before
                // the thread is told to quit, so that executor takes no new work once its thread
                // is going away. An executor of any other type is not shut down here.
                if (presenceSource.thread != null) {
                    Executor executor = presenceSource.executor;
                    if (executor instanceof Queueing) {
                        Queueing queueing = (Queueing) executor;
                        synchronized (queueing.lock) {
                            if (!queueing.service.isShutdown()) {
                                queueing.service.shutdown();
                            }
                        }
                    }
                    presenceSource.thread.quit();
                }
                // Signals readiness with null whether or not the teardown above ran on this call.
                cameraReady.set(null);
                return;
            case 5:
                Closeable closeable = (Closeable) this.first;
                Closeable closeable2 = (Closeable) this.second;
                // first is always closed; second is optional and skipped when null.
                closeable.close();
                if (closeable2 != null) {
                    closeable2.close();
                    return;
                }
                return;
            case 6:
                ((ResultCallback) this.second).onResult((FrameSource) this.first);
                return;
            case 7:
                ((Surface) this.first).configure((SurfaceArgs) this.second);
                return;
            case 8:
                ChannelTarget channelTarget = (ChannelTarget) this.first;
                Object current = channelTarget.value;
                // The transformed value replaces the target's value before any update is posted,
                // so it is stored even if no post happens.
                Object copy = ((Transform) this.second).apply(current);
                channelTarget.value = copy;
                Update update = new Update(channelTarget, copy, 1);
                LooperHandler looperHandler = (LooperHandler) channelTarget.handler;
                // The update is posted only while the handler's looper thread is alive; if that
                // thread has ended, the new value is kept but no Update is delivered.
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(update);
                    return;
                }
                return;
            case 9:
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.second;
                Context context = (Context) this.first;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registers a NetworkCallback built with mode 0 for the connectivity change
                // broadcast, so the tracker hears about changes through that receiver.
                context.registerReceiver(new NetworkCallback(0, networkStateTracker), intentFilter);
                return;
            case 10:
                NetworkCallback networkCallback = (NetworkCallback) this.second;
                Context context2 = (Context) this.first;
                NetworkStateTracker networkStateTracker2 = (NetworkStateTracker) networkCallback.tracker;
                ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Maps the active network's type and subtype to a network state code.
                if (connectivityManager == null) {
                    state = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            // Code 1 is used for no active network or one that is not connected.
                            state = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 (ConnectivityManager mobile types) are resolved by
                            // subtype below. The other types map directly: 1 (TYPE_WIFI) gives 2,
                            // 6 gives 5, 9 gives 7, and any other type gives 8.
                            if (type != 0 && type != 4 && type != 5) {
                                if (type == 1) {
                                    state = 2;
                                } else if (type != 6) {
                                    state = type != 9 ? 8 : 7;
                                } else {
                                    state = 5;
                                }
                            } else {
                                // Example trace: a mobile network of type 0 with subtype 13 gives
                                // code 5, and subtype 2 gives code 3. Subtype 20 gives 9 only on
                                // Android Q or later and 0 below it. Unlisted subtypes such as 16
                                // or 19 fall to 6.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        state = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        state = 4;
                                        break;
                                    case 13:
                                        state = 5;
                                        break;
                                    case 18:
                                        state = 2;
                                        break;
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            state = 9;
                                            break;
                                        }
                                        state = 0;
                                        break;
                                    default:
                                        state = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException e) {
                        state = 0;
                    }
                }
                // On Android S and later, code 5 is not sent from here. A TelephonyCallback is
                // registered with the tracker's executor instead, and only a RuntimeException from
                // that path sends 5 directly. Every other case sends the computed code at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && state == 5) {
                    try {
                        TelephoneCallback telephoneCallback = new TelephoneCallback(networkStateTracker2);
                        TelephonyManager telephonyManager = (TelephonyManager) context2.getSystemService(Context.TELEPHONY_SERVICE);
                        telephonyManager.getClass();
                        telephonyManager.registerTelephonyCallback(networkStateTracker2.executor, telephoneCallback);
                        telephonyManager.unregisterTelephonyCallback(telephoneCallback);
                    } catch (RuntimeException e) {
                        networkStateTracker2.update(5);
                    }
                } else {
                    networkStateTracker2.update(state);
                }
                return;
            case 11:
                WakeLockOwner wakeLockOwner = (WakeLockOwner) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                WakeLockHolder holder = wakeLockOwner.holder;
                holder.getClass();
                // The flag is checked here and checked again inside releaseWakeLock under the
                // holder's lock, so a flag cleared in between still stops the release. The release
                // itself runs on a new named thread.
                if (atomicBoolean.get()) {
                    new Thread(new TaskRunnable(12, holder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 12:
                releaseWakeLock();
                return;
            case 13:
                ((VideoRenderer) ((WakeLockHolder) this.first).second).listener.onVideoSizeChanged((VideoSize) this.second);
                return;
            case 14:
                SessionHolder sessionHolder = (SessionHolder) this.first;
                Command command = (Command) this.second;
                SessionState sessionState = sessionHolder.session;
                String label = PresenceController.label;
                // Hands the command to the player's listener set through the event dispatcher.
                events.EventDispatcher.dispatch(sessionState.player.listeners, command);
                return;
            case 15:
                SessionState sessionState2 = ((SessionHolder) this.first).session;
                VideoSize videoSize = (VideoSize) this.second;
                String label2 = PresenceController.label;
                PlayerImpl playerImpl = sessionState2.player;
                // The size is stored on the player before event 25 is sent, so listeners that read
                // the player see the new size.
                playerImpl.videoSize = videoSize;
                playerImpl.events.send(25, new VideoSizeEvent(videoSize));
                return;
            case 16:
                SessionState sessionState3 = ((SessionHolder) this.first).session;
                Snapshot snapshot = (Snapshot) this.second;
                String label3 = PresenceController.label;
                PlayerImpl playerImpl2 = sessionState3.player;
                // The snapshot is stored first, then event 1017 is sent with the collector's
                // current event time.
                playerImpl2.snapshot = snapshot;
                AnalyticsCollector analyticsCollector = playerImpl2.analytics;
                analyticsCollector.send(analyticsCollector.currentEventTime(), 1017, new AnalyticsEvent(13));
                return;
            case 17:
                resetSession();
                return;
            case 18:
                PdfConverter pdfConverter = (PdfConverter) this.first;
                WebView webView = (WebView) this.second;
                // Nothing is done when no result is waiting, so no adapter is created or stored.
                if (pdfConverter.pendingResult != null) {
                    try {
                        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter("Example Report");
                        adapter.getClass();
                        pdfConverter.printAdapter = adapter;
                        // Lays out on ISO A4 at 300 by 300 dpi with no minimum margins.
                        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                        attributes.getClass();
                        adapter.onStart();
                        // Starts the adapter and asks it to lay out with no previous attributes.
                        // PdfLayoutCallback continues the conversion with the converter and the
                        // same adapter, and the converter's cancellation signal can stop the
                        // layout.
                        adapter.onLayout(null, attributes, pdfConverter.cancellation, new PdfLayoutCallback(pdfConverter, adapter), null);
                        return;
                    } catch (Exception e) {
                        // Any exception while creating or starting the adapter is reported through
                        // the converter's fail path instead of being thrown.
                        pdfConverter.fail("Unable to prepare the PDF");
                        return;
                    }
                }
                return;
            case 19:
                PrintTask printTask = (PrintTask) this.first;
                boolean[] pending = (boolean[]) this.second;
                PrintCallback printCallback = printTask.callback;
                PrintJob printJob = printTask.job;
                // A missing print job is treated as state 6, so it ends with the "Unable to print"
                // message.
                if (printJob != null) {
                    state = printJob.getInfo().getState();
                } else {
                    state = 6;
                }
                // Only PrintJobInfo states 5 (completed), 7 (canceled) and 6 (failed) finish the
                // task and clear pending[0]. Any other state, such as queued or started, returns
                // with pending[0] left as it was.
                if (state == 5) {
                    printCallback.onFinished(printTask, true, null);
                    pending[0] = false;
                    return;
                } else if (state == 7) {
                    printCallback.onFinished(printTask, false, null);
                    pending[0] = false;
                    return;
                } else if (state == 6) {
                    printCallback.onFinished(printTask, false, "Unable to print");
                    pending[0] = false;
                    return;
                } else {
                    return;
                }
            case 20:
                PrintTask printTask2 = (PrintTask) this.first;
                Exception exception = (Exception) this.second;
                PrintCallback printCallback2 = printTask2.callback;
                PrintJob printJob2 = printTask2.job;
                boolean completed = false;
                // Success is reported only when a job exists and says it is completed; the
                // exception's message goes to the callback in every case.
                if (printJob2 != null && printJob2.isCompleted()) {
                    completed = true;
                }
                printCallback2.onFinished(printTask2, completed, exception.getMessage());
                return;
            case 21:
                ((TypefaceApplier) this.first).apply((Typeface) this.second);
                return;
            case 22:
                PlayerImpl playerImpl3 = (PlayerImpl) this.first;
                PositionUpdate positionUpdate = (PositionUpdate) this.second;
                // Each update subtracts its count of operations from the player's pending total.
                // Example: pending 3 and count 2 leave 1, so only the count and discontinuity
                // flags change. The info below is applied only when the total reaches exactly 0.
                int remaining = playerImpl3.pendingOperations - positionUpdate.count;
                playerImpl3.pendingOperations = remaining;
                // The discontinuity reason is kept across updates until one of them brings the
                // pending count to 0.
                if (positionUpdate.changed) {
                    playerImpl3.discontinuityReason = positionUpdate.reason;
                    playerImpl3.hasDiscontinuity = true;
                }
                if (remaining == 0) {
                    Timeline timeline = ((PlaybackInfo) positionUpdate.info).timeline;
                    boolean wasEmpty = playerImpl3.playbackInfo.timeline.isEmpty();
                    int index = -1;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        playerImpl3.maskingIndex = -1;
                        playerImpl3.maskingPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((Playlist) timeline).timelines);
                        // The playlist must have one timeline per holder; the loop then gives
                        // holder i the timeline at index i.
                        Checks.check(timelines.size() == playerImpl3.holders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((TrackGroupHolder) playerImpl3.holders.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    // This value is kept as the position unless a changed position is computed
                    // below.
                    long position = -9223372036854775807L;
                    boolean positionChanged = false;
                    if (playerImpl3.hasDiscontinuity) {
                        boolean bothEmpty = ((PlaybackInfo) positionUpdate.info).timeline.isEmpty() && playerImpl3.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackInfo) positionUpdate.info).periodId.equals(playerImpl3.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackInfo) positionUpdate.info).startPosition == playerImpl3.playbackInfo.position;
                        // The position counts as changed unless both timelines are empty or the
                        // period and start position are both the same as the current playback
                        // info.
                        positionChanged = !bothEmpty && !(samePeriod && samePosition);
                        if (positionChanged) {
                            index = playerImpl3.currentIndex();
                            PlaybackInfo info = (PlaybackInfo) positionUpdate.info;
                            // For a period that is not a sub-period in a non-empty timeline, the
                            // period's offset is added. Example: start 5000 with offset 2000 gives
                            // 7000. Otherwise the start position is used as it is.
                            if (!timeline.isEmpty() && !info.periodId.isSubPeriod()) {
                                PeriodId periodId = info.periodId;
                                long startPosition = info.startPosition;
                                Period period = playerImpl3.period;
                                timeline.getPeriod(periodId.uid, period);
                                position = startPosition + period.offset;
                            } else {
                                position = info.startPosition;
                            }
                        }
                    }
                    // The flag is cleared before updateInfo so the next batch of updates starts
                    // fresh.
                    playerImpl3.hasDiscontinuity = false;
                    playerImpl3.updateInfo((PlaybackInfo) positionUpdate.info, 1, positionChanged, playerImpl3.discontinuityReason, position, index);
                    return;
                }
                return;
            case 23:
                ((Reporter) this.first).playbackSession.reportTrackChangeEvent((TrackChangeEvent) this.second);
                return;
            case 24:
                ((Reporter) this.first).playbackSession.reportNetworkEvent((NetworkEvent) this.second);
                return;
            case 25:
                ((Reporter) this.first).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) this.second);
                return;
            case 26:
                ((Reporter) this.first).playbackSession.reportPlaybackMetrics((PlaybackMetrics) this.second);
                return;
            case 27:
                ((Reporter) this.first).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) this.second);
                return;
            case 28:
                Pool pool = (Pool) this.first;
                // The slot is always queued. It is drained right away only while the pool's index
                // is 0 or more; otherwise it stays pending.
                pool.pending.add((Slot) this.second);
                if (pool.index >= 0) {
                    pool.drain();
                    return;
                }
                return;
            default:
                // Any kind not matched above lands here, so the registry cleanup also runs for
                // unlisted or negative kinds.
                CacheHolder cacheHolder = (CacheHolder) this.first;
                Set set = (Set) this.second;
                Registry registry = cacheHolder.registry;
                Trace.verify();
                // All removals happen under the registry lock, so other code that locks it sees
                // the entries either before or after the whole cleanup.
                synchronized (registry.lock) {
                    // Drops every entry whose id matches one of the given keys.
                    for (Key key : (Set<Key>) set) {
                        Set keySet = registry.entries.keySet();
                        // Matches are collected first and removed afterwards, so the key set is
                        // not changed while it is being iterated. Example: for a key with id "x",
                        // all entries whose key id equals "x" are removed, and keys with no match
                        // remove nothing.
                        ArrayList arrayList = new ArrayList();
                        Iterator it = keySet.iterator();
                        while (it.hasNext()) {
                            Key candidate = (Key) it.next();
                            if (candidate.id.equals(key.id)) {
                                arrayList.add(candidate);
                            }
                        }
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            registry.entries.remove((Key) arrayList.get(i));
                        }
                    }
                }
                return;
        }
    }
}
