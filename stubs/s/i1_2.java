// Stand-in for the camera library's capture session (obfuscated s.i1_2): records each submission and returns its deferred.
package s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class i1_2 {
    public boolean closed;
    public final ArrayList<Object> requests = new ArrayList<>();
    public final ArrayList<u9.n_2> results = new ArrayList<>();

    public u9.n_2 a(Map settings, h1_2 type, g1_2 tag) {
        return submit(settings);
    }

    public u9.n_2 d(List requests, h1_2 type) {
        return submit(requests);
    }

    public u9.n_2 i(a_2 request, Map settings) {
        return submit(request);
    }

    // A closed session refuses submissions.
    u9.n_2 submit(Object request) {
        if (closed) {
            throw new IllegalStateException("Session is closed");
        }
        u9.n_2 result = new u9.n_2(null);
        requests.add(request);
        results.add(result);
        return result;
    }
}
