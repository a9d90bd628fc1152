// Stand-in for the camera library's executor that queues tasks on an executor service.
package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Queueing implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service;

    public Queueing(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            service.execute(task);
        }
    }
}
