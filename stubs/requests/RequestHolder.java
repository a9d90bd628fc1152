// Stand-in for the camera library's request holder and its callback registry.
package requests;

import java.util.ArrayList;
import java.util.List;

public final class RequestHolder {
    public final List<RequestCallback> registry = new ArrayList<>();
}
