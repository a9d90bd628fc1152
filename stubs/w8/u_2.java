// Stand-in for the Kotlin library's mapOf(pairs) (obfuscated w8.u_2.d): an insertion-ordered map.
package w8;

import java.util.LinkedHashMap;
import java.util.Map;

import v8.f_2;

public final class u_2 {
    public static Map d(f_2... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (f_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
