// Stand-in for the camera library's camera id mapping (obfuscated m6.j0_2).
package m6;

import kotlin.text.StringsKt;

public final class j0_2 {
    // A blank system id is refused.
    public static c0.s_2 a(String systemId, Object adapter, Object metadata) {
        if (systemId == null || StringsKt.isBlank(systemId)) {
            throw new IllegalArgumentException("Invalid camera id: '" + systemId + "'");
        }
        return new c0.s_2(systemId);
    }
}
