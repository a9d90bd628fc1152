// Stand-in for the Kotlin library's result check (obfuscated m6.be): rethrows a failed outcome.
package m6;

public final class be {
    public static void b(Object result) {
        if (result instanceof v8.g) {
            throw t(((v8.g) result).exception);
        }
    }

    // Throws any throwable unchecked; the return type lets callers write `throw be.t(e)`.
    public static RuntimeException t(Throwable e) {
        return be.<RuntimeException>sneaky(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
