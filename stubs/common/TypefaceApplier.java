// Stand-in for a plugin's typeface target.
package common;

import android.graphics.Typeface;

public interface TypefaceApplier {
    void apply(Typeface typeface);
}
