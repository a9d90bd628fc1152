// Stand-in for the Kotlin stdlib's index check failure.
package checks;

public final class Preconditions {
    public static void throwIndexError(String msg) {
        throw new IndexOutOfBoundsException(msg);
    }
}
