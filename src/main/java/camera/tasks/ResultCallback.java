package camera.tasks;

/**
 * Receives a single FrameSource through onResult.
 */
public interface ResultCallback {

    void onResult(FrameSource result);
}
