// Stand-in for the camera library's option defaults.
package camera.tasks;

public final class OptionDefaults {
    public static final OptionValue DEFAULT_VALUE = new OptionValue();
}
