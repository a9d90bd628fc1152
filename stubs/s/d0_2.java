// Stand-in for the camera library's merged suspend lambdas (obfuscated s.d0_2): 8 processes a queued item, 9 runs a channel flow's producer block.
package s;

import kotlin.Unit;

/**
 * On first resume, kind 8 passes its item to the owner's process, any other kind collects the
 * owner flow into the receiver.
 */
public final class d0_2 extends b9.h_2 implements j9.p_2 {
    public final int kind;
    public final Object owner;
    public final Object item;
    public Object receiver;
    public int label;

    public d0_2(Object owner, Object item, z8.c_2 completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    public d0_2(Object owner, z8.c_2 completion, int kind) {
        this(owner, null, completion, kind);
    }

    @Override
    public Object f(Object value, Object cont) {
        return ((d0_2) g(value, (z8.c_2) cont)).h(Unit.INSTANCE);
    }

    @Override
    public z8.c_2 g(Object value, z8.c_2 completion) {
        d0_2 copy = new d0_2(owner, item, completion, kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public Object h(Object result) {
        m6.be.b(result);
        if (label == 1) {
            return result;
        }
        label = 1;
        if (kind == 8) {
            return ((a6.d_2) owner).process.f(item, this);
        }
        return ((y9.e_2) owner).collectTo((w9.u_2) receiver, this);
    }
}
