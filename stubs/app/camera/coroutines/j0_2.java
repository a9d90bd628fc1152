// Stand-in for the camera library's capture config lookup (obfuscated app.camera.coroutines.j0_2).
package app.camera.coroutines;

import java.util.ArrayList;
import java.util.Set;

import camera.tasks.b2_2;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class j0_2 {
    // the builder over the set's configs
    public final Lazy e;
    // its merged config
    public final Lazy f;
    public final ArrayList<Object> items = new ArrayList<>();

    public j0_2(Set useCases, boolean flag) {
        e = LazyKt.lazy(() -> {
            b2_2 builder = new b2_2();
            for (Object useCase : useCases) {
                builder.a(((c0.j2_2) useCase).o);
            }
            return builder;
        });
        f = LazyKt.lazy(() -> ((b2_2) e.getValue()).b());
    }

    public void a(camera.tasks.y0_2 item) {
        items.add(item);
    }
}
