// Stand-in for the futures library's resolver (attaches a completer, returns a tag).
package work;

import futures.Completer;

public interface TaskHandler {
    Object runTask(Completer completer);
}
