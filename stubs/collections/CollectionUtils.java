// Stand-in for the Kotlin stdlib's toList.
package collections;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Iterable items) {
        // Always a new modifiable ArrayList here, while Kotlin's toList gives shared read-only
        // lists for zero or one item.
        List list = new ArrayList();
        for (Object o : items) list.add(o);
        return list;
    }
}
