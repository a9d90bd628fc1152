// Stand-in for a sharing start's command transform (obfuscated x9.g0_2): START while someone subscribes, else STOP.
package x9;

public final class g0_2 implements functions.TriFunction {
    /**
     * started is ignored, so every strategy maps the count this way, while the library's Eagerly
     * and Lazily never emit STOP.
     */
    public g0_2(h0_2 started, z8.c_2 completion) {
    }

    // (collector, subscription count, continuation)
    @Override
    public Object invoke(Object collector, Object count, Object cont) {
        return ((g) collector).emit((Integer) count > 0 ? d0_2.START : d0_2.STOP, (z8.c_2) cont);
    }
}
