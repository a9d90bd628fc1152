// Stand-in for the Kotlin library's suspend function marker.
package continuations;

public interface SuspendBlock {
}
