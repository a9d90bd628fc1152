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

/**
 * Playback service that acts only for the owner matching currentOwner; any other start request is
 * ignored.
 */
public final class BaraPlaybackService extends Service {
    public static PlaybackCallback playbackBridge;
    public String activeOwner;
    public MediaSession mediaSession;
    public static String currentOwner;

    /**
     * Pauses through the bridge when one is attached, and stops the service either way.
     */
    public final void pausePlayback() {
        PlaybackCallback playbackCallback = playbackBridge;
        if (playbackCallback != null) {
            playbackCallback.pause();
        }
        stopSelf();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // On API 26 and later the channel must exist before the notification built in
        // onStartCommand is shown.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            ChannelHelper.ensureChannelSupport();
            notificationManager.createNotificationChannel(ChannelHelper.notificationChannel());
        }
        MediaSession mediaSession = new MediaSession(this, "BaRa");
        // Handles media buttons and transport controls
        mediaSession.setFlags(3);
        mediaSession.setCallback(new MediaSessionCallback(this));
        mediaSession.setActive(true);
        this.mediaSession = mediaSession;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Clears the shared owner only if this instance claimed it, so a newer owner is kept.
        if (Strings.areEqual(currentOwner, this.activeOwner)) {
            currentOwner = null;
        }
        MediaSession mediaSession = this.mediaSession;
        if (mediaSession == null) {
            // The session is created in onCreate; a null here is reported as uninitialized instead
            // of failing later.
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
        // 2 is START_NOT_STICKY
        if (Strings.areEqual(intent == null ? null : intent.getAction(), "com.alteren.beilei_app.BARA_PAUSE")) {
            pausePlayback();
            return 2;
        }
        String stringExtra = intent == null ? null : intent.getStringExtra("owner");
        // Missing, empty or stale owners are ignored; the service stops itself only when no owner
        // is current at all.
        if (stringExtra == null || TextUtils.isEmpty(stringExtra) || !stringExtra.equals(currentOwner)) {
            if (currentOwner == null) {
                stopSelf();
            }
            return 2;
        }
        this.activeOwner = stringExtra;
        String stringExtra2 = intent.getStringExtra("title");
        if (stringExtra2 == null) {
            // Fallback title when the caller sends none.
            stringExtra2 = "BaRa 有声书";
        }
        MediaSession mediaSession = this.mediaSession;
        if (mediaSession == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        mediaSession.setMetadata(new MediaMetadata.Builder().putString("android.media.metadata.TITLE", stringExtra2).build());
        MediaSession mediaSession2 = this.mediaSession;
        if (mediaSession2 == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        // State 3 is PLAYING at unknown position -1 and normal speed; actions 3 is ACTION_STOP (1)
        // | ACTION_PAUSE (2).
        mediaSession2.setPlaybackState(new PlaybackState.Builder().setState(3, -1L, 1.0f).setActions(3L).build());
        Intent intent2 = new Intent(this, (Class<?>) MainActivity.class);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent2, 201326592);
        Intent intentAction = new Intent(this, (Class<?>) BaraPlaybackService.class).setAction("com.alteren.beilei_app.BARA_PAUSE");
        // Same request code 0 as the activity intent, but one is an activity and the other a
        // service PendingIntent, so they do not replace each other.
        PendingIntent service = PendingIntent.getService(this, 0, intentAction, 201326592);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = ChannelHelper.newNotificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification.Builder builderSetOnlyAlertOnce = builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(stringExtra2).setContentText("BaRa 正在播放").setContentIntent(activity).setOngoing(true).setOnlyAlertOnce(true);
        Notification.Action actionBuild = new Notification.Action.Builder(android.R.drawable.ic_media_pause, "暂停", service).build();
        Notification.Builder builderAddAction = builderSetOnlyAlertOnce.addAction(actionBuild);
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        MediaSession mediaSession3 = this.mediaSession;
        if (mediaSession3 == null) {
            Strings.throwUninitialized("session");
            throw null;
        }
        mediaStyle.setMediaSession(mediaSession3.getSessionToken());
        // Index 0 is the only action, the pause button, so it stays visible in the collapsed media
        // notification.
        mediaStyle.setShowActionsInCompactView(0);
        Notification notificationBuild = builderAddAction.setStyle(mediaStyle).build();
        // On API 29 and later the notification is handed to AudioPolicy.applyCapturePolicy and the
        // direct startForeground call below is skipped.
        if (Build.VERSION.SDK_INT >= 29) {
            AudioPolicy.applyCapturePolicy(this, notificationBuild);
            return 2;
        }
        // startForeground requires a non-zero notification id; 7217 is reused, so each start
        // replaces the previous notification.
        startForeground(7217, notificationBuild);
        return 2;
    }

    @Override // android.app.Service
    public final void onTaskRemoved(Intent intent) {
        // Swiping the app away pauses playback and stops the service.
        pausePlayback();
        super.onTaskRemoved(intent);
    }
}
