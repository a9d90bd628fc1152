// Stand-in for the media player's state checks.
package checks;

public final class Checks {
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
