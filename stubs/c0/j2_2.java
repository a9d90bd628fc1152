// Stand-in for the camera library's use-case config (obfuscated c0.j2_2): holds its capture config.
package c0;

public final class j2_2 {
    public final camera.tasks.c2_2 o;

    public j2_2(camera.tasks.c2_2 o) {
        this.o = o;
    }
}
