// Stand-in for the camera library's open callback (obfuscated w.i_2): keeps the device or error it gets.
package w;

public final class i_2 {
    public Object device;
    public h_2 error;

    public void b(Object device, h_2 error) {
        this.device = device;
        this.error = error;
    }
}
