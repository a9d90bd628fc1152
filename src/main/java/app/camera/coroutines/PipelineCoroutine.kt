/*
 * Holds fourteen coroutine bodies in one class, with caseIndex (0 to 13) choosing the body.
 * Calling f casts its arguments and asks g for a fresh instance, then runs that instance's h with
 * Unit. In h, each body is a state machine keyed on label: before every suspending call it sets
 * label, returns the suspended marker if the callee suspends, and re-enters h with the resumed
 * value, where label picks the continuation branch. Several bodies reuse capturedA and capturedB
 * as saved locals across a suspension, so their values change during a run. The bodies cover
 * camera-set handling, share results, queue clearing, backend shutdown, camera open, channel send,
 * shared-flow start policies, a one-job-at-a-time processing queue and a channel-flow producer.
 */
package app.camera.coroutines

import android.app.Activity
import android.content.Intent
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import m6.be
import m6.fe
import m6.he
import m6.od
import m6.xf
import app.camera.coroutines.i0_2
import s.h1_2
import s.x0_2
import u9.l1_2
import w.d3_2
import w.f3_2
import w.h2_2
import w.t1_2

/**
 * Several suspend lambdas merged into one class; [caseIndex] selects which body runs.
 */
class PipelineCoroutine(
    var capturedA: Any?,
    var capturedB: Any?,
    val capturedC: Any?,
    completion: z8.c_2?,
    val caseIndex: Int
) : b9.h_2(2, completion), j9.p_2 {
    /**
     * Resume point of the running body; 0 means first entry, and any value a body does not handle
     * ends in the "resume before invoke" message with a null result.
     */
    var label = 0

    /**
     * Leaves capturedA null; g fills it with the invoke argument for cases 0, 8, 9, 11, 12 and 13,
     * while case 10 builds a case-9 instance through this constructor.
     */
    constructor(capturedB: Any?, capturedC: Any?, completion: z8.c_2?, caseIndex: Int) :
        this(null, capturedB, capturedC, completion, caseIndex)

    /**
     * Leaves capturedA and capturedB null; cases 4, 5 and 11 use it, and cases 4, 5 and 11 then
     * use those two fields as saved locals.
     */
    constructor(capturedC: Any?, completion: z8.c_2?, caseIndex: Int) :
        this(null, null, capturedC, completion, caseIndex)

    /**
     * Takes completion second and the host first, but stores host into capturedA; cases 2 and 3
     * use it.
     */
    constructor(host: s.z_2, completion: z8.c_2?, capturedB: Any?, capturedC: Any?, caseIndex: Int) :
        this(host, capturedB, capturedC, completion, caseIndex)

    /**
     * Only cases 0, 9 and 12 get their own cast of p1; every other index casts p1 to u9.w_2?, and
     * the casts are nullable so a null argument passes through to g.
     */
    override fun f(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (g(p1 as List<*>?, p2 as z8.c_2) as PipelineCoroutine).h(Unit)
        9 -> (g(p1 as x9.d0_2?, p2 as z8.c_2) as PipelineCoroutine).h(Unit)
        12 -> (g(p1 as w9.u_2?, p2 as z8.c_2) as PipelineCoroutine).h(Unit)
        else -> (g(p1 as u9.w_2?, p2 as z8.c_2) as PipelineCoroutine).h(Unit)
    }

    /**
     * A new instance is built on each invoke, so label and the saved locals never leak between
     * runs; cases 1 to 7 and 10 ignore value and copy the captured fields of this instance
     * instead.
     */
    override fun g(value: Any?, completion: z8.c_2): z8.c_2 = when (caseIndex) {
        0 -> PipelineCoroutine(capturedB as i2.d_2, capturedC as Ref.BooleanRef, completion, 0).also { it.capturedA = value }
        1 -> PipelineCoroutine(capturedA as h.n0_2, capturedB as CallbackAdapter, capturedC as Map<*, *>, completion, 1)
        2 -> PipelineCoroutine(capturedA as s.z_2, completion, capturedB as List<*>, capturedC as h1_2, 2)
        3 -> PipelineCoroutine(capturedA as s.z_2, completion, capturedB as s.a_2, capturedC as Map<*, *>, 3)
        4 -> PipelineCoroutine(capturedC as x0_2, completion, 4)
        5 -> PipelineCoroutine(capturedC as w.y_2, completion, 5)
        6 -> PipelineCoroutine(capturedA as a8.g, capturedB as String, capturedC as w.c0_2, completion, 6)
        7 -> PipelineCoroutine(capturedA as a8.f_2, capturedB as String, capturedC as w.i_2, completion, 7)
        8 -> PipelineCoroutine(capturedB as w9.v_2, capturedC, completion, 8).also { it.capturedA = value }
        9 -> PipelineCoroutine(capturedB as x9.f_2, capturedC as x9.a0_2, completion, 9).also { it.capturedA = value }
        10 -> PipelineCoroutine(capturedA as x9.h0_2, capturedB as x9.f_2, capturedC as x9.a0_2, completion, 10)
        11 -> PipelineCoroutine(capturedC as a6.d_2, completion, 11).also { it.capturedA = value }
        12 -> PipelineCoroutine(capturedB as y4.b_2, capturedC as Activity, completion, 12).also { it.capturedA = value }
        else -> PipelineCoroutine(capturedB as x9.g, capturedC as y9.e_2, completion, 13).also { it.capturedA = value }
    }

    /**
     * Every suspending call's return is compared by identity with this marker; a match means the
     * body has parked and will re-enter h later with label already set.
     */
    override fun h(result: Any?): Any? {
        val suspended = a9.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val firstSet = capturedC as Ref.BooleanRef
                val source = capturedB as i2.d_2
                // Label 1 is reached only after the fresh query suspended and then resumed.
                when (label) {
                    0 -> {
                        be.b(result)
                        val cameras = capturedA as List<*>
                        Log.d(
                            "PipePresenceSrc",
                            "Flow emitted new camera set: " + cameras.joinToString()
                        )
                        // While monitoring is stopped the set is dropped and firstSet.element is left as
                        // it is. The next accepted set can therefore still take the fresh-query
                        // path.
                        if (!(source.h as AtomicBoolean).get()) {
                            Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
                        } else if (!firstSet.element) {
                            source.d(cameras, null)
                        } else {
                            Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
                            // The query from source.a() is awaited through m6.a0_2.a; label is set
                            // to 1 first so a suspended await resumes in the branch that clears
                            // firstSet.
                            val query = source.a()
                            label = 1
                            if (m6.a0_2.a(query, this) === suspended) {
                                return suspended
                            }
                            // Cleared only after the query finished without suspending; the
                            // suspended path clears it in branch 1 instead, so the flag never
                            // flips before the query completes.
                            firstSet.element = false
                        }
                    }
                    1 -> {
                        be.b(result)
                        firstSet.element = false
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                val call = capturedB as CallbackAdapter
                val channelResult = call.target as MethodChannel.Result
                val callback = call.owner as share.ShareRequest
                // shareTask provides both the dispatcher (its field e) and the step that consumes
                // the produced Intent.
                val shareTask = capturedA as h.n0_2

                // Releases the pending share callback and reports the error to Flutter.
                fun reportError(error: Throwable): Any? {
                    val pending = callback.state
                    pending.finished.set(true)
                    pending.pendingResult = null
                    channelResult.error("Share failed", error.message, error)
                    return Unit
                }

                // Wraps the throwable as a failure value and asks v8.h_2.a for the Throwable
                // inside; a null answer means nothing is reported and the body ends with Unit.
                fun fail(e: Throwable): Any? {
                    val error = v8.h_2.a(v8.g(e)) ?: return Unit
                    return reportError(error)
                }

                var intent: Any? = null
                when (label) {
                    0 -> {
                        be.b(result)
                        try {
                            val dispatcher = shareTask.e as u9.t_2
                            // The block runs on the dispatcher through u9.a0_2.x and its result is
                            // the Intent; label becomes 1 before the call so a suspended switch
                            // resumes in branch 1.
                            val block = SuspendStepContinuation(shareTask, capturedC as Map<*, *>, null, 1)
                            label = 1
                            intent = u9.a0_2.x(dispatcher, block, this)
                            if (intent === suspended) {
                                return suspended
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            return fail(e)
                        }
                    }
                    1 -> try {
                        be.b(result)
                        // On resume the value delivered by the dispatcher block is the Intent.
                        intent = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        return fail(e)
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Hands the Intent to h.n0_2.a; any throwable from that call is reported
                    // through fail, except cancellation.
                    h.n0_2.a(shareTask, intent as Intent)
                    // v8.h_2.a is applied to the Unit success value here as well; only a non-null
                    // answer leads to an error report.
                    val error = v8.h_2.a(Unit) ?: return Unit
                    return reportError(error)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    return fail(e)
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        be.b(result)
                        // Starts the work on the value from s.z_2.m with the list and the h1_2
                        // argument and awaits the deferred; the awaited value is returned
                        // directly, or on resume through branch 1.
                        val deferred: u9.d0_2 =
                            s.z_2.m(capturedA as s.z_2).d(capturedB as List<*>, capturedC as h1_2)
                        label = 1
                        // u suspends until the deferred completes; if it completes at once its
                        // value is returned here without touching branch 1.
                        return (deferred as u9.n_2).u(this)
                    }
                    1 -> {
                        be.b(result)
                        return result
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        be.b(result)
                        // Same shape as case 2, but calls i with the s.a_2 value and the map.
                        val deferred: u9.d0_2 =
                            s.z_2.m(capturedA as s.z_2).i(capturedB as s.a_2, capturedC as Map<*, *>)
                        label = 1
                        return (deferred as u9.n_2).u(this)
                    }
                    1 -> {
                        be.b(result)
                        return result
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            4 -> {
                val queue: x0_2
                val mutex: da.d_2
                when (label) {
                    0 -> {
                        be.b(result)
                        queue = capturedC as x0_2
                        // The queue's lock c is acquired with c(this); queue and lock are saved in
                        // capturedB and capturedA so branch 1 can restore them after a suspended
                        // acquire.
                        mutex = queue.c
                        capturedA = mutex
                        capturedB = queue
                        label = 1
                        if (mutex.c(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        queue = capturedB as x0_2
                        mutex = capturedA as da.d_2
                        be.b(result)
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The finally releases the lock with d(null) even if draining throws, so a failed
                // poll never leaves the lock held.
                try {
                    // Drop every queued entry while holding the lock.
                    while (!queue.e.isEmpty()) {
                        queue.e.poll()
                    }
                } finally {
                    mutex.d(null)
                }
                return Unit
            }
            5 -> {
                val iterator: Iterator<*>
                when (label) {
                    0 -> {
                        be.b(result)
                        val backend = capturedC as w.y_2
                        // The awaiter set is read under backend.f, but the iteration below runs
                        // after the lock is released.
                        val awaiters: Set<*> = synchronized(backend.f) {
                            backend.g
                        }
                        iterator = awaiters.iterator()
                    }
                    1 -> {
                        // Resumed after a suspended awaiter.c; the awaiter and iterator come back
                        // from the captured fields and the loop continues with the next awaiter.
                        val awaiter = capturedB as w.i0_2
                        iterator = capturedA as Iterator<*>
                        be.b(result)
                        if (!(result as Boolean)) {
                            Log.w("CXCP", "Failed to await closure from $awaiter!")
                        }
                    }
                    2 -> {
                        be.b(result)
                        return Unit
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Awaiters are awaited one at a time; a false result is only logged and never
                // stops the loop, so every awaiter is visited. For example, with three awaiters
                // where the second returns false, one warning is logged and all three are still
                // awaited.
                while (iterator.hasNext()) {
                    val awaiter = iterator.next() as w.i0_2
                    Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $awaiter")
                    // Iterator and current awaiter are saved before the possible suspension,
                    // because locals do not survive it.
                    capturedA = iterator
                    capturedB = awaiter
                    label = 1
                    val closed = awaiter.c(this)
                    if (closed === suspended) {
                        return suspended
                    }
                    if (!(closed as Boolean)) {
                        Log.w("CXCP", "Failed to await closure from $awaiter!")
                    }
                }
                Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
                val controller: d3_2 = (capturedC as w.y_2).d
                (controller.a.a.b0 as u9.n_2).R(Unit)
                val request = f3_2()
                val done: l1_2 = request.a
                // A w9.n_2 result from l means the request was not accepted into the channel; done
                // is then completed here, so the await below returns at once instead of waiting on
                // a request nobody received.
                if ((controller.e.Z as w9.h_2).l(request) is w9.n_2) {
                    Log.e("CXCP", "Camera close all request failed!")
                    done.R(Unit)
                }
                // Clears the saved iterator and awaiter before the last suspension so the instance
                // no longer refers to them.
                capturedA = null
                capturedB = null
                label = 2
                // Label 2 means this await on the request's completion was the final step; branch
                // 2 just returns Unit.
                if (done.u(this) === suspended) {
                    return suspended
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        be.b(result)
                        val collector: y9.e_2 = (capturedA as a8.g).Y as x9.b_2
                        // The event carries 0, the string argument and the w.c0_2 value; it is
                        // handed to the collector taken from field Y, suspending if the collector
                        // does.
                        val event = w.a0_2(0, capturedB as String, capturedC as w.c0_2)
                        label = 1
                        if (collector.i(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> be.b(result)
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            7 -> {
                val callback = capturedC as w.i_2
                val cameraId = capturedB as String
                val failure: Exception
                when (label) {
                    0 -> {
                        be.b(result)
                        try {
                            // The opener is called with label already 1 and the body returns null
                            // at once, without comparing against the suspended marker; only an
                            // exception from R reaches the failure path.
                            val opener = (capturedA as a8.f_2).U as xf
                            label = 1
                            opener.R(cameraId, callback)
                            return null
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            be.b(result)
                            return null
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Any exception from the open call is logged with the camera id passed through
                // v.o_2.b.
                Log.w("CXCP", "Failed to open " + v.o_2.b(cameraId), failure)
                // od.a maps the exception to an int; a zero result sends no callback, and a
                // non-zero one reports a CAMERA2_EXCEPTION error wrapping that code and the
                // exception.
                val errorCode = od.a(failure)
                if (errorCode != 0) {
                    callback.b(null, w.h_2(h2_2.CAMERA2_EXCEPTION, v.i_2(errorCode), failure, 2))
                }
                od.a(failure)
                return null
            }
            8 -> {
                var outcome: Any = Unit
                when (label) {
                    0 -> {
                        be.b(result)
                        // Sends capturedC into the channel with h; capturedA is cleared first
                        // because the invoke argument is not needed after this point.
                        val channel = capturedB as w9.v_2
                        val element = capturedC
                        try {
                            capturedA = null
                            label = 1
                            if (channel.h(element, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A throwable from the send becomes a failure value instead of
                            // propagating, so the caller always receives a w9.o_2 result.
                            outcome = v8.g(e)
                        }
                    }
                    1 -> try {
                        be.b(result)
                    } catch (e: Throwable) {
                        outcome = v8.g(e)
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Success yields w9.o_2(Unit); a failure yields w9.o_2 wrapping w9.m_2 with the
                // extracted error.
                var sendResult: Any = Unit
                if (outcome is v8.g) {
                    val error = v8.h_2.a(outcome)
                    sendResult = w9.m_2(error)
                }
                return w9.o_2(sendResult)
            }
            9 -> {
                val sharedFlow = capturedC as x9.a0_2
                when (label) {
                    0 -> {
                        be.b(result)
                        // START collects upstream into the shared flow and suspends for as long as
                        // that collection runs; STOP does nothing here.
                        when (capturedA as x9.d0_2) {
                            x9.d0_2.START -> {
                                val upstream = capturedB as x9.f_2
                                capturedA = null
                                label = 1
                                if (upstream.i(sharedFlow, this) === suspended) {
                                    return suspended
                                }
                            }
                            x9.d0_2.STOP -> {
                            }
                            // Runs under the shared flow's own lock. With p() = 10, e0 = 3 and f0
                            // = 2 the call is v(13, d0, 13, 15).
                            x9.d0_2.STOP_AND_RESET_REPLAY_CACHE -> synchronized(sharedFlow) {
                                sharedFlow.v(
                                    sharedFlow.p() + sharedFlow.e0,
                                    sharedFlow.d0,
                                    sharedFlow.p() + sharedFlow.e0,
                                    sharedFlow.p() + sharedFlow.e0 + sharedFlow.f0
                                )
                            }
                        }
                    }
                    1 -> be.b(result)
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                val upstream = capturedB as x9.f_2
                val sharedFlow = capturedC as x9.a0_2
                when (label) {
                    0 -> {
                        be.b(result)
                        val started = capturedA as x9.h0_2
                        // The x9.e0_2.a policy collects upstream into the shared flow at once,
                        // under label 1.
                        if (started === x9.e0_2.a) {
                            label = 1
                            if (upstream.i(sharedFlow, this) === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        // For any policy other than a and b, the commands produced by started from
                        // the subscription count become a flow that is filtered and handed to
                        // case-9 instances for this upstream and shared flow; label 4 marks that
                        // collection.
                        if (started !== x9.e0_2.b) {
                            val subscriptionCount = sharedFlow.g()
                            val commands = x9.g0_2(started, null)
                            val context = z8.h_2.U
                            val overflow = w9.a_2.SUSPEND
                            // Capacity -2 with SUSPEND overflow is passed for the command flow;
                            // the same settings are used for the final collection below.
                            val commandFlow = y9.l_2(commands, subscriptionCount, context, -2, overflow)
                            val distinct = w.a_2(2, null, 4)
                            val filtered = x9.b0_2.e(x9.b0_2.e(x9.j_2(commandFlow, distinct, 1)))
                            val launcher = PipelineCoroutine(upstream, sharedFlow, null, 9)
                            label = 4
                            val latest = x9.o_2(launcher, null)
                            val collected = y9.n_2.e(y9.l_2(latest, filtered, context, -2, overflow), null, 0, overflow, 1)
                                .i(y9.o_2.U, this)
                            if (collected === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        // The b policy suspends in x9.b0_2.g until the subscription count
                        // satisfies the t1_2 condition, and only then collects upstream under
                        // label 3.
                        val subscriptionCount = sharedFlow.g()
                        val firstSubscriber = t1_2(2, null, 1)
                        label = 2
                        if (x9.b0_2.g(subscriptionCount, firstSubscriber, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        be.b(result)
                        return Unit
                    }
                    2 -> be.b(result)
                    // Labels 3 and 4 are the final suspensions of their paths, so resuming there
                    // just ends with Unit.
                    3, 4 -> {
                        be.b(result)
                        return Unit
                    }
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 3
                if (upstream.i(sharedFlow, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            11 -> {
                val queueOwner = capturedC as a6.d_2
                // pending holds items waiting to be processed; an item is only peeked until its
                // job is launched, so an item whose launch is cancelled stays in pending.
                val pending = queueOwner.U
                val failure: Throwable? = run processing@{
                    val scope: u9.w_2
                    val current: Ref.ObjectRef<Any?>
                    when (label) {
                        0 -> {
                            be.b(result)
                            scope = capturedA as u9.w_2
                            current = Ref.ObjectRef()
                        }
                        1 -> {
                            // Resumed after a suspended select; the scope and the current-job
                            // holder come back from the captured fields.
                            current = capturedB as Ref.ObjectRef<Any?>
                            scope = capturedA as u9.w_2
                            try {
                                be.b(result)
                            } catch (e: CancellationException) {
                                Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
                                return@processing null
                            } catch (e: Throwable) {
                                Log.e("CXCP", "Encountered exception during processing", e)
                                return@processing e
                            }
                            // Launches a job for the head item only when nothing is running; the
                            // job is built by u9.a0_2.c with an s.d0_2 block for the owner and
                            // item.
                            if (!pending.isEmpty() && current.element == null) {
                                val next = pending.first()
                                val job: l1_2 = u9.a0_2.c(scope, null, null, s.d0_2(queueOwner, next, null, 8), 3)
                                // A job that is already cancelled at launch stops processing with
                                // no failure and leaves the item in pending.
                                if (job.isCancelled) {
                                    Log.i("CXCP", "Unable to process $next due to Job cancellation")
                                    return@processing null
                                }
                                pending.removeFirst()
                                current.element = job
                            }
                        }
                        else -> {
                            c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Each pass selects on whichever comes first: a new item from queueOwner.Z, or
                    // completion of the running job. Only one job runs at a time, because a new
                    // one starts only while current.element is null.
                    while (u9.a0_2.n(scope)) {
                        // Wait for either a new queued item or the running job to finish.
                        val selected = try {
                            // The first clause receives from queueOwner.Z and is handled by a
                            // SuspendStepContinuation for the owner; the second clause, added only
                            // while a job is running, fires when that job's j() clause completes.
                            val select = flow.SelectInstance(Objects.requireNonNull(V))
                            select.f((queueOwner.Z as w9.h_2).o(), SuspendStepContinuation(queueOwner, null))
                            val running = current.element as u9.d0_2?
                            if (running != null) {
                                select.f(running.j(), i0_2(current, null, 4))
                            }
                            // Scope and job holder are saved before selecting, since the select
                            // may suspend and resume in branch 1.
                            capturedA = scope
                            capturedB = current
                            label = 1
                            // The check on the select's Z state decides whether c or doSelect
                            // performs the selection.
                            if (flow.SelectInstance.Z.get(select) is flow.CancellationState) select.c(this) else select.doSelect(this)
                        } catch (e: CancellationException) {
                            Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
                            return@processing null
                        } catch (e: Throwable) {
                            Log.e("CXCP", "Encountered exception during processing", e)
                            return@processing e
                        }
                        if (selected === suspended) {
                            return suspended
                        }
                        if (!pending.isEmpty() && current.element == null) {
                            val next = pending.first()
                            val job: l1_2 = u9.a0_2.c(scope, null, null, s.d0_2(queueOwner, next, null, 8), 3)
                            if (job.isCancelled) {
                                Log.i("CXCP", "Unable to process $next due to Job cancellation")
                                return@processing null
                            }
                            pending.removeFirst()
                            current.element = job
                        }
                    }
                    null
                }
                // a6.d_2.a always receives the outcome, null on normal end or cancellation and the
                // throwable otherwise; a non-null failure is rethrown afterwards.
                a6.d_2.a(queueOwner, failure)
                if (failure != null) {
                    throw failure
                }
                return null
            }
            12 -> {
                val tracker = capturedB as y4.b_2
                when (label) {
                    0 -> {
                        be.b(result)
                        val producer = capturedA as w9.u_2
                        // The listener wraps the producer and is registered with tracker.c for the
                        // captured Activity, with c3.a_2(1) as the other argument.
                        val listener = p8.j_2(2, producer)
                        (tracker.c as z4.a_2).b(capturedC as Activity, c3.a_2(1), listener)
                        // The unregister action is built from the tracker and the same listener
                        // and handed to he.a along with the producer; the body ends with Unit once
                        // that call returns.
                        val unregister = y4.i_2(tracker, listener)
                        label = 1
                        if (he.a(producer, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> be.b(result)
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        be.b(result)
                        val scope = capturedA as u9.w_2
                        val collector = capturedB as x9.g
                        val channelFlow = capturedC as y9.e_2
                        val context = channelFlow.U
                        val capacity = channelFlow.V
                        // A capacity of -3 is passed to the channel as -2, and any other value is
                        // kept; for example -3 becomes -2, while 5 stays 5.
                        val produceCapacity = if (capacity == -3) -2 else capacity
                        val overflow = channelFlow.W
                        val start = u9.y_2.ATOMIC
                        val block = s.d0_2(channelFlow, null, 9)
                        // The channel uses the adjusted capacity and the flow's overflow setting
                        // from field W.
                        val channel = fe.a(produceCapacity, overflow, null, 4)
                        val producerContext = u9.a0_2.q(scope, context)
                        val producer = w9.u_2(producerContext, channel)
                        // The producer runs in the scope's context merged with the flow's context
                        // through u9.a0_2.q and is started ATOMIC with the s.d0_2 block for this
                        // flow.
                        producer.g0(start, producer, block)
                        capturedA = null
                        label = 1
                        // Everything the producer sends is emitted into the collector through
                        // x9.b0_2.f with true; capturedA is cleared first because the scope is no
                        // longer needed.
                        val emitted = x9.b0_2.f(collector, producer, true, this)
                        if (emitted === suspended) {
                            return suspended
                        }
                    }
                    1 -> be.b(result)
                    else -> {
                        c7.b0_2.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
