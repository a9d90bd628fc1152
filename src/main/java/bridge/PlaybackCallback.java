/*
 * Sends a pause call to Dart over the held method channel, with no arguments. The kind field picks
 * the action: any kind other than 2 throws IllegalStateException when pause is called, not when
 * the object is built.
 */
package bridge;

import io.flutter.plugin.common.MethodChannel;

/**
 * Tells Dart about playback changes made outside it, over the channel it holds; kind 2 reports a pause.
 */
public final class PlaybackCallback {
    public final int kind;
    public final MethodChannel channel;

    public PlaybackCallback(int kind, MethodChannel channel) {
        this.kind = kind;
        this.channel = channel;
    }

    public final void pause() {
        switch (this.kind) {
            case 2:
                this.channel.invokeMethod("pause", null);
                return;
            default:
                throw new IllegalStateException("Unknown playback callback kind " + this.kind);
        }
    }
}
