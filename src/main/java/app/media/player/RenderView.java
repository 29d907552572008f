/*
 * Declares a video render surface. Callers register RenderCallbacks to learn when a surface is
 * created or resized, and each RenderHolder exposes whichever surface form exists and can bind a
 * player to it.
 */
package app.media.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface RenderView
{
    /**
     * Aspect modes passed to setAspectRatio; VlcMediaPlayer maps these same values to VLC scale
     * types.
     */
    int ASPECT_FIT_PARENT = 0;
    int ASPECT_FIT_SCREEN = 1;
    int ASPECT_FILL_PARENT = 2;
    int ASPECT_WRAP_CONTENT = 3;
    int ASPECT_16_9 = 4;
    int ASPECT_4_3 = 5;

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);
    View getView();
    boolean isValid();
    void setAspectRatio(int aspectRatio);
    void setVideoSize(int videoWidth, int videoHeight);
    void setVideoSampleAspect(int sarNum, int sarDen);
    void setVideoRotation(int degree);

    interface RenderCallback
   {
        void onSurfaceCreated(@NonNull RenderHolder holder);
        void onSurfaceChanged(@NonNull RenderHolder holder, int width, int height);
        void onSurfaceSizeChanged(@NonNull RenderHolder holder, int format, int width, int height);
      }
    
    /**
     * Any of the three surface getters may return null, so users must check which form this holder
     * supplies.
     */
    interface RenderHolder
    {
        @NonNull
        RenderView getRenderView();
        @Nullable
        SurfaceHolder getSurfaceHolder();
        @Nullable
        SurfaceTexture getSurfaceTexture();
        @Nullable
        Surface getSurface();
        void bindPlayer(IMediaPlayer mediaPlayer);
    }
}
