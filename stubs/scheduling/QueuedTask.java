// Stand-in for the recorder plugin's queued task.
package scheduling;

public interface QueuedTask {
    void run();
}
