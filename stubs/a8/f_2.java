// Stand-in for the camera library's camera open request holder (obfuscated a8.f_2).
package a8;

public final class f_2 {
    public m6.xf U;
}
