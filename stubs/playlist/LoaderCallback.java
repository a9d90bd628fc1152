// Stand-in for the HLS engine's loader callback (it reaches the playlist tracker).
package playlist;

public final class LoaderCallback {
    public Object tracker;
}
