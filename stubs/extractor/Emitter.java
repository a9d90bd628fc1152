// Stand-in for the media extractor's format emitter.
package extractor;

import player.StreamWrapper;

public interface Emitter {
    void emit(StreamWrapper wrapper);
}
