// Stand-in for the coroutine library's segment whose cell a select can cancel.
package segments;

import java.util.List;

public interface CancellableSegment {
    void onCancellation(int index, List clauses);
}
