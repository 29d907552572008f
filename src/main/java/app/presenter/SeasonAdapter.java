/*
 * Shows episode numbers as focusable cells in a leanback grid. onBindViewHolder fills the number
 * of a SeriesData.Episodes item and sets a click handler that sends the view and item to the
 * listener given through setListener; it leaves items of any other type unbound. Each cell scales
 * with its focus state through FocusScale.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vs.vsplayer.R;
import com.vs.vsplayer.event.series.SeriesData;

import app.util.FocusScale;

public class SeasonAdapter extends Presenter {
    /**
     * The listener is read at click time, so one set after binding still receives clicks. While it
     * is null, clicks do nothing.
     */
    public ItemClickListener listener;

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_num_grid_item, parent, false);
        return new SeasonViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item) {

        if (item instanceof SeriesData.Episodes) {
            SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
            // Joining the value to an empty string makes it a String before setText.
            holder.titleText.setText(((SeriesData.Episodes) item).getEpisodeNum() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The item captured at bind time is passed on, so a recycled cell reports
                        // the episode it shows now.
                        listener.onItemClick(view, item);
                    }
                }
            });
        }

    }

    /**
     * The number is cleared on unbind so a recycled cell shows no stale text.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((SeasonViewHolder) viewHolder).titleText.setText(null);
    }

    public static class SeasonViewHolder extends Presenter.ViewHolder {
        public TextView titleText;
        public View itemView;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleText = itemView.findViewById(R.id.tv_title);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // The cell is scaled according to whether it has just gained or lost focus.
                    FocusScale.applyFocus(1, view,b);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View cardView, Object item);
    }
}
