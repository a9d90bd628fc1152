// Stand-in for the media player's analytics collector: stamps events with their period and hands them to listeners.
package analytics;

import core.RelayTarget;
import events.EventDispatcher;
import java.util.HashMap;
import java.util.Map;
import source.PeriodId;

public final class AnalyticsCollector {
    public final PeriodQueue periods = new PeriodQueue();
    // Event time of the last event sent under each flag.
    public final Map<Integer, EventTime> eventTimes = new HashMap<>();
    public final EventDispatcher events = new EventDispatcher();

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(periodId);
    }

    public EventTime currentEventTime() {
        return eventTimeFor(periods.playing);
    }

    public void send(EventTime eventTime, int flag, RelayTarget event) {
        eventTimes.put(flag, eventTime);
        events.send(flag, event);
    }
}
