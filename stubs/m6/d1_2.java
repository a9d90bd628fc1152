// Stand-in for the Kotlin library's stream copy (obfuscated m6.d1_2).
package m6;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class d1_2 {
    public static long a(InputStream in, OutputStream out) throws IOException {
        byte[] chunk = new byte[8192];
        long total = 0;
        for (int n = in.read(chunk); n >= 0; n = in.read(chunk)) {
            out.write(chunk, 0, n);
            total += n;
        }
        return total;
    }
}
