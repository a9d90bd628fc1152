// Stand-in for the camera library's camera identifier (obfuscated c0.s_2).
package c0;

public final class s_2 {
    public final String id;

    public s_2(String id) {
        this.id = id;
    }
}
