// Stand-in for the Kotlin stdlib's string-concat helper (index messages).
package util;

public final class HashUtils {
    public static String outOfBoundsMessage(int i, int size, String a, String b) {
        return a + i + b + size;
    }
}
