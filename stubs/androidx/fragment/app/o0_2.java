// Stand-in for androidx's fragment host (obfuscated androidx.fragment.app.o0_2) and its lifecycle.
package androidx.fragment.app;

import androidx.lifecycle.LifecycleRegistry;

public final class o0_2 {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();

    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }
}
