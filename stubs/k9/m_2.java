// Stand-in for the Kotlin library's captured boolean variable (obfuscated k9.m_2).
package k9;

public final class m_2 {
    public boolean U;
}
