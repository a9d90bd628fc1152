// Stand-in for the camera library's capture config (obfuscated camera.tasks.c2_2).
package camera.tasks;

public final class c2_2 {
    public final i0.t0_2 g;

    public c2_2(i0.t0_2 g) {
        this.g = g;
    }
}
