/*
 * Routes the media session's pause and stop transport commands to the playback service, so both
 * end in the same pausePlayback call.
 */
package app.platform;

import android.media.session.MediaSession;

import com.alteren.beilei_app.BaraPlaybackService;

/**
 * Transport controls of the playback session: pause and stop both pause playback through Dart.
 */
public final class MediaSessionCallback extends MediaSession.Callback {
    public final BaraPlaybackService service;

    public MediaSessionCallback(BaraPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onPause() {
        this.service.pausePlayback();
    }

    @Override
    public final void onStop() {
        // Stop does not end or release anything here; it is handled exactly like pause.
        this.service.pausePlayback();
    }
}
