// Stand-in for the camera library's observer of a camera's state.
package camera.tasks;

import androidx.lifecycle.d0_2;

public final class StateObserver implements d0_2 {
}
