// Stand-in for the window library's unregister action (obfuscated y4.i_2).
package y4;

import java.util.function.Consumer;

public final class i_2 implements Runnable {
    public final b_2 tracker;
    public final Consumer listener;

    public i_2(b_2 tracker, Consumer listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void run() {
        tracker.c.unregister(listener);
    }
}
