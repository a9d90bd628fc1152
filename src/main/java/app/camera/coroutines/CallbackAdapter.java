/*
 * Turns a completion signal into a follow-up action, with the constructor's kind choosing the
 * action and owner and target holding the two objects it needs. Kinds 0 and 1 copy a finished
 * job's outcome onto a second job or onto a completer: a null input means success, a
 * CancellationException means cancellation, and any other Throwable means failure. Kinds 2, 5 and
 * 6 remove finished work from a shared collection, and kinds 5 and 6 hold that registry's lock
 * while they do so. Kind 3 merges configuration for a use case, kind 4 reports a failed share, and
 * any other kind removes a pending runnable from a handler.
 */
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
     * Chooses the branch of apply: 0 to 6 each have a case, and any other value, negative ones
     * included, takes the default case.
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
        // Every branch returns Unit.INSTANCE except case 3, which returns the merged
        // configuration.
        switch (this.kind) {
            case 0: {
                jobs.Continuation job = (jobs.Continuation) this.owner;
                jobs.Continuation deferred = (jobs.Continuation) this.target;
                Throwable throwable = (Throwable) input;

                Objects.requireNonNull(job);
                Objects.requireNonNull(deferred);

                // A null throwable means the job finished normally, so getCompleted is read only
                // on that path.
                if (throwable != null) {
                    if (!(throwable instanceof CancellationException)) {
                        deferred.completeExceptionally(throwable);
                    } else {
                        deferred.cancel((CancellationException) throwable);
                    }
                } else {
                    deferred.complete(job.getCompleted());
                }

                break;
            }
            case 1: {
                futures.Completer completer = (futures.Completer) this.owner;
                jobs.Continuation job = (jobs.Continuation) this.target;
                Throwable cause = (Throwable) input;

                if (cause != null) {
                    if (!(cause instanceof CancellationException)) {
                        completer.setException(cause);
                    } else {
                        completer.setCancelled();
                    }
                } else {
                    completer.set(job.getCompleted());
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
                HashMap bindings = (HashMap) this.owner;
                CameraConfig cameraConfig = (CameraConfig) this.target;
                UseCase useCase = (UseCase) input;

                Objects.requireNonNull(useCase);

                // Bindings are keyed by use case; when no entry is found, Unreachable.fail reports
                // the case and mergedConfig is left null.
                tagging.BindingPair binding = (tagging.BindingPair) bindings.get(useCase);
                ResolvedConfig mergedConfig = null;

                if (binding != null) {
                    // Merges the camera config with the two parts of the binding pair found for
                    // this use case.
                    mergedConfig = (ResolvedConfig) useCase.mergeConfigs(cameraConfig, binding.first, binding.second);
                    Objects.requireNonNull(mergedConfig);
                } else {
                    checks.Unreachable.fail(
                        "Required value was null."
                    );
                }
                return mergedConfig;
            }
            case 4: {
                share.ShareRequest shareRequest = (share.ShareRequest) this.owner;
                MethodChannel.Result result = (MethodChannel.Result) this.target;

                // The exception comes out of the wrapped outcome in input; null means the share
                // succeeded.
                Throwable exception = v8.h_2.a(((v8.h_2) input).value);

                // On success the Unit value is ignored and result is not answered here.
                if (exception != null) {
                    share.ShareState state = shareRequest.state;
                    // Marks the share finished and clears the stored pending result before
                    // replying with the error.
                    state.finished.set(true);
                    state.pendingResult = null;
                    result.error("Share failed", exception.getMessage(), exception);
                }
                break;
            }
            case 5: {
                List pendingJobs = (List) this.owner;
                scheduling.Registry registry = (scheduling.Registry) this.target;
                Throwable cause = (Throwable) input;

                // Every pending job gets the same outcome, which is the cause on failure and Unit
                // on success.
                if (cause != null) {
                    Iterator jobIterator = pendingJobs.iterator();

                    while (jobIterator.hasNext()) {
                        jobs.Continuation job = (jobs.Continuation) jobIterator.next();
                        job.completeExceptionally(cause);
                    }
                } else {
                    Iterator jobIterator = pendingJobs.iterator();

                    while (jobIterator.hasNext()) {
                        jobs.Continuation job = (jobs.Continuation) jobIterator.next();
                        job.complete(Unit.INSTANCE);
                    }
                }

                // Jobs are completed before they leave registry.pending, and the removal holds
                // registry.lock because other code shares that collection.
                synchronized (registry.lock) {
                    registry.pending.removeAll(pendingJobs);
                }

                break;
            }
            case 6: {
                ListenerRegistry registry = (ListenerRegistry) this.owner;
                Continuation job = (Continuation) this.target;

                synchronized (registry.lock) {
                    registry.activeJobs.remove(job);
                }

                break;
            }
            default: {
                handlers.ViewHolder dialogHolder = (handlers.ViewHolder) this.owner;
                runnables.RemovableTask closeDialog = (runnables.RemovableTask) this.target;

                // Removes the scheduled close so that it does not run after this callback.
                dialogHolder.handler.removeCallbacks(closeDialog);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
