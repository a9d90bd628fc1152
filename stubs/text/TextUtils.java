// Stand-in for the text helper of a bundled library: the empty-text test.
package text;

public final class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
