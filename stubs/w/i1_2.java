// Stand-in for the camera library's state listener (obfuscated w.i1_2).
package w;

public interface i1_2 {
    void y(Object state);
}
