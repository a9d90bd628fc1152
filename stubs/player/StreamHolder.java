// Stand-in for the media player's stream format holder.
package player;

public final class StreamHolder {
}
