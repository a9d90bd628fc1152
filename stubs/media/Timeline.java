// Stand-in for the media player's timeline: period uids in order, each with its offset in its window.
package media;

import java.util.LinkedHashMap;
import java.util.Map;

public class Timeline {
    public final Map<Object, Long> offsets = new LinkedHashMap<>();

    public boolean isEmpty() {
        return offsets.isEmpty();
    }

    public Period getPeriod(Object uid, Period period) {
        Long offset = offsets.get(uid);
        if (offset == null) {
            throw new IllegalArgumentException("Unknown period " + uid);
        }
        period.offset = offset;
        return period;
    }
}
