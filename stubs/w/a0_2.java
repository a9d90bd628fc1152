// Stand-in for the camera library's status collector (obfuscated w.a0_2, kind 0): keeps each camera's latest status.
package w;

import kotlin.Unit;

public final class a0_2 implements x9.g {
    public final String id;
    public final c0_2 state;

    public a0_2(int kind, String id, c0_2 state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public Object emit(Object value, z8.c_2 cont) {
        state.statuses.put(id, value);
        return Unit.INSTANCE;
    }
}
