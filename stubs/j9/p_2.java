// Stand-in for the Kotlin library's two-argument function (obfuscated j9.p_2); a suspend lambda takes its continuation second.
package j9;

public interface p_2 {
    Object f(Object first, Object second);
}
