// Stand-in for the coroutine library's failed channel result (obfuscated w9.n_2): full or empty.
package w9;

public class n_2 {
}
