// Stand-in for the Kotlin stdlib's NotImplementedError.
package errors;

public final class UnsupportedException extends RuntimeException {
    public UnsupportedException(String msg) {
        super(msg);
    }
}
