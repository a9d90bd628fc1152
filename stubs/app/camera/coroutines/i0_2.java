// Stand-in for the camera library's merged one-argument lambda (obfuscated app.camera.coroutines.i0_2, kind 4): clears the running job.
package app.camera.coroutines;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class i0_2 extends b9.h_2 implements j9.l_2 {
    public final Ref.ObjectRef current;

    public i0_2(Ref.ObjectRef current, z8.c_2 completion, int kind) {
        super(1, completion);
        this.current = current;
    }

    @Override
    public Object b(Object cont) {
        return new i0_2(current, (z8.c_2) cont, 4).h(Unit.INSTANCE);
    }

    @Override
    public Object h(Object result) {
        m6.be.b(result);
        current.element = null;
        return Unit.INSTANCE;
    }
}
