// Stand-in for the media player's listener set: delivers each event to every listener in order.
package events;

import core.RelayTarget;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.function.Consumer;

public final class EventDispatcher {
    public final List listeners = new ArrayList();
    // Flags of the events sent so far.
    public final BitSet flags = new BitSet();

    public void send(int flag, RelayTarget event) {
        flags.set(flag);
        // A send made by a listener runs at once here; ListenerSet defers it until the current
        // event is done.
        for (Object listener : listeners) {
            event.handleEvent(listener);
        }
    }

    public static void dispatch(List listeners, Object event) {
        for (Object listener : listeners) {
            ((Consumer) listener).accept(event);
        }
    }
}
