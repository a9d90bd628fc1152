// Stand-in for a plugin's lifecycle observer bound to its callback and host.
package component;

import androidx.fragment.app.o0_2;

public final class LifecycleObserver {
    public final int kind;
    public final LifecycleCallback callback;
    public final o0_2 host;

    public LifecycleObserver(int kind, LifecycleCallback callback, o0_2 host) {
        this.kind = kind;
        this.callback = callback;
        this.host = host;
    }
}
