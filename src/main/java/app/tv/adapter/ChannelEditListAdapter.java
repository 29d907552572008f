/*
 * Renders channels in an edit list: a 1-based number, the name, an icon loaded through ImageUtils,
 * and three indicator images for checked, favourite and locked. Check state is kept in a
 * SparseBooleanArray keyed by row position, which getCheckedStates exposes so the caller can
 * toggle entries and then refresh. The constructor's reset runs while programs is still null, so
 * the array starts empty. setPrograms does not reset it, and SparseBooleanArray.get returns false
 * for a missing key, so unset rows draw as unchecked. A view holder stored in each row's tag
 * caches the child views.
 */
package app.tv.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ImageUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.List;

public class ChannelEditListAdapter extends BaseAdapter {

    public List<TXSProgramList> programs;
    /**
     * Keys are row positions, not program ids. Entries survive setPrograms, so a replaced list
     * keeps its checks by position.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public ChannelEditListAdapter() {
        resetCheckedStates();
    }

    /**
     * Clears the array, then stores false for each position from 0 to getCount() - 1. With a null
     * or empty list it leaves the array empty.
     */
    private void resetCheckedStates() {
        if (checkedStates.size() > 0) {
            checkedStates.clear();
        }
        for (int i = 0; i < getCount(); i++) {
            checkedStates.put(i, false);
        }
    }

    public List<TXSProgramList> getPrograms() {
        return programs;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return programs == null ? 0 : programs.size();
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
        View viewRow = convertView;
        ChannelEditViewHolder holder;
        // The holder is created only with a new row and is read back from the tag when a row is
        // recycled.
        if (viewRow == null) {
            viewRow = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_channel_edit_list_item, parent, false);
            holder = new ChannelEditViewHolder(viewRow);
            viewRow.setTag(holder);
        } else {
            holder = (ChannelEditViewHolder) viewRow.getTag();
        }

        // programs is non-null here, because getCount returns 0 for a null list.
        TXSProgramList program = programs.get(position);
        ChannelEditViewHolder.getNumberView(holder).setText((position + 1) + "");
        ChannelEditViewHolder.getNameView(holder).setText(program.getProgramName());
        ImageUtils.loadPlaceholder(ChannelEditViewHolder.getIconView(holder), program.programIcon);


        // INVISIBLE keeps the image's space in the layout, so rows line up whether checked or not.
        ChannelEditViewHolder.getCheckBox(holder).setVisibility(checkedStates.get(position) ? View.VISIBLE : View.INVISIBLE);
        // "1" marks a favourite. equals is called on the field, so each program needs a non-null
        // isFavorite, and in the same way a non-null isLock below.
        ChannelEditViewHolder.getFavView(holder).setVisibility((programs.get(position).isFavorite.equals("1")) ? View.VISIBLE : View.INVISIBLE);
        //增加是否锁定判断
        ChannelEditViewHolder.getLockView(holder).setVisibility((programs.get(position).isLock.equals("lock")) ? View.VISIBLE : View.INVISIBLE);


        return viewRow;
    }

    public void setPrograms(List<TXSProgramList> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    /**
     * Holds the six child views found once per inflated row. The static getters take the holder as
     * an argument.
     */
    public static class ChannelEditViewHolder {
        public TextView numberView;
        public ImageView iconView;
        public TextView nameView;
        public ImageView checkBox;
        public ImageView lockView;
        public ImageView favView;

        public ChannelEditViewHolder(View root) {
            numberView = root.findViewById(R.id.tv_no);
            iconView = root.findViewById(R.id.iv_icon);
            nameView = root.findViewById(R.id.tv_channel_name);
            checkBox = root.findViewById(R.id.checkbox);
            lockView = root.findViewById(R.id.iv_lock);
            favView = root.findViewById(R.id.iv_fav);
        }


        public static TextView getNumberView(ChannelEditViewHolder holder) {
            return holder.numberView;
        }

        public static TextView getNameView(ChannelEditViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIconView(ChannelEditViewHolder holder) {
            return holder.iconView;
        }

        public static ImageView getCheckBox(ChannelEditViewHolder holder) {
            return holder.checkBox;
        }

        public static ImageView getFavView(ChannelEditViewHolder holder) {
            return holder.favView;
        }

        public static ImageView getLockView(ChannelEditViewHolder holder) {
            return holder.lockView;
        }
    }

}
