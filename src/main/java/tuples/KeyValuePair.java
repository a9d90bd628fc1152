package tuples;

/**
 * Two values kept together, e.g. a key and its value for MapBuilder.
 */
public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
