// Stand-in for the Kotlin library's Unit (obfuscated v8.m_2).
package v8;

public final class m_2 {
    public static final m_2 a = new m_2();
}
