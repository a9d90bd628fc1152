// Stand-in for the Kotlin library's File.readBytes: the whole file's bytes.
package m6;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class f1_2 {
    public static byte[] a(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
