// Stand-in for the coroutine library's Channel() factory (obfuscated m6.fe).
package m6;

public final class fe {
    public static w9.h_2 a(int capacity, w9.a_2 overflow, Object onUndelivered, int mask) {
        // Ignores overflow and onUndelivered, unlike Kotlin's Channel(), which honours both.
        return new w9.h_2(capacity);
    }
}
