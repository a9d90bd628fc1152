// Stand-in for the camera library's capture config builder (obfuscated camera.tasks.b2_2): merges the added configs.
package camera.tasks;

import android.util.Range;

import java.util.ArrayList;

public final class b2_2 {
    public final ArrayList<c2_2> configs = new ArrayList<>();

    public void a(c2_2 config) {
        configs.add(config);
    }

    // The first template that is not -1 and the first fps range; with none, the unspecified range 0-0.
    public c2_2 b() {
        int template = -1;
        Range fps = null;
        for (c2_2 config : configs) {
            if (template == -1) {
                template = config.g.c;
            }
            if (fps == null) {
                fps = config.g.a();
            }
        }
        return new c2_2(new i0.t0_2(template, fps != null ? fps : new Range<>(0, 0)));
    }

    // valid once a config was added
    public boolean c() {
        return !configs.isEmpty();
    }
}
