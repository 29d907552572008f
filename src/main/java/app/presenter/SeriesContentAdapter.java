/*
 * Shows movie and series cards in a content row, sizing each card by item type and filling in its
 * rating, title and poster. onBindViewHolder calls ContentViewHolder.bind, which first resizes the
 * card and its overlay through updateLayout. bind then fills the rating and title and passes the
 * image URL and views to ViewHelper.bindFocusableItem. Clicks go to a
 * LiveChannelPresenter.ChannelClickListener given through setListener. Movies show their rating in
 * a donut ring, and series show it as plain text.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vs.vsplayer.R;
import com.vs.vsplayer.view.DonutProgress;

import app.epg.model.Movie;
import app.epg.model.Series;
import app.util.ViewHelper;

import java.text.DecimalFormat;

public class SeriesContentAdapter extends Presenter {
    /**
     * The listener is read when a click happens, and while it is null clicks do nothing.
     */
    public LiveChannelPresenter.ChannelClickListener listener;

    public void setListener(LiveChannelPresenter.ChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_series_main_item_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        holder.bind(item);
        // A new click listener is set on every bind, so the click carries the item that the
        // recycled view shows now.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, item);
                }
            }
        });

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static class ContentViewHolder extends Presenter.ViewHolder {
        public final ImageView image;
        public final TextView nameText;
        public final View overlay;
        public final DonutProgress donutProgress;
        public final TextView ratingText;
        public final View fadeOverlay;

        /**
         * Both rating views start hidden, and bind chooses which one to show for each item type.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            this.donutProgress = itemView.findViewById(R.id.ratingbar);
            donutProgress.setVisibility(View.GONE);
            this.ratingText = itemView.findViewById(R.id.tv_rating_vertical);
            ratingText.setVisibility(View.GONE);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.image = itemView.findViewById(R.id.image);
            this.overlay = itemView.findViewById(R.id.ovlay);
            this.fadeOverlay = itemView.findViewById(R.id.fade_ovlery);
            itemView.setBackground(null);
            nameText.setAlpha(0.8f);
        }

        // Movies use a landscape card, series a portrait one
        private void updateLayout(Object item) {
            // The casts require the overlay to sit in a RelativeLayout and the card to be a child
            // of a RecyclerView, or they throw ClassCastException.
            RelativeLayout.LayoutParams calLp = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // A movie gets a 220x124 dp card with a 69 dp overlay, and a series gets a 120x160 dp
            // card with a 120 dp overlay. Any other item writes the params back unchanged, so it
            // keeps the size of the recycled view.
            if (item instanceof Movie) {
                overlay.setBackgroundResource(R.drawable.ovaly_collect_h);
                lp.width = ViewHelper.dpToPx(view.getContext(), 220f);
                lp.height = ViewHelper.dpToPx(view.getContext(), 124f);
                calLp.height = ViewHelper.dpToPx(view.getContext(), 69f);
            } else if (item instanceof Series) {
                overlay.setBackgroundResource(R.drawable.ovlay_vertical);
                lp.width = ViewHelper.dpToPx(view.getContext(), 120f);
                calLp.height = ViewHelper.dpToPx(view.getContext(), 120f);
                lp.height = ViewHelper.dpToPx(view.getContext(), 160f);
            }
            overlay.setLayoutParams(calLp);
            view.setLayoutParams(lp);
        }

        public void bind(Object item) {

            // The card is resized for the item type before its content is filled.
            updateLayout(item);
            if (item instanceof Series) {
                donutProgress.setVisibility(View.GONE);
                ratingText.setVisibility(View.VISIBLE);
                String rating = ((Series) item).getRating();
                // An empty or "N/A" rating clears both rating texts.
                // The donut is filled for series too, because ratingText copies its text.
                if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating)) {
                    // A rating that is not empty and not "N/A" drives the donut, and the same
                    // formatted text is copied into ratingText.
                    donutProgress.setDonut_progress(rating);
                    // The pattern always gives one decimal and at least one integer digit, e.g.
                    // "8" becomes "8.0" and "7.46" becomes "7.5".
                    DecimalFormat format = new DecimalFormat("##0.0");
                    donutProgress.setText(format.format(Float.valueOf(rating)));
                    ratingText.setText(donutProgress.getText());
                } else {
                    // The ratings are reset so a recycled card does not keep the previous item's
                    // rating.
                    donutProgress.setDonut_progress("0");
                    donutProgress.setText("");
                    ratingText.setText("");
                }
                // Joining to an empty string shows a null title as the text "null".
                this.nameText.setText(((Series) item).getTitle() + "");
                // The card, image view, image URL and fade overlay go to
                // ViewHelper.bindFocusableItem together with the card's current measured width and
                // height.
                ViewHelper.bindFocusableItem(false, view.getWidth(), view.getHeight(), view, image, ((Series) item).getCardImageUrl(), fadeOverlay);
            } else if (item instanceof Movie) {
                // Movies show the donut and hide the plain rating text, the reverse of series.
                donutProgress.setVisibility(View.VISIBLE);
                ratingText.setVisibility(View.GONE);
                String rating = ((Movie) item).getRating();
                if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating)) {
                    donutProgress.setDonut_progress(rating);
                    DecimalFormat format = new DecimalFormat("##0.0");
                    donutProgress.setText(format.format(Float.valueOf(rating)));
                    ratingText.setText(donutProgress.getText());
                } else {
                    donutProgress.setDonut_progress("0");
                    donutProgress.setText("");
                    ratingText.setText("");
                }
                this.nameText.setText(((Movie) item).getTitle() + "");
                // The image size passed for movies is the card size reduced by the dp_5 dimension
                // in width and the dp_6 dimension in height.
                int loadImageWidth = view.getResources().getDimensionPixelSize(R.dimen.dp_5);
                int loadImageHeight = view.getResources().getDimensionPixelSize(R.dimen.dp_6);
                ViewHelper.bindFocusableItem(false, view.getWidth() - loadImageWidth, view.getHeight() - loadImageHeight, view, image, ((Movie) item).getCardImageUrl(), fadeOverlay);
            }

        }
    }

    public interface ItemClickListener {
        void onItemClick(View cardView, Object item);
    }
}
