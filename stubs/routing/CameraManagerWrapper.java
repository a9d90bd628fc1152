// Stand-in for the media player's audio route watcher (its handler, output track and sink).
package routing;

public final class CameraManagerWrapper {
    public Object handler;
    public Object outputTrack;
    public Object sink;
}
