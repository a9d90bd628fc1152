// Stand-in for the Kotlin library's captured long variable (obfuscated k9.o_2).
package k9;

public final class o_2 {
    public long U;
}
