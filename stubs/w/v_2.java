// Stand-in for the camera library's listener set (obfuscated w.v_2).
package w;

import java.util.ArrayList;

public final class v_2 {
    public final ArrayList<i1_2> e = new ArrayList<>();
}
