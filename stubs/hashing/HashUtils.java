// Stand-in for the Kotlin data-class hash step: adds a field's hash, then multiplies.
package hashing;

public final class HashUtils {
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
