// Stand-in for the coroutine library's no-op collector (obfuscated y9.o_2).
package y9;

import kotlin.Unit;

public final class o_2 implements x9.g {
    public static final o_2 U = new o_2();

    @Override
    public Object emit(Object value, z8.c_2 cont) {
        return Unit.INSTANCE;
    }
}
