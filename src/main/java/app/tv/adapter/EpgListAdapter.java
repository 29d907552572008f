/*
 * Lists EPG entries for one program as an "HH:mm-HH:mm" time range and a title. The entry whose
 * start and stop timestamps enclose the current time is shown in the checked colour and bold. When
 * CommUtils reports account type X, the title is passed through ByteTransform before display. The
 * title, time and highlight steps each have their own try block, so a failure in one still lets
 * the others run and the row is returned. setSelectedPosition stores the position and refreshes
 * the list.
 */
package app.tv.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.ByteTransform;
import app.util2.CommUtils;
import app.util2.DateUtils;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.util.Date;
import java.util.List;

public class EpgListAdapter extends BaseAdapter {

    public List<Epg> epgs;
    public TXSProgramList program;
    public int selectedPosition;

    public EpgListAdapter(List<Epg> epgs, TXSProgramList program) {
        this.epgs = epgs;
        this.program = program;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return epgs == null ? 0 : epgs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;
        if (viewItem == null) {
            // With a null root, the row's own layout parameters are not resolved against the list.
            viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_epg_list_item, null);
        }

        TextView timeView = viewItem.findViewById(R.id.tv_time);
        TextView titleView = viewItem.findViewById(R.id.tv_title);

        try {
            if (CommUtils.isAccountTypeX()) {
                // The transformed title is turned into a String before display. Any exception here
                // is printed, and the title view keeps its previous text.
                titleView.setText(new String(ByteTransform.transform(epgs.get(position).getTitle())));
            } else {
                titleView.setText(epgs.get(position).getTitle());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String startTimestamp = epgs.get(position).getStartTimestamp();
            String stopTimestamp = this.epgs.get(position).getStopTimestamp();
            // Both stamps are formatted by DateUtils and joined with a hyphen, giving for example
            // "20:00-21:30".
            String timeString = DateUtils.formatTimestampAs("HH:mm", startTimestamp) + "-" + DateUtils.formatTimestampAs("HH:mm", stopTimestamp);
            timeView.setText(timeString);
        } catch (Exception e) {
            Logger.e("parse time exception", e);
        }

        // Now is taken from DateUtils.toTimestamp, and the stored stamps are parsed with
        // Long.valueOf, so both must be in the same unit. Both ends are inclusive: an entry ending
        // now and the next one starting now are both highlighted.
        long nowTimestamp = DateUtils.toTimestamp(new Date());
        Resources resources = parent.getContext().getResources();
        try {
            if (Long.valueOf(epgs.get(position).getStartTimestamp()) <= nowTimestamp &&
                    Long.valueOf(this.epgs.get(position).getStopTimestamp()) >= nowTimestamp) {
                timeView.setTextColor(resources.getColor(R.color.checked_color));
                titleView.setTextColor(resources.getColor(R.color.checked_color));
                timeView.getPaint().setFakeBoldText(true);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                timeView.setTextColor(resources.getColor(R.color.normal_text_color));
                titleView.setTextColor(resources.getColor(R.color.color_c0c0c0));
                timeView.getPaint().setFakeBoldText(false);
                titleView.getPaint().setFakeBoldText(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return viewItem;
    }

    public void setEpgs(List<Epg> epgs) {
        this.epgs = epgs;
        notifyDataSetChanged();
    }

    public List<Epg> getEpgs() {
        return epgs;
    }
}
