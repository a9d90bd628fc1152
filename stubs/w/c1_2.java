// Stand-in for the camera library's camera lookup (obfuscated w.c1_2).
package w;

import java.util.HashMap;

public final class c1_2 {
    public final HashMap<String, Object> cameras = new HashMap<>();

    public Object d(String id) {
        return cameras.get(id);
    }
}
