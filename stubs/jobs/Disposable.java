// Stand-in for the coroutine library's disposable handle.
package jobs;

public interface Disposable {
    void dispose();
}
