// Stand-in for the coroutine library's mutex (obfuscated da.d_2): FIFO waiters, each handed the lock on unlock.
package da;

import java.util.ArrayDeque;
import kotlin.Unit;

public final class d_2 {
    public boolean locked;
    public final ArrayDeque<z8.c_2> waiters = new ArrayDeque<>();

    // lock: Unit, or SUSPENDED until an unlock hands it over
    public synchronized Object c(z8.c_2 cont) {
        if (locked) {
            waiters.add(cont);
            return a9.a_2.COROUTINE_SUSPENDED;
        }
        locked = true;
        return Unit.INSTANCE;
    }

    // unlock: the next waiter, resumed outside the lock, now holds it
    public void d(Object owner) {
        // The owner argument is ignored; Kotlin's unlock throws when a non-null owner differs from
        // the one holding the lock.
        z8.c_2 next;
        synchronized (this) {
            if (!locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            next = waiters.poll();
            locked = next != null;
        }
        if (next != null) {
            next.resumeWith(Unit.INSTANCE);
        }
    }
}
