package tuples;

/**
 * Two values kept together, e.g. a key and its value for MapBuilder: the Kotlin library's pair.
 */
public final class KeyValuePair extends v8.f_2 {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
