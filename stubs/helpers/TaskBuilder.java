// Stand-in for a library's task list builder.
package helpers;

import java.util.ArrayList;
import java.util.List;

import outcome.Task;

public final class TaskBuilder {
    public final List parts = new ArrayList();

    public void add(Object part) {
        parts.add(part);
    }

    public Task build() {
        return new Task(new ArrayList(parts));
    }
}
