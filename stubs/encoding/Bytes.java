// Stand-in for the media library's chunk encoder.
package encoding;

import java.nio.ByteBuffer;

import streams.ReadableMedia;

public final class Bytes {
    // The duration as 8 big-endian bytes, then the content.
    public static byte[] encode(long durationUs, ReadableMedia media) {
        return ByteBuffer.allocate(8 + media.data.length).putLong(durationUs).put(media.data).array();
    }
}
