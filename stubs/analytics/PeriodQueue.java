// Stand-in for the media player's queue of media periods: the one playing and the one being read ahead.
package analytics;

import source.PeriodId;

public final class PeriodQueue {
    public PeriodId playing;
    public PeriodId reading;
}
