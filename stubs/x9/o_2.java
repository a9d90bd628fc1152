// Stand-in for collectLatest's transform (obfuscated x9.o_2): emits what action gives for each value.
package x9;

import kotlin.Unit;

/**
 * Runs action on one value, then hands its result to the collector; when action suspends, calling
 * h again at label 1 emits the result.
 */
public final class o_2 extends b9.h_2 implements functions.TriFunction {
    public final j9.p_2 action;
    public g collector;
    public Object value;
    public int label;

    public o_2(j9.p_2 action, z8.c_2 completion) {
        super(3, completion);
        this.action = action;
    }

    // (collector, value, continuation)
    @Override
    public Object invoke(Object collector, Object value, Object cont) {
        o_2 run = new o_2(action, (z8.c_2) cont);
        run.collector = (g) collector;
        run.value = value;
        return run.h(Unit.INSTANCE);
    }

    @Override
    public Object h(Object result) {
        m6.be.b(result);
        switch (label) {
            case 0:
                label = 1;
                result = action.f(value, this);
                if (result == a9.a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                // fall through
            case 1:
                label = 2;
                return collector.emit(result, this);
            default:
                return Unit.INSTANCE;
        }
    }
}
