// Stand-in for the media library's loaded-chunk description.
package chunks;

import streams.ReadableMedia;

public final class ChunkInfo {
    public long timeUs;
    public long durationUs;
    public long endTimeUs;
    public ReadableMedia content;
}
