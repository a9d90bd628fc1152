// Stand-in for the camera library's pruning processing queue (obfuscated a6.d_2).
package a6;

public final class d_2 {
    // the items waiting to run
    public final kotlin.collections.ArrayDeque U = new kotlin.collections.ArrayDeque();
    // prunes U in place
    public final j9.l_2 V;
    // new items
    public final w9.h_2 Z;
    // suspend (item, continuation): processes one item
    public final j9.p_2 process;

    public d_2(w9.h_2 Z, j9.l_2 V, j9.p_2 process) {
        this.Z = Z;
        this.V = V;
        this.process = process;
    }

    // The queue ends: its channel closes with the failure, if any.
    public static void a(d_2 queue, Throwable failure) {
        queue.Z.close(failure);
    }
}
