// Stand-in for the camera library's event carrying a y0_2 (obfuscated camera.tasks.x0_2).
package camera.tasks;

public final class x0_2 {
    public final y0_2 U;

    public x0_2(y0_2 U) {
        this.U = U;
    }
}
