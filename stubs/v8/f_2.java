// Stand-in for the Kotlin library's Pair (obfuscated v8.f_2).
package v8;

public class f_2 {
    public final Object first;
    public final Object second;

    public f_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
