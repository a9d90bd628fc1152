// Stand-in for the Kotlin library's failed check(): throws with the check's message.
package diagnostics;

public final class AssertionLog {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
