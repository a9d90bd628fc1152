// Stand-in for the media library's chunk store.
package chunks;

import java.util.ArrayList;
import java.util.List;

public final class ChunkBuffer {
    public final List<ChunkEntry> entries = new ArrayList<>();
    public final List<ChunkEntry> emitted = new ArrayList<>();
    // -9223372036854775807 (unset) emits every chunk.
    public long keepAheadDurationUs = -9223372036854775807L;

    public void emit(ChunkEntry entry) {
        emitted.add(entry);
    }
}
