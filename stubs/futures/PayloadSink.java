// Stand-in for the futures library's payload sink (a one-method callback).
package futures;

public interface PayloadSink {
    void forward(Object t);
}
