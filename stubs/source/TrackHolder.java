// Stand-in for the media player's media load data.
package source;

public final class TrackHolder {
    public int trackType;
}
