// Stand-in for the camera library's camera status state (obfuscated w.c0_2).
package w;

import java.util.HashMap;

public final class c0_2 {
    public final HashMap<String, Object> statuses = new HashMap<>();
}
