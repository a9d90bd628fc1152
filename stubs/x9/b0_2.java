// Stand-in for the coroutine library's flow operators (obfuscated x9.b0_2): emitAll, distinctUntilChanged, first.
package x9;

import java.util.NoSuchElementException;
import java.util.Objects;

import continuations.BaseContinuation;
import kotlin.Unit;

public final class b0_2 {
    // emitAll: each element of the producer's channel goes to the collector until it closes
    public static Object f(g collector, w9.u_2 producer, boolean consume, z8.c_2 cont) {
        EmitAll loop = new EmitAll(cont);
        loop.collector = collector;
        loop.producer = producer;
        loop.consume = consume;
        return loop.invokeSuspend(Unit.INSTANCE);
    }

    // distinctUntilChanged
    public static f_2 e(f_2 upstream) {
        return (collector, cont) -> {
            Object[] last = {new Object()};
            return upstream.i((value, k) -> {
                if (Objects.equals(last[0], value)) {
                    return Unit.INSTANCE;
                }
                last[0] = value;
                return collector.emit(value, k);
            }, cont);
        };
    }

    // first(predicate): the first value it accepts, now or when the flow emits it
    public static Object g(f_2 flow, j9.p_2 predicate, z8.c_2 cont) {
        Object[] found = {null};
        boolean[] waiting = {false};
        Object end = flow.i((value, k) -> {
            if (found[0] == null && Boolean.TRUE.equals(predicate.f(value, k))) {
                found[0] = value;
                if (waiting[0]) {
                    cont.resumeWith(value);
                }
            }
            // Collection goes on after a match, and later values are just ignored, unlike the
            // library's first, which aborts the upstream collection once it finds one.
            return Unit.INSTANCE;
        }, cont);
        if (found[0] != null) {
            return found[0];
        }
        if (end != a9.a_2.COROUTINE_SUSPENDED) {
            throw new NoSuchElementException("Expected at least one element matching the predicate");
        }
        waiting[0] = true;
        return a9.a_2.COROUTINE_SUSPENDED;
    }

    static final class EmitAll extends BaseContinuation {
        g collector;
        w9.u_2 producer;
        boolean consume;
        // 1 takes the next element, 0 has one (or waits for it)
        int label = 1;

        EmitAll(z8.c_2 completion) {
            super(completion);
        }

        // A failure cancels the producer when consuming, and is rethrown.
        @Override
        public Object invokeSuspend(Object result) {
            try {
                m6.be.b(result);
                while (true) {
                    if (label == 1) {
                        label = 0;
                        result = producer.channel.receive(this);
                        if (result == a9.a_2.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                    if (result instanceof w9.m_2) {
                        Throwable cause = ((w9.m_2) result).cause;
                        if (cause != null) {
                            throw m6.be.t(cause);
                        }
                        return Unit.INSTANCE;
                    }
                    label = 1;
                    if (collector.emit(result, this) == a9.a_2.COROUTINE_SUSPENDED) {
                        return a9.a_2.COROUTINE_SUSPENDED;
                    }
                }
            } catch (Throwable e) {
                if (consume) {
                    producer.cancel(null);
                }
                throw e;
            }
        }
    }
}
