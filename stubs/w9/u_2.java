// Stand-in for the coroutine library's producer coroutine (obfuscated w9.u_2): a job that sends into its channel and closes it when done.
package w9;

public final class u_2 extends u9.l1_2 implements v_2 {
    public final h_2 channel;

    public u_2(Object context, h_2 channel) {
        super(context);
        this.channel = channel;
    }

    // trySend
    public Object l(Object element) {
        return channel.l(element);
    }

    @Override
    public Object h(Object element, z8.c_2 cont) {
        return channel.h(element, cont);
    }

    @Override
    public boolean R(Object result) {
        if (!super.R(result)) {
            return false;
        }
        channel.close(v8.h_2.a(result));
        return true;
    }
}
