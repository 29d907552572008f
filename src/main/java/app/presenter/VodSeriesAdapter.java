/*
 * Leanback presenter that draws Movie or Series items as fixed-size poster cards with a title and
 * a one-decimal rating. onCreateViewHolder inflates a card, and SeriesViewHolder wires its views
 * and focus styling once. onBindViewHolder calls bind to size and fill the card, then sets a click
 * handler that forwards the item to the stored listener. Focus raises the title's opacity, marks
 * it selected and draws a focus background, and losing focus restores the defaults.
 */
package app.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.model.Movie;
import app.epg.model.Series;
import app.util.ViewHelper;

import com.vs.vsplayer.R;
import com.vs.vsplayer.view.DonutProgress;

import java.text.DecimalFormat;

public class VodSeriesAdapter extends Presenter {


    /**
     * Read when a click happens, so it can be set after items are bound.
     */
    public LiveChannelPresenter.ChannelClickListener listener;



    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent) {

        View seriesItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vod_series_main_item_content, parent, false);


        return new SeriesViewHolder(seriesItem); //ViewHolder inner Class.
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
        seriesViewHolder.bind(item);
        holder.view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, item);
                        }
                    }
                });
    }
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }

    public void setClickListener(LiveChannelPresenter.ChannelClickListener listener) {
        this.listener = listener;
    }


    public static class SeriesViewHolder extends Presenter.ViewHolder {

        public final ImageView imageView;
        public final TextView ratingView;
        public final TextView nameView;
        public final View overlayView;
        public final View fadeView;


        public SeriesViewHolder(View itemView) {
            super(itemView);
            //Reference Resource
            DonutProgress donutProgress = (DonutProgress)itemView.findViewById(R.id.ratingbar) ;
            donutProgress.setVisibility(View.GONE);
            ratingView = (TextView)itemView.findViewById(R.id.tv_rating_vertical);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            overlayView = itemView.findViewById(R.id.ovlay);
            overlayView.setBackgroundResource(R.drawable.ovaly_search);
            fadeView = itemView.findViewById(R.id.fade_ovlery);

            // Pressing up from a card moves focus to the view with id title_gridview.
            itemView.setNextFocusUpId(R.id.title_gridview);
            itemView.setBackground(null);

            nameView.setAlpha(0.8f);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    nameView.setAlpha(hasFocus ? 1.0f : 0.8f);
                    nameView.setSelected(hasFocus);

                    if (hasFocus)
                        itemView.setBackgroundResource(R.drawable.common_focus_bg);
                    else itemView.setBackground(null);
                }
            });
        }


        public void bind(Object o) {

            // These casts require the overlay to sit in a RelativeLayout and the card to be laid
            // out by a RecyclerView. Every bind forces the card to 136 by 170 dp and gives the
            // overlay the card's width.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            RecyclerView.LayoutParams ml = (RecyclerView.LayoutParams) view.getLayoutParams();


            params.width = ViewHelper.dpToPx(view.getContext(), 136.0f);
            overlayView.setLayoutParams(params);
            ml.width = ViewHelper.dpToPx(view.getContext(), 136.0f);
            ml.height = ViewHelper.dpToPx(view.getContext(), 170.0f);
            view.setLayoutParams(ml);



            // Any item that is not a Movie is cast to Series, so only these two types can be bound
            // here.
            if(o instanceof Movie) {
                Movie s = (Movie) o;
                String rating = s.getRating();
                DecimalFormat oneDecimal = new DecimalFormat("##0.0");
                // An empty or "N/A" rating clears ratingView. A value that does not
                // parse shows "0.0".
                if (!TextUtils.isEmpty(rating)&&!rating.equalsIgnoreCase("N/A")) {
                    try {
                        // Under the ##0.0 pattern, for example, "8.456" shows as "8.5" and "7"
                        // shows as "7.0".
                        ratingView.setText(oneDecimal.format(Float.valueOf(rating)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ratingView.setText("0.0");
                    }
                } else {
                    ratingView.setText("");
                }
                // Concatenating with "" makes a null title show as the text "null".
                nameView.setText(s.getTitle() + "");
                // ViewHelper.bindItem receives the card's current width and height, the card view,
                // the image view, the image URL and the fade view.
                ViewHelper.bindItem(view.getWidth(), view.getHeight(), view, imageView, s.getCardImageUrl(), fadeView);
            } else {
                    Series s = (Series) o;
                    String rating = s.getRating();
                    DecimalFormat oneDecimal = new DecimalFormat("##0.0");
                    // Uses the same rating rule as the Movie branch.
                    if (!TextUtils.isEmpty(rating)&&!rating.equalsIgnoreCase("N/A")) {
                        try {
                            ratingView.setText(oneDecimal.format(Float.valueOf(rating)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ratingView.setText("0.0");
                        }
                    } else {
                        ratingView.setText("");
                    }
                    nameView.setText(s.getTitle() + "");

                    ViewHelper.bindItem(view.getWidth(), view.getHeight(), view, imageView, s.getCardImageUrl(), fadeView);
            }
        }

    }






    /**
     *  OnItemViewClickedListener
     */
    public interface SeriesClickListener {
        void onItemClick(View view, Object item);
    }


}
