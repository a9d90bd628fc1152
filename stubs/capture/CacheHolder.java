// Stand-in for the camera library's cache owner of a registry.
package capture;

import registry.Registry;

public final class CacheHolder {
    public final Registry registry = new Registry();
}
