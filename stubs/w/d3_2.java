// Stand-in for the camera library's camera controller (obfuscated w.d3_2): its state and request queue.
package w;

public final class d3_2 {
    public final Graph a = new Graph();
    public a6.d_2 e;

    public static final class Graph {
        public final Signals a = new Signals();
    }

    public static final class Signals {
        // completed on shutdown
        public final u9.n_2 b0 = new u9.n_2(null);
    }
}
