// Stand-in for the media library's stored chunk.
package chunks;

public final class ChunkEntry {
    public final long timeUs;
    public final byte[] data;

    public ChunkEntry(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
