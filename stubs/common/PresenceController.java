// Stand-in for the media player's device label; the same string as platform.BuildInfo.DESCRIPTION.
package common;

import platform.BuildInfo;

public final class PresenceController {
    public static final String label = BuildInfo.DESCRIPTION;
}
