// Stand-in for the Kotlin library's error helpers (obfuscated c7.b0_2).
package c7;

public final class b0_2 {
    // error(message)
    public static void m(String message) {
        throw new IllegalStateException(message);
    }

    // a refused argument
    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }
}
