// Stand-in for the media player's timed metadata.
package player;

public final class MetadataRecord {
}
