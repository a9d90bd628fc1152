// Stand-in for the media player's audio output (holder of its capabilities receiver).
package audio;

public final class AudioOutput {
    public CapabilitiesReceiver capabilitiesReceiver;
}
