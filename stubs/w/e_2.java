// Stand-in for the camera library's state listener that keeps what it gets (obfuscated w.e_2).
package w;

import java.util.ArrayList;

public final class e_2 implements i1_2 {
    public final ArrayList<Object> states = new ArrayList<>();

    @Override
    public void y(Object state) {
        states.add(state);
    }
}
