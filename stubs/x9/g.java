// Stand-in for the coroutine library's flow collector (obfuscated x9.g).
package x9;

public interface g {
    Object emit(Object value, z8.c_2 cont);
}
