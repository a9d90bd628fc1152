// Stand-in for the media player's period, filled by Timeline.getPeriod.
package media;

public final class Period {
    public long offset;
}
