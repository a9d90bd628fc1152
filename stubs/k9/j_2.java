// Stand-in for the Kotlin library's intrinsics (obfuscated k9.j_2): null-safe equality.
package k9;

public final class j_2 {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
