// Stand-in for the camera library's config option part (OptionScope).
package camera.tasks;

public final class OptionScope {
}
