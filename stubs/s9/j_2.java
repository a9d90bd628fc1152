// Stand-in for the Kotlin library's string functions (obfuscated s9.j_2): blank test, trim and starts-with.
package s9;

public final class j_2 {
    // isBlank: empty or whitespace only.
    public static boolean f(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // trim: without leading and trailing whitespace.
    public static CharSequence k(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    // startsWith, optionally ignoring case.
    public static boolean i(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
