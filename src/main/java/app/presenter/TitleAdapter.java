/*
 * Shows a vertical list of section titles, one for each TitledList item. Titles start dimmed at
 * 60% opacity. The item at index 0 of the items list, and any focused title, are raised to full
 * opacity. A title dims again only when focus moves to another title in the same grid, so the
 * current selection stays highlighted while focus is elsewhere.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;

import com.vs.vsplayer.R;

import app.search.ui.TitledList;

import java.util.List;

public class TitleAdapter extends Presenter {
    /**
     * This list is used only to find an item's position. When it is null, no title starts
     * highlighted.
     */
    public List<? extends TitledList> items;

    public TitleAdapter(List<? extends TitledList> items) {
        this.items = items;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new TitleViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        TitleViewHolder holder = (TitleViewHolder) viewHolder;
        holder.bind(item);
        // The first title starts highlighted
        if (items != null && items.indexOf(item) == 0) {
            TitleViewHolder.getTitleText(holder).setAlpha(1.0f);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Only the text is cleared on unbind, so a recycled title shows nothing stale.
        TitleViewHolder.getTitleText((TitleViewHolder) viewHolder).setText(null);
    }

    public static class TitleViewHolder extends Presenter.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be a TextView, or this cast fails.
            this.titleText = ((TextView) itemView);
            titleText.setAlpha(0.6f);
            titleText.setBackgroundResource(R.drawable.action_item_bg_selector);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        getTitleText(TitleViewHolder.this).setAlpha(1.0f);
                        // Gaining focus also applies the light text color, and losing focus does
                        // not undo it.
                        getTitleText(TitleViewHolder.this).setTextColor(v.getResources().getColor(R.color.light_text_color));
                    } else {

                        // Dim only when focus moved to another title; otherwise this one stays selected
                        ViewGroup verticalGridView = (BaseGridView) v.getParent();
                        boolean find = false;
                        for (int i = 0; i < verticalGridView.getChildCount(); i++) {
                            if (verticalGridView.getChildAt(i).isFocused()) {
                                find = true;
                                break;
                            }
                        }
                        if (find) {
                            getTitleText(TitleViewHolder.this).setAlpha(0.6f);
                        }
                    }
                }
            });
        }

        public static TextView getTitleText(TitleViewHolder titleViewHolder) {
            return titleViewHolder.titleText;
        }

        public void bind(Object titledObject) {
            // Items that are not TitledList leave the previous text in place.
            if (titledObject instanceof TitledList) {
                this.titleText.setText(((TitledList) titledObject).getTitle());
            }
        }
    }
}
