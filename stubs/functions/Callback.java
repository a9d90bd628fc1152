// Stand-in for the Kotlin library's one-argument function under its Java name (j9.l_2).
package functions;

import j9.l_2;

public interface Callback extends l_2 {
    Object apply(Object input);

    @Override
    default Object b(Object value) {
        return apply(value);
    }
}
