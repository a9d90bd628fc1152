// Stand-in for the Kotlin library's lazy value: computed on the first getValue().
package memo;

import java.util.function.Supplier;

public final class Memo {
    public final Supplier initializer;
    public Object value;
    public boolean initialized;

    public Memo(Supplier initializer) {
        this.initializer = initializer;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.get();
            initialized = true;
        }
        return value;
    }
}
