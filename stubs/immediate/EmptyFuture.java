// Stand-in for the futures library's immediate future, done with null.
package immediate;

import futures.Completer;
import pending.ListenableCall;

public final class EmptyFuture {
    public static final ListenableCall INSTANCE = new Completer();

    static {
        ((Completer) INSTANCE).set(null);
    }
}
