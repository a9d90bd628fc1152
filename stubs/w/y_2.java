// Stand-in for the camera library's Camera2 backend (obfuscated w.y_2).
package w;

import java.util.LinkedHashSet;
import java.util.Set;

public final class y_2 {
    public final Object f = new Object();
    public final Set<i0_2> g = new LinkedHashSet<>();
    public final d3_2 d = new d3_2();
}
