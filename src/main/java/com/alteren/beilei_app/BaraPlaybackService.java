/*
 * Runs a started, unbound service that shows audiobook playback as a media notification backed by
 * a MediaSession. onCreate builds and activates the session. onStartCommand accepts a play request
 * only when its "owner" extra equals the static currentOwner, then publishes title metadata, a
 * playing state and a notification with a pause action. onDestroy deactivates and releases the
 * session. Pausing, whether from the notification, a media callback or removal of the task, goes
 * through the static playbackBridge and then stops the service; MainActivity installs and clears
 * the static fields.
 */
package com.alteren.beilei_app;

import app.platform.MediaSessionCallback;

import app.task.ChannelHelper;

import audio.AudioPolicy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.IBinder;

import bridge.PlaybackCallback;

import lang.Strings;

import text.TextUtils;

public final class BaraPlaybackService extends Service {
    /**
     * Static, so every instance and MainActivity see the same bridge; when it is null, pausing
     * only stops the service.
     */
    public static PlaybackCallback playbackBridge;
    /**
     * Owner accepted by the last successful onStartCommand; onDestroy compares it with
     * currentOwner.
     */
    public String activeOwner;
    public MediaSession mediaSession;
    /**
     * Owner whose play requests are accepted; cleared on destroy of the service serving it or by
     * MainActivity's engine cleanup.
     */
    public static String currentOwner;

    public final void pausePlayback() {
        // Read into a local once so the null check and the call use the same reference even if the
        // static field changes in between.
        PlaybackCallback playbackCallback = playbackBridge;
        if (playbackCallback != null) {
            playbackCallback.pause();
        }
        // The service stops whether or not a bridge was present.
        stopSelf();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through intents delivered to
        // onStartCommand.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O, so the channel is created here before
        // any notification built on it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            ChannelHelper.ensureChannelSupport();
            notificationManager.createNotificationChannel(ChannelHelper.notificationChannel());
        }
        MediaSession mediaSession = new MediaSession(this, "BaRa");
        // Lets the session receive media button and transport control events, which are delivered
        // to the MediaSessionCallback set next.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSessionCallback(this));
        mediaSession.setActive(true);
        this.mediaSession = mediaSession;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Clears the shared owner only when this service was serving it, so an owner set for a
        // different request is left in place.
        if (Strings.areEqual(currentOwner, this.activeOwner)) {
            currentOwner = null;
        }
        MediaSession mediaSession = this.mediaSession;
        // The session is assigned in onCreate; each null branch here ends in a throw rather than
        // continuing with no session.
        if (mediaSession == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        mediaSession.setActive(false);
        MediaSession mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            mediaSession2.release();
            super.onDestroy();
            return;
        }
        Strings.throwUninitialized("session");
        throw null;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The pause action is checked first, so a pause intent needs no owner extra; a null intent
        // gives a null action and falls through.
        if (Strings.areEqual(intent == null ? null : intent.getAction(), "com.alteren.beilei_app.BARA_PAUSE")) {
            pausePlayback();
            return START_NOT_STICKY;
        }
        String owner = intent == null ? null : intent.getStringExtra("owner");
        // Stale or foreign requests are ignored: with currentOwner "a", an intent with owner "b"
        // returns without changes, while with currentOwner null the service also stops itself.
        if (owner == null || TextUtils.isEmpty(owner) || !owner.equals(currentOwner)) {
            if (currentOwner == null) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        this.activeOwner = owner;
        String title = intent.getStringExtra("title");
        // Fallback title when the intent carries none.
        if (title == null) {
            title = "BaRa 有声书";
        }
        MediaSession mediaSession = this.mediaSession;
        if (mediaSession == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        mediaSession.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title).build());
        MediaSession mediaSession2 = this.mediaSession;
        if (mediaSession2 == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        // Playing at an unknown position and normal speed; it can be stopped or paused.
        mediaSession2.setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1.0f)
                .setActions(PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE).build());
        Intent launchIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // refresh its contents; FLAG_IMMUTABLE stops the receiver from altering it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Sends the pause action back into onStartCommand, which routes it to pausePlayback.
        Intent pauseIntent = new Intent(this, BaraPlaybackService.class).setAction("com.alteren.beilei_app.BARA_PAUSE");
        PendingIntent pausePendingIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the builder must be tied to a notification channel; older versions
            // use the plain constructor.
            builder = ChannelHelper.newNotificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification.Builder contentBuilder = builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(title).setContentText("BaRa 正在播放").setContentIntent(contentIntent).setOngoing(true).setOnlyAlertOnce(true);
        Notification.Action pauseAction = new Notification.Action.Builder(android.R.drawable.ic_media_pause, "暂停", pausePendingIntent).build();
        Notification.Builder actionBuilder = contentBuilder.addAction(pauseAction);
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        MediaSession mediaSession3 = this.mediaSession;
        if (mediaSession3 == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        mediaStyle.setMediaSession(mediaSession3.getSessionToken());
        // Index 0 is the pause action, the only action added, so it shows in the compact view.
        mediaStyle.setShowActionsInCompactView(0);
        Notification notification = actionBuilder.setStyle(mediaStyle).build();
        // From Android Q the built notification is handed to AudioPolicy.applyCapturePolicy and
        // the method returns without reaching the startForeground call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AudioPolicy.applyCapturePolicy(this, notification);
            return START_NOT_STICKY;
        }
        // On versions before Q the service enters the foreground with this notification under this
        // id.
        startForeground(7217, notification);
        return START_NOT_STICKY;
    }

    @Override // android.app.Service
    public final void onTaskRemoved(Intent intent) {
        // Swiping the app's task away pauses playback and stops the service.
        pausePlayback();
        super.onTaskRemoved(intent);
    }
}
