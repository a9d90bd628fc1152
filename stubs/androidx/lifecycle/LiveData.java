// Stand-in for the lifecycle library's observable value that a camera's state is read from.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class LiveData {
    public final List observers = new ArrayList();

    public void removeObserver(d0_2 observer) {
        // This stub makes no main-thread check, unlike androidx, which throws when removeObserver
        // is called off the main thread.
        observers.remove(observer);
    }
}
