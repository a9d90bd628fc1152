package app.camera.coroutines;

import core.UseCase;

import camera.tasks.CameraConfig;
import camera.tasks.ResolvedConfig;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import scheduling.ListenerRegistry;

import jobs.Continuation;
import kotlin.Unit;

// Completion callback; kind selects how the two captured objects are handled.
public final class CallbackAdapter implements functions.Callback {
    /**
     * Selects the branch in apply; owner and target types differ per kind.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public CallbackAdapter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                jobs.Continuation that = (jobs.Continuation) this.owner;
                jobs.Continuation futureContinuation0 = (jobs.Continuation) this.target;
                Throwable throwable = (Throwable) input;

                // Both captured values must be non-null; otherwise NullPointerException is thrown
                // before any completion.
                Objects.requireNonNull(that);
                Objects.requireNonNull(futureContinuation0);

                // Cancellation cancels the continuation, any other throwable fails it, and null
                // passes on the job's completed value.
                if (throwable != null) {
                    if ((!(throwable instanceof CancellationException))) {
                        futureContinuation0.completeExceptionally((Throwable) throwable);
                    } else {
                        futureContinuation0.cancel((CancellationException) throwable);
                    }
                } else {
                    futureContinuation0.complete((Object) that.getCompleted());
                }

                break;
            }
            case 1: {
                    futures.Completer that = (futures.Completer) this.owner;
                    jobs.Continuation futureContinuation0 = (jobs.Continuation) this.target;
                    Throwable cause = (Throwable) input;

                    // Same mapping as kind 0, applied to a Completer instead of a continuation.
                    if (cause != null) {
                      if ((!(cause instanceof CancellationException))) {
                        that.setException((Throwable) cause);
                      } else {
                        that.setCancelled();
                      }
                    } else {
                      that.set((Object) futureContinuation0.getCompleted());
                    }

                    break;
                }
            case 2: {
                requests.RequestHolder tracker = (requests.RequestHolder) this.owner;
                requests.RequestCallback requestItem = (requests.RequestCallback) this.target;

                tracker.registry.remove(requestItem);

                break;
            }
            case 3: {
                HashMap useCaseConfigFactories0 = (HashMap) this.owner;
                CameraConfig recommendedFeatures1 = (CameraConfig) this.target;
                UseCase useCase = (UseCase) input;

                // A null use case throws here, before the map lookup.
                Objects.requireNonNull(useCase);

                tagging.BindingPair secureVideoConfigMaybeNull0 = (tagging.BindingPair) useCaseConfigFactories0.get(useCase);
                ResolvedConfig mergedConfig0 = null;

                // A use case with no entry in the map is reported through Unreachable.fail instead
                // of being merged.
                if (secureVideoConfigMaybeNull0 != null) {
                  mergedConfig0 = (ResolvedConfig) useCase.mergeConfigs(recommendedFeatures1, secureVideoConfigMaybeNull0.first, secureVideoConfigMaybeNull0.second);
                  Objects.requireNonNull(mergedConfig0);
                } else {
                  checks.Unreachable.fail(
                      "Required value was null."
                    );
                }
                return mergedConfig0;
            }
            case 4: {
                share.ShareRequest controller0 = (share.ShareRequest) this.owner;
                MethodChannel.Result result1 = (MethodChannel.Result) this.target;
                Object value0 = ((v8.h_2) input).value;

                Throwable exception0 = v8.h_2.a(value0);

                // On success the Unit value is ignored and result1 is not answered here.
                if (exception0 == null) {
                  Unit value1 = (Unit) value0;
                } else {
                  share.ShareState state0 = controller0.state;
                  // The share state is marked finished and its pending result dropped before the
                  // error reaches Flutter.
                  state0.finished.set(true);
                  state0.pendingResult = null;
                  result1.error("Share failed", (String) exception0.getMessage(), (Object) exception0);
                }
                  break;
                }
            case 5: {
                List jobs0 = (List) this.owner;
                scheduling.Registry dispatchers1 = (scheduling.Registry) this.target;
                Throwable callback0 = (Throwable) input;

                // Every job gets the same outcome: the throwable if present, otherwise Unit.
                if (callback0 != null) {
                  Iterator jobIterator0 = jobs0.iterator();

                  while (jobIterator0.hasNext()) {
                    jobs.Continuation job = (jobs.Continuation) jobIterator0.next();
                    job.completeExceptionally((Throwable) callback0);
                  }
                } else {
                    Iterator jobIterator0 = jobs0.iterator();

                    while (jobIterator0.hasNext()) {
                      jobs.Continuation job = (jobs.Continuation) jobIterator0.next();
                      job.complete(Unit.INSTANCE);
                    }
                }

                // Jobs are completed outside the lock and removed from pending only afterwards.
                Object lock5 = dispatchers1.lock;
                synchronized (lock5) {
                  dispatchers1.pending.removeAll(jobs0);
                }

                  break;
                }
            case 6: {
                ListenerRegistry entry0 = (ListenerRegistry) this.owner;
                Continuation controller1 = (Continuation) this.target;
                Throwable callback1 = (Throwable) input;

                // The deferred value is removed on both success and failure; the throwable is
                // ignored.
                Object lock6 = entry0.lock;
                synchronized (lock6) {
                  entry0.activeJobs.remove(controller1);
                }

                break;
            }
            default: {
                handlers.ViewHolder alertDialog0 = (handlers.ViewHolder) this.owner;
                runnables.RemovableTask closeAlertDialog1 = (runnables.RemovableTask) this.target;
                Throwable callback2 = (Throwable) input;

                // Cancels the pending close action; the throwable is ignored.
                alertDialog0.handler.removeCallbacks(closeAlertDialog1);
                  return Unit.INSTANCE;
                }
        }
        // Every kind except 3 and the default branch returns Unit from here.
        return Unit.INSTANCE;
    }
}
