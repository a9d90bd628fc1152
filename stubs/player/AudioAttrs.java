// Stand-in for the media player's audio attributes.
package player;

public final class AudioAttrs {
}
