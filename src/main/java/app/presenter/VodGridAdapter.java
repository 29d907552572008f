/*
 * Shows movie and series posters in a VOD grid, each with a rating, added date, watch progress and
 * title. onBindViewHolder accepts only Movie and Series items. It fills them through
 * VodGridViewHolder.bind and sets a click handler that passes the item to the ItemClickListener
 * given at construction. formatDate reads the added time either as a Unix timestamp in seconds,
 * for one account type, or as a date and time string. loadImage fetches the posters with Glide,
 * cropped to fill and with two rounded corners.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

import app.account.cache.AccountHelper;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.ui.dialog2.RoundedCornersTransformation;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class VodGridAdapter extends Presenter {
    public static final int TYPE_LIST = 2;
    public static final int TYPE_GRID = 1;
    public ItemClickListener listener;
    public int mode;

    public VodGridAdapter(int mode, ItemClickListener listener) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_series_page_grid_item, parent, false);
        return new VodGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item) {

        // Other item types get neither content nor a click listener, so a recycled view keeps what
        // it showed before.
        if (item instanceof Movie || item instanceof Series) {

            VodGridViewHolder holder = (VodGridViewHolder) viewHolder;
            holder.bind(item);
            // The click listener is replaced on each bind so that it carries the item shown now.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, item);
                    }
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class VodGridViewHolder extends Presenter.ViewHolder {
        public final ImageView image;
        public final TextView nameText;
        public final TextView ratingText;
        public final TextView genreYearText;
        public final ProgressBar progressBar;
        public final TextView typeText;

        public VodGridViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progress);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.genreYearText = itemView.findViewById(R.id.tv_genre_year);
            this.ratingText = itemView.findViewById(R.id.tv_rating_vertical);
            ((ViewGroup) ratingText.getParent()).getBackground().setAlpha(160);
            this.image = itemView.findViewById(R.id.image);
            this.typeText = itemView.findViewById(R.id.tv_data_type);
        }

        // The type label is only shown when series are mixed into the movie lists
        private void updateSeriesLabel(String isSeries) {
            // The type label is hidden when there is no active account, or when seriesInMovie is
            // any value other than 1.
            if (AccountHelper.getActiveAccount() == null || AccountHelper.getActiveAccount().getSeriesInMovie() != 1) {
                typeText.setVisibility(View.GONE);
            } else {
                // Only the exact string "1" counts as a series. Null, empty or any other value
                // shows "Vods".
                if (!TextUtils.isEmpty(isSeries) && "1".equals(isSeries)) {
                    typeText.setText("Series");
                } else {
                    typeText.setText("Vods");
                }
                typeText.setVisibility(View.VISIBLE);
            }

        }

        public void bind(Object item) {
            if (item instanceof Movie) {
                String rating = ((Movie) item).getRating();
                if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating)) {
                    DecimalFormat format = new DecimalFormat("##0.0");
                    try {
                        // The number is formatted to one decimal, e.g. "6.94" shows "6.9". A value
                        // that is not a number falls back to "0.0".
                        ratingText.setText(format.format(Float.valueOf(rating)));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        ratingText.setText("0.0");
                    }

                } else
                    ratingText.setText("0.0");

                String addtimeStr = ((Movie) item).getAddtime();
                if (!TextUtils.isEmpty(addtimeStr)) {
                    // An empty added time hides the date line instead of leaving an empty gap.
                    genreYearText.setText(formatDate(addtimeStr));
                    genreYearText.setVisibility(View.VISIBLE);
                } else {
                    genreYearText.setText("");
                    genreYearText.setVisibility(View.GONE);
                }
                // Progress shows only when there is a saved position. The position is divided by
                // 1000, while the duration is used as is, e.g. a position of 90000 and a duration
                // of 5400 give progress 90 of max 5400.
                if (((Movie) item).getWatchedPosition() > 0L) {
                    int max = (int) ((Movie) item).getDuration();
                    progressBar.setMax(max);
                    int progress = (int) (((Movie) item).getWatchedPosition() / 1000L);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                } else
                    progressBar.setVisibility(View.GONE);
                nameText.setText(((Movie) item).getTitle() + "");
                updateSeriesLabel(((Movie) item).getIsSeries());
                // The card view is passed along so that loadImage can take its context and mark it
                // when there is no URL.
                loadImage(view, image, ((Movie) item).getCardImageUrl());
            } else if (item instanceof Series) {
                String rating = ((Series) item).getRating();
                // For a series, a rating that is not a number shows "0", while an empty or "N/A"
                // rating shows "0.0" as for a movie.
                if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating)) {
                    DecimalFormat format = new DecimalFormat("##0.0");
                    try {
                        ratingText.setText(format.format(Float.valueOf(rating)));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        ratingText.setText("0");
                    }
                } else
                    ratingText.setText("0.0");

                String addtimeStr = ((Series) item).getAddtime();
                if (!TextUtils.isEmpty(addtimeStr)) {
                    genreYearText.setText(formatDate(addtimeStr));
                    genreYearText.setVisibility(View.VISIBLE);
                } else {
                    genreYearText.setText("");
                    genreYearText.setVisibility(View.GONE);
                }
                if (((Series) item).getWatchedPosition() > 0L) {
                    int max = (int) ((Series) item).getDuration();
                    progressBar.setMax(max);
                    int progress = (int) (((Series) item).getWatchedPosition() / 1000L);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                } else
                    progressBar.setVisibility(View.GONE);
                this.nameText.setText(((Series) item).getTitle() + "");
                loadImage(view, image, ((Series) item).getCardImageUrl());
            }
        }

        // addtime is either a unix timestamp in seconds or a "date time" string
        private String formatDate(String addtime) {
            String seasonDateStr;
            // For the account type that CommUtils.isAccountTypeX reports, addtime is first read as
            // seconds. If that parse fails, the code falls through to the string path below.
            if (CommUtils.isAccountTypeX()) {
                try {
                    // For example, "86400" becomes Date(86400000) and is formatted with the user's
                    // chosen date pattern.
                    seasonDateStr = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance)).format(new Date(Long.parseLong(addtime) * 1000L));

                    return seasonDateStr;
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            // A value that contains a space is taken as a date followed by a time, and only the
            // part before the first space is parsed. A value with no space, or one that fails to
            // parse, is returned unchanged.
            if (addtime.contains(" ")) {
                String[] split = addtime.split(" ");
                // split drops trailing empty strings, so a value made only of spaces gives an
                // empty array and is returned unchanged.
                if (split.length > 0) {
                    String datetime = split[0];
                    try {
                        Date date = DateUtils.isoDateFormat.parse(datetime);
                        seasonDateStr = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance)).format(date);
                        return seasonDateStr;
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                        return addtime;
                    }

                }
            }

            return addtime;
        }
    }

    public static void loadImage(View view, ImageView image, String imgUrl) {
        // Nothing is loaded when the view has no context.
        if (view.getContext() == null) {
            return;
        }
        RoundedCornersTransformation leftTopCorner = new RoundedCornersTransformation(view.getContext(), view.getResources().getDimensionPixelSize(R.dimen.dp_4));
        // Only two of the four corner flags are turned on for the rounding.
        leftTopCorner.setCorners(false, false, true, true);
        // With a URL, CenterCrop runs before the rounding, so the corners are cut from the cropped
        // image. The same placeholder shows while loading and on error.
        if (!TextUtils.isEmpty(imgUrl)) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(view.getContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.item_placeholder_left_top_right_corner)
                    .error(R.drawable.item_placeholder_left_top_right_corner)
                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), leftTopCorner})
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .dontAnimate())
                    .into(image);
        } else {
            // With no URL, the card view is tagged with a marker string and the placeholder is set
            // directly, without Glide.
            view.setTag("img falied");
            image.setImageResource(R.drawable.item_placeholder_left_top_right_corner);
        }

    }

    public interface ItemClickListener {
        void onItemClick(View card, Object item);
    }
}
