/*
 * Shows the day list of an EPG screen, where each EpgTime item gives a weekday and a date
 * reformatted to the user's chosen date format. Rows use a light text color while focused. When a
 * row loses focus and no other row in the same grid has it, the row takes the checked color, so
 * the last chosen day stays marked after focus leaves the list.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

import app.epg.model.EpgTime;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

import java.text.ParseException;

public class TimeAdapter extends Presenter {

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_time_list_item, parent, false);
        return new TimeViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ((TimeViewHolder) viewHolder).bind(item);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class TimeViewHolder extends Presenter.ViewHolder {
        public final TextView weekText;
        public final TextView dateText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            this.weekText = itemView.findViewById(R.id.tv_week);
            this.dateText = itemView.findViewById(R.id.tv_date);
            // The listener is set once per holder, so it applies to every item the holder is later
            // bound to.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    if (focus) {
                        getWeekText(TimeViewHolder.this).setTextColor(view.getContext().getColor(R.color.light_text_color));
                        getDateText(TimeViewHolder.this).setTextColor(view.getContext().getColor(R.color.light_text_color));
                    } else {

                        // Keep this row marked as checked when focus left the list entirely
                        ViewGroup verticalGridView = (VerticalGridView) view.getParent();
                        // The parent is cast to VerticalGridView, so the row must be its direct
                        // child. The loop scans the attached rows for one that has focus: moving
                        // to another day finds one, while leaving the grid finds none.
                        boolean find = false;
                        for (int i = 0; i < verticalGridView.getChildCount(); i++) {
                            if (verticalGridView.getChildAt(i).isFocused()) {
                                find = true;
                                break;
                            }
                        }
                        // A row that lost focus to another day is not recolored here and keeps its
                        // current color.
                        if (!find) {
                            getWeekText(TimeViewHolder.this).setTextColor(view.getContext().getColor(R.color.checked_color));
                            getDateText(TimeViewHolder.this).setTextColor(view.getContext().getColor(R.color.checked_color));
                        }
                    }
                }
            });
        }

        public void bind(Object timeObject) {
            // Items of other types leave the row's previous text in place.
            if (timeObject instanceof EpgTime) {
                this.weekText.setText(((EpgTime) timeObject).getWeek());
                try {
                    // The stored date is parsed with DateUtils.isoDateFormat and then formatted
                    // with the pattern that the saved date format index selects.
                    String format = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance)).format(DateUtils.isoDateFormat.parse(((EpgTime) timeObject).getDate()));
                    dateText.setText(format);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A date that cannot be parsed is shown as stored, so the row never goes
                    // blank.
                    dateText.setText(((EpgTime) timeObject).getDate());
                }
            }
        }

        public static TextView getWeekText(TimeViewHolder holder) {
            return holder.weekText;
        }

        public static TextView getDateText(TimeViewHolder holder) {
            return holder.dateText;
        }
    }
}
