// Stand-in for the Kotlin library's closeFinally (obfuscated m6.e1_2).
package m6;

import java.io.Closeable;
import java.io.IOException;

public final class e1_2 {
    // Closes; a close failure is added to cause when there is one.
    public static void a(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
