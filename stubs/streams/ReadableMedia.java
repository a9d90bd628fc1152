// Stand-in for the media library's chunk content.
package streams;

public final class ReadableMedia {
    public byte[] data;
}
