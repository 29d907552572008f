package com.media.vs_player.widget.media;

/**
 * The app's playback controls. Only the contract of the player they drive is used here
 * (app.media.player.MediaController.setMediaPlayer); IjkVideoView fulfils it.
 */
public class VsMediaController {

    /**
     * Times are in milliseconds.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();
    }
}
