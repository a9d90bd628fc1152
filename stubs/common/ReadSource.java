// Stand-in for the media extractor's timed reader.
package common;

public interface ReadSource {
    void readInto(long position, ReadBuffer buffer);
}
