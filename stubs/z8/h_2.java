// Stand-in for the coroutine library's empty context (obfuscated z8.h_2).
package z8;

public final class h_2 {
    public static final h_2 U = new h_2();
}
