/*
 * Supplies the playback notification's channel id, a low-importance channel for it, and
 * notification builders bound to that channel. NotificationChannel and the two-argument
 * Notification.Builder constructor exist only from API 26, and ensureChannelSupport throws below
 * that level instead of letting those calls fail.
 */
package app.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The playback notification's channel (API 26 and later) and builders on it.
 */
public final class ChannelHelper {
    /**
     * The channel and every builder share this id, so a notification built here lands in the
     * channel created here.
     */
    public static final String CHANNEL_ID = "bara_playback";

    public static void ensureChannelSupport() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("Notification channels need API 26");
        }
    }

    // Low importance: the ongoing playback notification makes no sound.
    public static NotificationChannel notificationChannel() {
        return new NotificationChannel(CHANNEL_ID, "BaRa 播放", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder newNotificationBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
