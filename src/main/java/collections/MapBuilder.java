package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.KeyValuePair;

/**
 * Builds a reply map from key-value pairs, keeping their order; a later pair replaces an earlier key.
 */
public final class MapBuilder {
    public static Map build(KeyValuePair... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
