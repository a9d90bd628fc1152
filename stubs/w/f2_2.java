// Stand-in for the camera library's running graph (obfuscated w.f2_2).
package w;

public final class f2_2 {
    public boolean stopped;

    // stop
    public void o() {
        stopped = true;
    }
}
