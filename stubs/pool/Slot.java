// Stand-in for the camera library's pool slot.
package pool;

public final class Slot {
}
