// Stand-in for the camera library's graph session holder (obfuscated s.z_2).
package s;

public final class z_2 {
    public i1_2 session;

    public static i1_2 m(z_2 holder) {
        return holder.session;
    }
}
