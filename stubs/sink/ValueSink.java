// Stand-in for the camera library's value observer (also a holder of its target).
package sink;

public class ValueSink {
    public Object target;
    public Object value;
    public Throwable error;

    public void onNewValue(Object v) {
        value = v;
    }

    public void onError(Throwable t) {
        error = t;
    }
}
