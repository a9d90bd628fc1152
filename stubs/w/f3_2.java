// Stand-in for the camera library's close-all request (obfuscated w.f3_2).
package w;

public final class f3_2 {
    // completed once handled
    public final u9.n_2 a = new u9.n_2(null);
}
