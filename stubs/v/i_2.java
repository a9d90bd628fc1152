// Stand-in for the camera library's camera error code (obfuscated v.i_2).
package v;

public final class i_2 {
    public final int code;

    public i_2(int code) {
        this.code = code;
    }
}
