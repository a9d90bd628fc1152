// Stand-in for the media player's load event info.
package analytics;

public final class EventInfo {
}
