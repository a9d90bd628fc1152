// Stand-in for the Kotlin library's captured object variable (obfuscated k9.p_2).
package k9;

public final class p_2 {
    public Object U;
}
