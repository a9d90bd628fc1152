// Stand-in for the media player's network type tracker: keeps the last code and tells its listeners.
package common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class NetworkStateTracker {
    public final Executor executor;
    public final List<IntConsumer> listeners = new ArrayList<>();
    public int state;

    public NetworkStateTracker(Executor executor) {
        this.executor = executor;
    }

    public void update(int state) {
        this.state = state;
        for (IntConsumer listener : listeners) {
            listener.accept(state);
        }
    }
}
