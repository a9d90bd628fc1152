// Stand-in for the camera library's camera info, the source of a camera's state.
package camera.tasks;

import androidx.lifecycle.LiveData;

public final class CameraStateSource {
    public final LiveData state = new LiveData();

    public LiveData getState() {
        return state;
    }
}
