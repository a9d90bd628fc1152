// Stand-in for the camera library's stop callback (obfuscated w.r3_2): keeps the calls it gets.
package w;

import java.util.ArrayList;

public final class r3_2 {
    public final ArrayList<Object> calls = new ArrayList<>();

    public void a(Object result) {
        calls.add(result);
    }
}
