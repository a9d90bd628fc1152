// Stand-in for the camera preview's value sink.
package preview;

public interface ValueSink {
    void deliver(Object value);
}
