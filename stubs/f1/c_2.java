// Stand-in for androidx's FileProvider: the content URI of a file under one of the app's known roots.
package f1;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class c_2 {
    public static Uri getUriForFile(Context context, String authority, File file) {
        String[] names = {"cache", "files"};
        File[] roots = {context.getCacheDir(), context.getFilesDir()};
        try {
            String path = file.getCanonicalPath();
            for (int i = 0; i < roots.length; i++) {
                String root = roots[i].getCanonicalPath();
                if (path.equals(root) || path.startsWith(root + File.separator)) {
                    // content://<authority>/<root name>/<path below the root>
                    String below = path.substring(root.length());
                    return new Uri.Builder().scheme("content").authority(authority)
                            .encodedPath("/" + names[i] + Uri.encode(below, "/")).build();
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}
