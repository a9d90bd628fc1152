// Stand-in for the media library's number helpers.
package common;

public final class Numbers {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
