// Stand-in for a library's indexed job entry.
package helpers;

public final class IndexedJob {
    public final int index;
    public final JobTarget target;

    public IndexedJob(int index, JobTarget target) {
        this.index = index;
        this.target = target;
    }
}
