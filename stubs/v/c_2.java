// Stand-in for the camera library's state event (obfuscated v.c_2).
package v;

public final class c_2 {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }
}
