// Stand-in for the Kotlin library's pair (v8.f_2) under its Java name: a key and its value for MapBuilder.
package tuples;

public final class KeyValuePair extends v8.f_2 {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
