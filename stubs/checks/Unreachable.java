// Stand-in for the Kotlin library's check failure (an instance serves as a no-op listener).
package checks;

public final class Unreachable {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
