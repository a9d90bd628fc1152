// Stand-in for the media player's audio attributes.
package attributes;

public final class PlaybackAttributes {
}
