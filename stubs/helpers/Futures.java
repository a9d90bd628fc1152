// Stand-in for the futures library's callback-to-future adapter.
package helpers;

import futures.Completer;
import pending.ListenableCall;
import work.TaskHandler;

public final class Futures {
    public static ListenableCall getFuture(TaskHandler handler) {
        Completer completer = new Completer();
        try {
            completer.tag = handler.runTask(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        // Returns the completer itself, unlike the library's separate future.
        return completer;
    }
}
