// Stand-in for a plugin's lifecycle callback.
package component;

public interface LifecycleCallback {
}
