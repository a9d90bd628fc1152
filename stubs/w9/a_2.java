// Stand-in for the coroutine library's buffer overflow policy (obfuscated w9.a_2); only SUSPEND is used.
package w9;

public enum a_2 {
    SUSPEND
}
