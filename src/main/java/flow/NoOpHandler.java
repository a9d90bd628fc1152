/*
 * Shared three-argument function that ignores its arguments and returns null.
 */
package flow;

import functions.TriFunction;

public final class NoOpHandler implements TriFunction {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
