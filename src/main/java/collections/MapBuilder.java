package collections;

import java.util.Map;

import tuples.KeyValuePair;

/**
 * Builds a reply map from key-value pairs, keeping their order; a later pair replaces an earlier key.
 */
public final class MapBuilder {
    public static Map build(KeyValuePair... pairs) {
        return w8.u_2.d(pairs);
    }
}
