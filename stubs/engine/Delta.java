// Stand-in for the media player's decoder counters (also player.Handle and state.Counters).
package engine;

public final class Delta {
    public int primaryCount;
    public int secondaryCount;
}
