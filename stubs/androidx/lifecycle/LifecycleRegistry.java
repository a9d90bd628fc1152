// Stand-in for androidx's lifecycle registry; a(observer) is addObserver.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistry {
    public final List observers = new ArrayList();

    public void a(Object observer) {
        // Only stores the observer, whereas androidx's addObserver also moves the observer up to
        // the current state.
        observers.add(observer);
    }
}
