// Stand-in for the media player's analytics event time: the period an event belongs to.
package analytics;

import source.PeriodId;

public final class EventTime {
    public final PeriodId periodId;

    public EventTime(PeriodId periodId) {
        this.periodId = periodId;
    }
}
