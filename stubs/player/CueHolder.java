// Stand-in for the media player's cue group holder.
package player;

public final class CueHolder {
}
