// Stand-in for the camera library's owner of a releasable resource.
package value;

import java.util.concurrent.atomic.AtomicReference;

public final class Owner {
    public final AtomicReference reference = new AtomicReference();
}
