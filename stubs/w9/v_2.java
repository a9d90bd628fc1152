// Stand-in for the coroutine library's send channel (obfuscated w9.v_2).
package w9;

public interface v_2 {
    // send: Unit, or SUSPENDED until there is room
    Object h(Object element, z8.c_2 cont);
}
