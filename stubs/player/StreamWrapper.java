// Stand-in for the media extractor's format wrapper.
package player;

public final class StreamWrapper {
    public final StreamHolder holder;

    public StreamWrapper(StreamHolder holder) {
        this.holder = holder;
    }
}
