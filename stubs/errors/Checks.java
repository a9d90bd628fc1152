// Stand-in for the Kotlin library's argument check failure.
package errors;

public final class Checks {
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
