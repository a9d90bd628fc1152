// Stand-in for the camera library's camera controls state.
package core;

import java.util.ArrayList;
import java.util.List;

public final class ControlState {
    public final Object lock = new Object();
    public Listener listener;
    public final List entries = new ArrayList();
    public int lastValue;

    public interface Listener {
        void disable();
    }
}
