// Stand-in for androidx's FileProvider: the content URI of a file under the app's cache root.
package f1;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class c_2 {
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            // The cache dir, under the fixed name cache, is the only root here; FileProvider reads
            // its roots and names from the provider's XML meta-data.
            String root = context.getCacheDir().getCanonicalPath();
            if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            // content://<authority>/cache/<path below the root>
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/cache" + Uri.encode(path.substring(root.length()), "/")).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}
