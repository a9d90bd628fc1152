// Stand-in for the media player's state transform.
package player;

public interface Transform {
    Object apply(Object value);
}
