// Stand-in for the media player's snapshot tag, a value that is dropped.
package player;

public final class Tag {
}
