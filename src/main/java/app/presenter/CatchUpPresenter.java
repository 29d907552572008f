/*
 * Shows catch-up guide entries in a leanback list. onCreateViewHolder inflates the item layout and
 * onBindViewHolder passes each item to the holder's bind. bind accepts two entry types and shows a
 * name and a "start - end" time range. Times are epoch seconds, formatted with a 12-hour or
 * 24-hour pattern chosen from the stored playback preference each time an item is bound.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppConstants;
import app.util2.ByteTransform;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import java.util.Date;

public class CatchUpPresenter extends Presenter {
    public CatchUpClickListener listener;

    @Override
    public CatchUpViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_catch_up_list_item, parent, false);
        return new CatchUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ((CatchUpViewHolder) viewHolder).bind(item);
    }



    public void setListener(CatchUpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        CatchUpViewHolder catchUPViewHolder = (CatchUpViewHolder) viewHolder;
    }

    /**
     * Looks up the two text views once, when the holder is created, so that each bind only sets
     * their text.
     */
    public static class CatchUpViewHolder extends Presenter.ViewHolder {
        public TextView timeView;
        public final TextView nameView;

        public CatchUpViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.time_range);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }

        /**
         * Items of any other type fall through both branches, so a recycled holder keeps the text
         * it showed before.
         */
        public void bind(Object data) {
            if (data instanceof LiveCatchupEPGItem) {
                LiveCatchupEPGItem epgItem = (LiveCatchupEPGItem) data;
                String name = epgItem.getName();
                try {
                    // Names of this entry type go through ByteTransform.decode first. If that
                    // throws, the raw name is shown instead.
                    byte[] tmp = ByteTransform.decode(name);
                    nameView.setText(new String(tmp));
                } catch (Exception e) {
                    e.printStackTrace();
                    nameView.setText(name);
                }
                // Despite its name, endTime holds the formatted start and time holds the end, so
                // the label reads start then end.
                String endTime = formatTime(epgItem.getStartTime());
                String time = formatTime(epgItem.getEndTime());
                timeView.setText(endTime + " - " + time);
            } else if (data instanceof StalkerEpg) {
                StalkerEpg item = (StalkerEpg) data;
                nameView.setText(item.getName());
                // The numeric timestamps are turned into strings so that both branches can share
                // formatTime and its parse-failure fallback.
                String endTime2 = formatTime("" + item.getStartTimestamp());
                String time2 = formatTime("" + item.getStopTimestamp());
                timeView.setText(endTime2 + " - " + time2);
            }
        }

        private String formatTime(String timestamp) {
            try {
                // Index 0 selects the 12-hour pattern, and any other index selects the 24-hour
                // pattern.
                if (PlaybackPrefs.getTimeFormatIndex(VSApplication.instance) == 0) {
                    // Seconds are multiplied by 1000 because Date takes milliseconds. For example,
                    // 1600000000 becomes 1600000000000.
                    return AppConstants.TIME_12H_FORMAT.format(new Date(Long.parseLong(timestamp) * 1000));
                }
                return AppConstants.TIME_24H_FORMAT.format(new Date(Long.parseLong(timestamp) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A non-numeric value, such as an empty string, is returned unchanged and shown
                // as-is.
                return timestamp;
            }
        }
    }

    public interface CatchUpClickListener {
        void onItemClick(View view, Object data);
    }
}
