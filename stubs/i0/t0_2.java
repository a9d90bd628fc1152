// Stand-in for the camera library's capture settings (obfuscated i0.t0_2): template type and fps range.
package i0;

import android.util.Range;

public final class t0_2 {
    public final int c;
    public final Range fps;

    public t0_2(int c, Range fps) {
        this.c = c;
        this.fps = fps;
    }

    public Range a() {
        return fps;
    }
}
