// Stand-in for the media player's analytics event with no payload.
package analytics;

import core.RelayTarget;
import java.util.Objects;

public final class AnalyticsEvent implements RelayTarget {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    // Carries nothing for the state to add, so like TaskDispatcher's default it only requires one.
    @Override
    public void handleEvent(Object listener) {
        Objects.requireNonNull((PlaybackState) listener);
    }
}
