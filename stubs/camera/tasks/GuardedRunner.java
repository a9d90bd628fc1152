// Stand-in for the camera library's runner that opens a gate and runs under a guard.
package camera.tasks;

public final class GuardedRunner {
    public Object gate;
    public Object guard;
}
