// Stand-in for the media player's media period id: a period uid, and the index of a sub-period (-1 for none).
package source;

import java.util.Objects;

public final class PeriodId {
    public final Object uid;
    public final int subIndex;

    public PeriodId(Object uid, int subIndex) {
        this.uid = uid;
        this.subIndex = subIndex;
    }

    public boolean isSubPeriod() {
        return subIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeriodId && ((PeriodId) o).uid.equals(uid) && ((PeriodId) o).subIndex == subIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, subIndex);
    }
}
