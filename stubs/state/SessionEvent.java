// Stand-in for the media player's session event, a value given to listeners.
package state;

public final class SessionEvent {
}
