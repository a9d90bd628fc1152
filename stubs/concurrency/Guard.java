// Stand-in for the camera library's guard: a lock and a count of the runs it let in.
package concurrency;

public final class Guard {
    public final Object lock = new Object();
    public int entries;

    public void enter() {
        entries++;
    }
}
