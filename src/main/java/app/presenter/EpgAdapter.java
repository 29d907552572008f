/*
 * Fills EPG program rows in a leanback list, each with a time range, title, description and a
 * catch-up icon. onCreateViewHolder inflates a row, and onBindViewHolder passes each item to
 * EpgViewHolder.bind. Both entry types carry start and stop times in seconds, and formatTime turns
 * them into clock text using the user's 12 or 24 hour setting. The description line starts hidden,
 * and a focus listener that bind sets on the row shows it.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import app.util.AppConstants;
import app.util2.ByteTransform;
import app.util2.PlaybackPrefs;

import java.util.Date;

/**
 * Presenter for EPG rows: Stalker StalkerEpg items and Xtream Epg items are filled in; other items
 * keep the previous row's text.
 */
public class EpgAdapter extends Presenter {

    @Override
    public EpgViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the grid attaches the row view itself.
        View cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_epg_content_list_item, viewGroup, false);
        return new EpgViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {

        ((EpgViewHolder) viewHolder).bind(o);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class EpgViewHolder extends Presenter.ViewHolder {
        public final View catchupIcon;
        public final TextView timeText;
        public final TextView programText;
        public final TextView descriptionText;

        public EpgViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.catchupIcon = itemView.findViewById(R.id.iv_catchup);
            this.programText = itemView.findViewById(R.id.tv_program_name);
            this.descriptionText = itemView.findViewById(R.id.tv_description);
            // The description stays hidden until the row gains focus, which the listener set in
            // bind handles.
            descriptionText.setVisibility(View.GONE);
        }

        /**
         * The anonymous focus listener in bind uses this static accessor to reach the description
         * view of its own holder.
         */
        public static TextView getDescriptionText(EpgViewHolder holder) {
            return holder.descriptionText;
        }

        public void bind(Object epgObject) {
            if (epgObject instanceof StalkerEpg) {
                StalkerEpg epg = (StalkerEpg) epgObject;
                // The Stalker timestamps are joined to an empty string because formatTime parses
                // text.
                String startTime = formatTime(epg.getStartTimestamp() + "");
                String endTime = formatTime(epg.getStopTimestamp() + "");
                this.timeText.setText(startTime + " - " + endTime);
                // The catch-up icon appears once the program has started. The start seconds are
                // multiplied by 1000 to compare with the clock in milliseconds, e.g. a start of
                // 1000 becomes 1,000,000 ms, which is earlier than now, so the icon shows.
                if (Long.parseLong(epg.getStartTimestamp() + "") * 1000L < System.currentTimeMillis()) {
                    this.catchupIcon.setVisibility(View.VISIBLE);
                } else {
                    this.catchupIcon.setVisibility(View.GONE);
                }
                this.programText.setText(epg.getName());
                // An empty or null description falls back to the no-description string, so a
                // reused row never keeps the previous program's text.
                if (!TextUtils.isEmpty(epg.getDescr())) {
                    this.descriptionText.setText(epg.getDescr());
                } else {
                    this.descriptionText.setText(R.string.tip_no_description);
                }

            } else if (epgObject instanceof Epg) {
                // Xtream rows: second timestamps as text, title and description in Base64.
                Epg epg = (Epg) epgObject;
                this.timeText.setText(formatTime(epg.getStartTimestamp()) + " - " + formatTime(epg.getStopTimestamp()));
                // This uses the same started-or-not rule as the Stalker branch, parsing the text
                // timestamp straight to a long.
                if (Long.parseLong(epg.getStartTimestamp()) * 1000L < System.currentTimeMillis()) {
                    this.catchupIcon.setVisibility(View.VISIBLE);
                } else {
                    this.catchupIcon.setVisibility(View.GONE);
                }
                this.programText.setText(new String(ByteTransform.decode(epg.getTitle())));
                if (!TextUtils.isEmpty(epg.getDescription())) {
                    this.descriptionText.setText(new String(ByteTransform.decode(epg.getDescription())));
                } else {
                    this.descriptionText.setText(R.string.tip_no_description);
                }
            }
            // The description is only shown while the row has focus
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // This listener shows the description while the row is focused and hides it
                    // otherwise. Each bind replaces the row's previous listener instead of adding
                    // another one.
                    getDescriptionText(EpgViewHolder.this).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            });

        }

        // timestamp is in seconds
        private String formatTime(String timestamp) {
            // Each timestamp is logged before it is formatted.
            LogUtil.i("getTimeformatStr, timestamp= " + timestamp);

            try {
                // A saved time format index of 0 selects the 12-hour pattern, and any other value
                // selects 24-hour.
                if (PlaybackPrefs.getTimeFormatIndex(VSApplication.instance) == 0) {
                    // Date takes milliseconds, so the seconds are multiplied by 1000, e.g. "60"
                    // becomes Date(60000).
                    String reTime = AppConstants.TIME_12H_FORMAT.format(new Date(Long.parseLong(timestamp) * 1000L));
                    return reTime;
                } else {
                    String reTime = AppConstants.TIME_24H_FORMAT.format(new Date(Long.parseLong(timestamp) * 1000L));
                    return reTime;

                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // This is reached only when parsing failed, and the raw text is shown instead, e.g.
            // "abc" stays "abc".
            return timestamp;
        }
    }
}
