// Stand-in for the media player's internal player (its owner holds the current metadata).
package engine;

public final class PlayerImpl {
    public player.PlayerImpl owner;
}
