// Stand-in for the coroutine library's flow (obfuscated x9.f_2).
package x9;

public interface f_2 {
    // collect
    Object i(g collector, z8.c_2 cont);
}
