// Stand-in for a library's precondition report (a guess: the state is not allowed).
package loading;

public final class Preconditions {
    public static void report() {
        throw new IllegalStateException();
    }
}
