// Stand-in for the camera library's camera open error (obfuscated w.h_2).
package w;

public final class h_2 {
    public final h2_2 kind;
    public final v.i_2 code;
    public final Throwable cause;

    public h_2(h2_2 kind, v.i_2 code, Throwable cause, int mask) {
        this.kind = kind;
        this.code = code;
        this.cause = cause;
    }
}
