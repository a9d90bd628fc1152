// Stand-in for the Kotlin stdlib's string-concat helper.
package text;

public final class HashUtils {
    public static String prefixWith(int v, String prefix) {
        return prefix + v;
    }
}
