// Stand-in for the camera library's camera id (obfuscated v.o_2).
package v;

public final class o_2 {
    // the id as logs show it
    public static String b(String id) {
        return "CameraId(" + id + ")";
    }
}
