// Stand-in for the Kotlin library's string concatenation (obfuscated o6.k0_2).
package o6;

public final class k0_2 {
    public static String f(String first, String second, String third) {
        return first + second + third;
    }
}
