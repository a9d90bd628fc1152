// Stand-in for the Kotlin library's Result (obfuscated v8.h_2): a boxed outcome, a v8.g when failed.
package v8;

public final class h_2 {
    public final Object value;

    public h_2(Object value) {
        this.value = value;
    }

    // exceptionOrNull of an unboxed outcome
    public static Throwable a(Object value) {
        return value instanceof g ? ((g) value).exception : null;
    }
}
