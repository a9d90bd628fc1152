// Stand-in for the Kotlin library's file-system exception (obfuscated g9.b_2).
package g9;

import java.io.File;
import java.io.IOException;

public class b_2 extends IOException {
    public b_2(File file, File other, String reason) {
        super(file + (other != null ? " -> " + other : "") + (reason != null ? ": " + reason : ""));
    }
}
