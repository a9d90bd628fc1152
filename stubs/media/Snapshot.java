// Stand-in for the media player's snapshot, a value stored on the player.
package media;

public final class Snapshot {
}
