// Stand-in for the media player's network type tracker: keeps the last code.
package common;

import java.util.concurrent.Executor;

public final class NetworkStateTracker {
    public final Executor executor;
    public int state;

    public NetworkStateTracker(Executor executor) {
        this.executor = executor;
    }

    public void update(int state) {
        // Only stores the code; the media library's tracker also notifies its listeners when the
        // code changes.
        this.state = state;
    }
}
