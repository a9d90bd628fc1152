// Stand-in for the camera library's auto-focus state.
package camera.tasks;

public enum AfState {
    LOCKED_FOCUSED, PASSIVE_FOCUSED
}
