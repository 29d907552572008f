/*
 * Holds one process-wide IMediaPlayer in a static field so it outlives any single activity, with
 * static helpers to start and stop this service. onBind returns null, so the service cannot be
 * bound.
 */
package com.media.vs_player.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    public static IMediaPlayer player;

    public static void startPlayerService(Context context) {
        context.startService(createServiceIntent(context));
    }

    public static void stopPlayerService(Context context) {
        context.stopService(createServiceIntent(context));
    }

    public static Intent createServiceIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void setPlayer(IMediaPlayer newPlayer) {
        // A different player is stopped if playing and released first. Passing the same instance
        // changes nothing, and passing null releases and clears the current one.
        if (player != null && player != newPlayer) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.release();
            player = null;
        }

        player = newPlayer;
    }

    public static IMediaPlayer getPlayer() {
        return player;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
