/*
 * Two separate image mechanisms: a Glide loader for small icons with 2 dp rounded corners and a
 * fixed live-icon fallback, and a Picasso Transformation that redraws a bitmap with 20 dp rounded
 * corners.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import app.util.ViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

public class ImageUtils {
    public static void loadPlaceholder(ImageView thumbnail, String url) {
        loadIcon(thumbnail, R.drawable.item_placeholder, url);
    }

    /**
     * Placeholder and error both come from ic_live_icon. An empty or null url sets that drawable
     * directly without starting a Glide load.
     */
    public static void loadIcon(ImageView thumbnail, int placeholderId, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(thumbnail.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_live_icon)
                    .error(R.drawable.ic_live_icon)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(thumbnail.getResources().getDimensionPixelSize(R.dimen.dp_2))})
                    .into(thumbnail);
        } else {
            thumbnail.setImageResource(R.drawable.ic_live_icon);
        }
    }

    /**
     * Masks the source into a rounded rectangle. An anti-aliased round rect is drawn first, then
     * the bitmap is drawn with SRC_ATOP, so its pixels appear only where the rect is opaque and
     * the corners stay transparent.
     */
    public static class RoundCornerTransform implements com.squareup.picasso.Transformation {
        @Override // com.squareup.picasso.Transformation
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            int corner = ViewHelper.dpToPx(VSApplication.instance, 20.0f);
            // The radius is the corner size in px.
            canvas.drawRoundRect(rectF, corner, corner, paint);
            Paint paint2 = new Paint();
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0.0f, 0.0f, paint2);
            // Picasso's contract requires recycling the source when a new bitmap is returned.
            source.recycle();
            return output;
        }

        @Override // com.squareup.picasso.Transformation
        public String key() {
            return "roundcorner";
        }
    }
}
