// Stand-in for the camera library's closeable (no checked exception).
package camera;

public interface Closeable {
    void close();
}
