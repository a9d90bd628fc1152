// Stand-in for the camera library's image proxy.
package core;

public interface ImageHandle {
    TagBundle getInfo();

    void close();
}
