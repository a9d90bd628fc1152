// Stand-in for the media player's audio output track.
package audio;

public final class OutputTrack {
}
