// Stand-in for the camera library's camera status source (obfuscated a8.g).
package a8;

public final class g {
    public x9.b_2 Y;
}
