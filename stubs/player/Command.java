// Stand-in for the media player's session command, a value given to listeners.
package player;

public final class Command {
}
