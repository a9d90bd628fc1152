// Stand-in for the camera library's camera error kind (obfuscated w.h2_2).
package w;

public enum h2_2 {
    CAMERA2_EXCEPTION
}
