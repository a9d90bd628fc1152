// Stand-in for the media player's session state around its player.
package player;

public final class SessionState {
    public final PlayerImpl player;

    public SessionState(PlayerImpl player) {
        this.player = player;
    }
}
