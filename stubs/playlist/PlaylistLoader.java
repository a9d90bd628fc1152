// Stand-in for the HLS engine's playlist loader.
package playlist;

public final class PlaylistLoader {
    public LoaderCallback callback;
}
