// Stand-in for the camera library's config option part (OptionValue).
package camera.tasks;

public final class OptionValue {
}
