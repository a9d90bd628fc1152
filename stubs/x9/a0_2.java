// Stand-in for the coroutine library's shared flow (obfuscated x9.a0_2): a replayed buffer, live collectors, a subscriber count.
package x9;

import java.util.ArrayList;
import kotlin.Unit;

public final class a0_2 implements g, f_2 {
    // the values from index p() on
    public final ArrayList<Object> buffer = new ArrayList<>();
    public long replayIndex;
    // the slowest collector's index
    public long d0;
    // buffered and queued value counts
    public int e0;
    public int f0;
    public final ArrayList<g> collectors = new ArrayList<>();
    public final Count count = new Count();

    public long p() {
        return Math.min(d0, replayIndex);
    }

    // updateBufferLocked: drops the values below the new head and takes the new indices
    public void v(long newReplayIndex, long newMinCollectorIndex, long newBufferEnd, long newQueueEnd) {
        long newHead = Math.min(newReplayIndex, newMinCollectorIndex);
        buffer.subList(0, (int) Math.max(0, Math.min(buffer.size(), newHead - p()))).clear();
        replayIndex = newReplayIndex;
        d0 = newMinCollectorIndex;
        e0 = (int) (newBufferEnd - newHead);
        f0 = (int) (newQueueEnd - newBufferEnd);
    }

    // Buffers value and hands it to every collector; never suspends.
    @Override
    public Object emit(Object value, z8.c_2 cont) {
        ArrayList<g> targets;
        synchronized (this) {
            // The buffer has no bound and emit never suspends in this stub, whatever replay or
            // extra capacity the library's shared flow would keep or drop.
            buffer.add(value);
            e0++;
            targets = new ArrayList<>(collectors);
        }
        for (g collector : targets) {
            collector.emit(value, cont);
        }
        return Unit.INSTANCE;
    }

    // A subscriber: the count goes up first, then the replay cache is sent; the collection never ends.
    @Override
    public Object i(g collector, z8.c_2 cont) {
        // The count only ever grows here, since collectors are never removed, while the library's
        // subscriptionCount drops when a subscriber's collection is cancelled.
        count.set(count.value + 1);
        ArrayList<Object> replay;
        synchronized (this) {
            replay = new ArrayList<>(buffer.subList((int) Math.max(0, replayIndex - p()), buffer.size()));
            collectors.add(collector);
        }
        for (Object value : replay) {
            collector.emit(value, cont);
        }
        return a9.a_2.COROUTINE_SUSPENDED;
    }

    // subscriptionCount
    public Count g() {
        return count;
    }

    // A state flow: each collector gets the current value, then every change.
    public static final class Count implements f_2 {
        public int value;
        // {collector, continuation}
        public final ArrayList<Object[]> collectors = new ArrayList<>();

        public void set(int next) {
            value = next;
            for (Object[] pair : new ArrayList<>(collectors)) {
                ((g) pair[0]).emit(next, (z8.c_2) pair[1]);
            }
        }

        @Override
        public Object i(g collector, z8.c_2 cont) {
            collectors.add(new Object[] {collector, cont});
            collector.emit(value, cont);
            return a9.a_2.COROUTINE_SUSPENDED;
        }
    }
}
