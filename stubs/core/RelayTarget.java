// Stand-in for the media player's listener event (handed a listener or a state to act on).
package core;

public interface RelayTarget {
    void handleEvent(Object event);
}
