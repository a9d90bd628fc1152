// Stand-in for the camera library's state item (obfuscated camera.tasks.y0_2); only passed along.
package camera.tasks;

public final class y0_2 {
}
