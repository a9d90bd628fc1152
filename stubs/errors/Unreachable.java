// Stand-in for the camera library's null-argument failure (AutoValue "Null x").
package errors;

public final class Unreachable {
    public static void fail(String msg) {
        throw new NullPointerException(msg);
    }
}
