// Stand-in for the window library's layout tracker (obfuscated y4.b_2).
package y4;

public final class b_2 {
    public final z4.a_2 c = new z4.a_2();
}
