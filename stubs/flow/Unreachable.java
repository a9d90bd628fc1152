// Stand-in for the Kotlin library's error of a `when` that matched no branch.
package flow;

public final class Unreachable {
    public static void unreachable() {
        // Kotlin throws NoWhenBranchMatchedException here; this stub throws IllegalStateException
        // instead.
        throw new IllegalStateException("No when branch matched");
    }
}
