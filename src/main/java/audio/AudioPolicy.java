/*
 * Holds two calls that exist only from API 29: one sets the app-wide capture policy on the
 * AudioManager, and the other starts a service in the foreground typed as media playback, with the
 * given notification.
 */
package audio;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;

/**
 * Protected playback on API 29 and later: the app's audio capture policy and the playback service's
 * foreground start.
 */
public final class AudioPolicy {
    public static void apply(AudioManager audioManager) {
        // 3: no other app and not the system may capture this app's audio.
        audioManager.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);
    }

    public static void applyCapturePolicy(Service service, Notification notification) {
        // The same notification id 7217 as the direct startForeground below API 29.
        service.startForeground(7217, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
