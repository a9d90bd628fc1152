// Stand-in for the camera library's one-way gate.
package concurrency;

public final class Gate {
    public volatile boolean open;

    public void open() {
        open = true;
    }
}
