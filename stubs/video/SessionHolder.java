// Stand-in for the media player's holder of a playback session.
package video;

import player.SessionState;

public final class SessionHolder {
    public final SessionState session;

    public SessionHolder(SessionState session) {
        this.session = session;
    }
}
