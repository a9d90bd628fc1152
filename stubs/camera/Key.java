// Stand-in for the camera library's registry key; keys with one id belong together.
package camera;

public final class Key {
    public final String id;

    public Key(String id) {
        this.id = id;
    }
}
