// Stand-in for the media extractor's stream info.
package extractor;

public final class StreamInfo {
    public int sampleRate;
    public long totalSamples;
}
