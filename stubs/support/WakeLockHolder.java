// Stand-in for the media player's holder of one object (a wake lock or a renderer); its monitor guards it.
package support;

public final class WakeLockHolder {
    public Object second;
}
