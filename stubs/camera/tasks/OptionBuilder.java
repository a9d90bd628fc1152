// Stand-in for the camera library's option list builder.
package camera.tasks;

import java.util.ArrayList;
import java.util.List;

public final class OptionBuilder {
    public final List options = new ArrayList();

    public void add(Object option) {
        options.add(option);
    }
}
