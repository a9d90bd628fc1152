// Stand-in for the coroutine library's Eagerly (a) and Lazily (b) sharing starts (obfuscated x9.e0_2).
package x9;

public final class e0_2 implements h0_2 {
    public static final e0_2 a = new e0_2();
    public static final e0_2 b = new e0_2();
}
