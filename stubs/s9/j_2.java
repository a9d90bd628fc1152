// Stand-in for the Kotlin library's string functions (obfuscated s9.j_2): blank test, trim and starts-with.
package s9;

import kotlin.text.StringsKt;

public final class j_2 {
    // isBlank: empty or whitespace only.
    public static boolean f(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    // trim: without leading and trailing whitespace.
    public static CharSequence k(CharSequence text) {
        return StringsKt.trim(text);
    }

    // startsWith, optionally ignoring case.
    public static boolean i(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
