// Stand-in for the media library's parsable byte array.
package common;

public final class ReadBuffer {
    public byte[] data;
    public int position;
    public int limit;
}
