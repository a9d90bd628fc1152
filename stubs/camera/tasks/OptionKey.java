// Stand-in for the camera library's config option part (OptionKey).
package camera.tasks;

public final class OptionKey {
}
