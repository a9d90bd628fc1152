// Stand-in for the camera library's option entry (scope, key, value) and its factory.
package options;

import camera.tasks.OptionKey;
import camera.tasks.OptionScope;
import camera.tasks.OptionValue;

public final class OptionFactory {
    public final OptionScope scope;
    public final OptionKey key;
    public final OptionValue value;

    private OptionFactory(OptionScope scope, OptionKey key, OptionValue value) {
        this.scope = scope;
        this.key = key;
        this.value = value;
    }

    public static OptionFactory create(OptionScope scope, OptionKey key, OptionValue value) {
        return new OptionFactory(scope, key, value);
    }
}
