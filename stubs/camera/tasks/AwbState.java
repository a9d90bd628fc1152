// Stand-in for the camera library's auto-white-balance state.
package camera.tasks;

public enum AwbState {
    CONVERGED
}
