// Stand-in for the camera library's request type (obfuscated s.h1_2).
package s;

public enum h1_2 {
    DEFAULT
}
