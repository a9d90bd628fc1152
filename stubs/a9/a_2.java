// Stand-in for the coroutine library's suspension marker (obfuscated a9.a_2).
package a9;

/**
 * Kotlin's enum also holds UNDECIDED and RESUMED.
 */
public enum a_2 {
    COROUTINE_SUSPENDED
}
