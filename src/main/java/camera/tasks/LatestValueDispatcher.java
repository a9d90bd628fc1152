/*
 * Delivers the newest value of an AtomicReference to a ValueSink on an executor, merging bursts of
 * change signals into at most one queued run. schedule records a version number and submits this
 * object only when no run is already scheduled; run then keeps reading the reference until the
 * version it read matches the latest one, and sends a value only when it differs from the last one
 * sent. Once active is false, schedule does nothing and run stops.
 */
package camera.tasks;

import sink.ValueSink;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
    public final AtomicReference source;
    public final Executor executor;
    public final ValueSink listener;
    public static final Object UNSET_VALUE = new Object();
    public final AtomicBoolean active = new AtomicBoolean(true);
    /**
     * Starts as the UNSET_VALUE sentinel, so the first value read, even null, differs from it and
     * is delivered.
     */
    public Object lastValue = UNSET_VALUE;
    public int pendingVersion = -1;
    public boolean scheduled = false;

    public LatestValueDispatcher(AtomicReference source, Executor executor, ValueSink listener) {
        this.source = source;
        this.executor = executor;
        this.listener = listener;
    }

    public final void schedule(int version) {
        synchronized (this) {
            // Stale or repeated versions are dropped: with pendingVersion 5, schedule(5) or
            // schedule(4) does nothing, while schedule(6) records 6.
            if (!this.active.get() || version <= this.pendingVersion) return;
            this.pendingVersion = version;
            // A run already queued or in progress sees the higher pendingVersion at its next
            // check, so a second submission is not needed.
            if (this.scheduled) {
                return;
            }
            this.scheduled = true;
        }
        try {
            this.executor.execute(this);
        } catch (Throwable th) {
            // The executor rejected the task; a later schedule may try again.
            synchronized (this) {
                this.scheduled = false;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj;
        int i;
        synchronized (this) {
            if (!this.active.get()) {
                this.scheduled = false;
                return;
            }
            obj = this.source.get();
            i = this.pendingVersion;
        }
        while (true) {
            if (!Objects.equals(this.lastValue, obj)) {
                this.lastValue = obj;
                // An ErrorMarker value is reported as onError(null) instead of being passed as a
                // value.
                if (obj instanceof ErrorMarker) {
                    this.listener.onError(null);
                } else {
                    this.listener.onNewValue(obj);
                }
            }
            synchronized (this) {
                // Example: run reads version 1; while the listener works, schedule(2) and
                // schedule(3) raise pendingVersion to 3 without submitting; here 1 differs from 3,
                // so the loop rereads the reference once and delivers its newest value.
                if (i == this.pendingVersion || !this.active.get()) {
                    this.scheduled = false;
                    return;
                }
                obj = this.source.get();
                i = this.pendingVersion;
            }
        }
    }
}
