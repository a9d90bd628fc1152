// Stand-in for the Kotlin library's failed Result (obfuscated v8.g).
package v8;

public final class g {
    public final Throwable exception;

    public g(Throwable exception) {
        this.exception = exception;
    }
}
