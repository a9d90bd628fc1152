// Stand-in for the media library's soft assertion: logs a failed check, never throws.
package checks;

import android.util.Log;

public final class AssertionLog {
    public static void log(String msg) {
        Log.e("AssertionLog", msg);
    }
}
