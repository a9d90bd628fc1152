// Stand-in for the media player's position-discontinuity report given to listeners.
package player;

public final class Discontinuity {
    public final int reason;
    public final long position;
    public final int index;

    public Discontinuity(int reason, long position, int index) {
        this.reason = reason;
        this.position = position;
        this.index = index;
    }
}
