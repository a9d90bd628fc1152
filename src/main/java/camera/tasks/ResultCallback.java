package camera.tasks;

/**
 * Receives a single ResultData through onResult.
 */
public interface ResultCallback {

    void onResult(FrameSource result);
}
