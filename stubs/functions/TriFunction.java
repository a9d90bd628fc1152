// Stand-in for the Kotlin library's three-argument function.
package functions;

public interface TriFunction {
    Object invoke(Object first, Object second, Object third);
}
