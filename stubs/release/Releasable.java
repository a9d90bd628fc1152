// Stand-in for the camera library's releasable resource.
package release;

public interface Releasable {
    void release();
}
