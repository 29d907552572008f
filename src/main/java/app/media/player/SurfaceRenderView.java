package app.media.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The render surface of IjkVideoView: a SurfaceView that sizes itself to the video by the aspect
 * mode. The aspect values are those of PlayerUtil.ASPECT_RATIOS and the ijk demo (the names in
 * RenderView are shifted): 0 fit inside, 1 fill and crop, 2 the video's own size, 3 stretch to
 * the parent, 4 16:9 and 5 4:3, both fitted inside.
 *
 * A new surface is reported by onSurfaceCreated and a size or format change by
 * onSurfaceSizeChanged; onSurfaceChanged (size without format) is not sent by a SurfaceView.
 * isValid is true while the surface exists.
 */
public class SurfaceRenderView extends SurfaceView implements RenderView {
    public static final String TAG = "SurfaceRenderView";

    private final List<RenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final SurfaceRenderHolder renderHolder = new SurfaceRenderHolder(this);

    private boolean surfaceValid;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int aspectRatio = ASPECT_FIT_PARENT;

    public SurfaceRenderView(Context context) {
        super(context);
        init();
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceValid = true;
                for (RenderCallback callback : callbacks) {
                    callback.onSurfaceCreated(renderHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                for (RenderCallback callback : callbacks) {
                    callback.onSurfaceSizeChanged(renderHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceValid = false;
            }
        });
    }

    /**
     * A callback added while the surface exists is told about it at once.
     */
    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        callbacks.add(callback);
        if (surfaceValid) {
            callback.onSurfaceCreated(renderHolder);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isValid() {
        return surfaceValid;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspect(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            videoSarNum = sarNum;
            videoSarDen = sarDen;
            requestLayout();
        }
    }

    /**
     * A SurfaceView cannot be rotated; only 0 is shown as meant.
     */
    @Override
    public void setVideoRotation(int degree) {
        if (degree != 0) {
            Log.e(TAG, "setVideoRotation() SurfaceView doesn't support rotation, degree=" + degree);
        }
    }

    /**
     * Before the video size is known, the view takes the size it is given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 3 || videoWidth <= 0 || videoHeight <= 0 || specWidth <= 0 || specHeight <= 0) {
            setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
                    getDefaultSize(videoHeight, heightMeasureSpec));
            return;
        }
        float displayAspect;
        if (aspectRatio == 4) {
            displayAspect = 16.0f / 9.0f;
        } else if (aspectRatio == 5) {
            displayAspect = 4.0f / 3.0f;
        } else {
            displayAspect = (float) videoWidth / videoHeight;
            if (videoSarNum > 0 && videoSarDen > 0) {
                displayAspect = displayAspect * videoSarNum / videoSarDen;
            }
        }
        boolean widerThanSpec = displayAspect > (float) specWidth / specHeight;
        int width = (int) (videoHeight * displayAspect);
        int height;
        if (aspectRatio == 2 && width <= specWidth && videoHeight <= specHeight) {
            // The video's own size; one larger than the parent is fitted below.
            setMeasuredDimension(width, videoHeight);
            return;
        }
        // Fitting takes the full width when the picture is wider than the parent; filling takes
        // it when the picture is narrower, so the height overflows and is cropped.
        boolean fullWidth = (aspectRatio == 1) ? !widerThanSpec : widerThanSpec;
        if (fullWidth) {
            width = specWidth;
            height = (int) (specWidth / displayAspect);
        } else {
            width = (int) (specHeight * displayAspect);
            height = specHeight;
        }
        setMeasuredDimension(width, height);
    }

    private static final class SurfaceRenderHolder implements RenderHolder {
        private final SurfaceRenderView renderView;

        SurfaceRenderHolder(SurfaceRenderView renderView) {
            this.renderView = renderView;
        }

        @NonNull
        @Override
        public RenderView getRenderView() {
            return renderView;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return renderView.getHolder();
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return null;
        }

        @Nullable
        @Override
        public Surface getSurface() {
            return renderView.getHolder().getSurface();
        }

        @Override
        public void bindPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(renderView.getHolder());
            }
        }
    }
}
