/*
 * Leanback presenter for a row of season or episode title cells, where each cell is a single
 * TextView. onBindViewHolder writes the episode number for SeriesData.Episodes items or a
 * formatted season label for SeasonInfo2 items. It then attaches a click handler that forwards the
 * item to the shared SeasonClickListener. Each cell starts at alpha 0.6 and becomes fully opaque
 * while focused.
 */
package app.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import app.model.season.SeasonInfo2;

import com.vs.vsplayer.R;
import com.vs.vsplayer.event.series.SeriesData;

public class SeasonAdapter2 extends Presenter {

    /**
     * Read at click time rather than bind time, so setting it after the cells are bound still
     * takes effect.
     */
    public SeasonClickListener listener;


    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent) {

        View seasonItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.season_item_title, parent, false);

        return new SeasonViewHolder(seasonItem); //ViewHolder inner Class.
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        SeasonViewHolder seasonHolder = (SeasonViewHolder) holder;

        // Items of any other type leave the title unchanged but still get the click handler.
        if(item instanceof SeriesData.Episodes) {
            seasonHolder.titleView.setText(((SeriesData.Episodes) item).getEpisodeNum()+"");
        } else if (item instanceof SeasonInfo2) {
            // String.format fills the season_xx pattern with the season number.
            String seasonTitle = String.format(seasonHolder.titleView.getContext().getString(R.string.season_xx), ((SeasonInfo2) item).getSeasonNumber());
            seasonHolder.titleView.setText(seasonTitle);
        }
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

    public void setClickListener(SeasonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the text keeps a recycled cell from showing the previous item's title before it is
     * bound again.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        ((SeasonViewHolder) holder).titleView.setText(null);
    }


    public static class SeasonViewHolder extends Presenter.ViewHolder {

        public TextView titleView;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be a TextView, since it is cast directly.
            titleView = (TextView) itemView;
            titleView.setAlpha(0.6f);
            // Dim only when focus moved to another item of the same row
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // If focus left the row entirely, no sibling is focused and the cell stays at
                    // full opacity, so the last chosen season stays highlighted. The parent must
                    // be a HorizontalGridView for this cast to work.
                    if(!hasFocus) {
                        HorizontalGridView parentView = (HorizontalGridView) v.getParent();
                        int c = parentView.getChildCount();
                        boolean hasFocused = false;
                        for (int i=0; i<c; i++) {
                            View child = parentView.getChildAt(i);
                            if (child.isFocused()) {
                                hasFocused = true;
                                break;
                            }
                        }
                        if (hasFocused) {
                            titleView.setAlpha(0.6f);
                        }
                    } else {
                        titleView.setAlpha(1.0f);
                    }
                }
            });
        }
    }



    public interface SeasonClickListener {
        public void onItemClick(View view, Object item);
    }



}
