// Stand-in for the media player's video size, a value passed to listeners.
package media;

public final class VideoSize {
}
