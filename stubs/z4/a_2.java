// Stand-in for the window library's layout component (obfuscated z4.a_2): keeps each listener with its executor.
package z4;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class a_2 {
    public final LinkedHashMap<Consumer, Executor> listeners = new LinkedHashMap<>();

    public void b(Activity activity, Executor executor, Consumer listener) {
        listeners.put(listener, executor);
    }

    public void unregister(Consumer listener) {
        listeners.remove(listener);
    }
}
