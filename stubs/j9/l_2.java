// Stand-in for the Kotlin library's one-argument function (obfuscated j9.l_2).
package j9;

public interface l_2 {
    Object b(Object value);
}
