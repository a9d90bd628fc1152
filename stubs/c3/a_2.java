// Stand-in for the window library's direct executor (obfuscated c3.a_2, kind 1): runs each task at once.
package c3;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
