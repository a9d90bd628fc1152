// Stand-in for the camera library's executor that marks the thread it runs on.
package executors;

public final class ThreadMarkingExecutor {
    public final ThreadLocal<Boolean> onThread = new ThreadLocal<>();
}
