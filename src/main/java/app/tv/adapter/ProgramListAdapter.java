/*
 * Binds programs to the channel list row layout: an icon, the name, a number taken from each
 * program's own index field, and a "living" logo. The logo replaces the number on the row whose id
 * matches the currently playing program from PlaybackPrefs. The list starts as an empty ArrayList,
 * and setPrograms replaces it whole and refreshes. getItem returns the entry at the position,
 * while getItemId always returns 0.
 */
package app.tv.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ImageUtils;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends BaseAdapter {

    /**
     * setPrograms may replace this with null; getCount then reports 0.
     */
    public List<TXSProgramList> programs = new ArrayList<>();

    public List<TXSProgramList> getPrograms() {
        return programs;
    }

    @Override
    public int getCount() {
        return programs == null ? 0 : programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;

        ProgramViewHolder holder;
        if (viewItem == null) {
            // With a null root, the row's own layout parameters are not resolved against the list.
            viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_channel_list_item, null);
            holder = new ProgramViewHolder(viewItem);
            viewItem.setTag(holder);
        } else {
            holder = (ProgramViewHolder) viewItem.getTag();
        }

        String logoUrl = programs.get(position).getProgramIcon();
        // A null or empty URL sets item_placeholder directly, which also replaces a recycled row's
        // image. Otherwise ImageUtils.loadIcon gets the URL with that drawable.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageUtils.loadIcon(ProgramViewHolder.getIconView(holder), R.drawable.item_placeholder, logoUrl);
        } else {
            ProgramViewHolder.getIconView(holder).setImageResource(R.drawable.item_placeholder);
        }
        ProgramViewHolder.getNameView(holder).setText(programs.get(position).getProgramName());
        // The number comes from the entry's index, not its row: index 4 shows "5" wherever the
        // entry sits, so a list that skips entries still shows each program's own number.
        ProgramViewHolder.getNumberView(holder).setText((programs.get(position).index + 1) + "");

        TXSProgramList curProgram = PlaybackPrefs.getCurrentPlayProgram(parent.getContext());
        if (curProgram != null) {
            // Matching is by program id, and equals needs the playing program's id to be non-null.
            boolean isCurrentPlayChannel = curProgram.getProgramId().equals(programs.get(position).getProgramId());
            updateSelection(holder, isCurrentPlayChannel);
        } else {
            updateSelection(holder, false);
        }

        return viewItem;
    }

    /**
     * Caches the row's child views. livingLogo also supplies the resources used by
     * updateSelection.
     */
    public static class ProgramViewHolder {
        public TextView numberView;
        public TextView nameView;
        public ImageView iconView;
        public View livingLogo;

        public ProgramViewHolder(View root) {
            numberView = root.findViewById(R.id.tv_channel_no);
            nameView = root.findViewById(R.id.tv_cahnnel_name);
            iconView = root.findViewById(R.id.iv_icon);
            livingLogo = root.findViewById(R.id.iv_living_logo);
        }

        public static ImageView getIconView(ProgramViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getNameView(ProgramViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNumberView(ProgramViewHolder holder) {
            return holder.numberView;
        }

        public static View getLivingLogo(ProgramViewHolder holder) {
            return holder.livingLogo;
        }
    }

    /**
     * Selected rows show the living logo in place of the number, with GONE removing the number's
     * space, and use checked_color in bold. Other rows reverse this and use
     * category_selected_color. Both branches set every property, so recycled rows reset.
     */
    private void updateSelection(ProgramViewHolder holder, boolean isSelected) {
        int colorChecked = ProgramViewHolder.getLivingLogo(holder).getResources().getColor(R.color.checked_color);
        int colorNormal = ProgramViewHolder.getLivingLogo(holder).getResources().getColor(R.color.category_selected_color);
        if (isSelected) {
            ProgramViewHolder.getLivingLogo(holder).setVisibility(View.VISIBLE);
            ProgramViewHolder.getNumberView(holder).setVisibility(View.GONE);
            ProgramViewHolder.getNameView(holder).setTextColor(colorChecked);
            ProgramViewHolder.getNumberView(holder).setTextColor(colorChecked);
            ProgramViewHolder.getNumberView(holder).getPaint().setFakeBoldText(true);
            ProgramViewHolder.getNameView(holder).getPaint().setFakeBoldText(true);
        } else {
            ProgramViewHolder.getLivingLogo(holder).setVisibility(View.GONE);
            ProgramViewHolder.getNumberView(holder).setVisibility(View.VISIBLE);
            ProgramViewHolder.getNameView(holder).setTextColor(colorNormal);
            ProgramViewHolder.getNumberView(holder).setTextColor(colorNormal);
            ProgramViewHolder.getNumberView(holder).getPaint().setFakeBoldText(false);
            ProgramViewHolder.getNameView(holder).getPaint().setFakeBoldText(false);
        }
    }

    public void setPrograms(List<TXSProgramList> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }
}
