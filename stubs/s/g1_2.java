// Stand-in for the camera library's request tag (obfuscated s.g1_2).
package s;

public final class g1_2 {
    public static final g1_2 b = new g1_2();
}
