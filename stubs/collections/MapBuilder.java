// Stand-in for the Kotlin library's mapOf of pairs: an ordered map, a later pair replacing an earlier key.
package collections;

import java.util.Map;

import tuples.KeyValuePair;

public final class MapBuilder {
    public static Map build(KeyValuePair... pairs) {
        return w8.u_2.d(pairs);
    }
}
