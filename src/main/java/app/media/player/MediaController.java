/*
 * Declares the controls a playback overlay must offer: show, timed show, hide, anchoring, enabling
 * and binding to a player.
 */
package app.media.player;

import android.view.View;

import com.media.vs_player.widget.media.VsMediaController;

public interface MediaController 
{
    void show();
    void showWithTimeout(int timeout);
    void attachToView(View view);
    boolean isShowing();
    void hide();
    void setAnchorView(View view);
    void setEnabled(boolean enabled);
    void setMediaPlayer(VsMediaController.MediaPlayerControl player);
}
