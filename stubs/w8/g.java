// Stand-in for the Kotlin library's ArrayDeque (obfuscated w8.g).
package w8;

public final class g extends java.util.ArrayDeque<Object> {
}
