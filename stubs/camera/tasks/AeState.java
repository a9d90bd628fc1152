// Stand-in for the camera library's auto-exposure state.
package camera.tasks;

public enum AeState {
    CONVERGED
}
