// Stand-in for the coroutine library's failure with a message.
package core;

public final class FailureCause extends RuntimeException {
    public FailureCause(String message) {
        super(message);
    }
}
