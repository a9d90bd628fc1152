// Stand-in for a library's built task list.
package outcome;

import java.util.List;

public final class Task {
    public final List parts;

    public Task(List parts) {
        this.parts = parts;
    }
}
