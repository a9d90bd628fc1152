// Stand-in for the recorder plugin's recording config.
package recording;

public final class RecordConfig {
    public int sampleRate = 44100;
    public int numChannels = 1;
}
