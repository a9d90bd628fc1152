// Stand-in for the Kotlin library's lazy value (obfuscated v8.j_2): computed once, on first read.
package v8;

import java.util.function.Supplier;

public final class j_2 {
    public Supplier initializer;
    public Object value;

    public j_2(Supplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
