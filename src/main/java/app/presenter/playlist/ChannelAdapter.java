/*
 * Shows live channels as list rows with an icon, a 1-based number, a name and markers for favorite
 * and lock, and draws the channel now playing in the checked color and bold. getView reuses row
 * views through a ViewHolder kept in each view's tag, then sets every marker in both its on and
 * off state, because a recycled row still carries the previous channel's state. The playing
 * channel is read from PlaybackPrefs on each getView call and matched by program id.
 */
package app.presenter.playlist;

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

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    /**
     * May be null, which getCount reports as zero rows; getItem and getView index into it
     * directly.
     */
    private List<TXSProgramList> programs;

    public ChannelAdapter(List<TXSProgramList> programs) {
        this.programs = programs;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row stores its holder as the tag and a recycled row already has one, so
        // findViewById runs once per inflated view rather than once per bind.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_channel_list_item, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        String iconUrl = programs.get(position).getProgramIcon();

        // With a URL the icon is made visible and ImageUtils loads it with ic_live_icon as
        // placeholder; without one the icon is set straight to ic_live_icon.
        if (!TextUtils.isEmpty(iconUrl)) {
            ViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
            ImageUtils.loadIcon(ViewHolder.getIcon(holder), R.drawable.ic_live_icon, iconUrl);
        } else {

            //no url;
            ViewHolder.getIcon(holder).setImageResource(R.drawable.ic_live_icon);
        }

        ViewHolder.getName(holder).setText(programs.get(position).getProgramName());
        ViewHolder.getNumber(holder).setText((position + 1) + "");

        TXSProgramList current = PlaybackPrefs.getCurrentPlayProgram(parent.getContext());

        // The match uses equals on getProgramId, so the current program's id must not be null;
        // when nothing is playing, every row is drawn unhighlighted.
        if (current != null) {
            highlight(holder, current.getProgramId().equals(programs.get(position).getProgramId()));
        } else {

            highlight(holder, false);
        }

        // isFavorite must be non-null. A value of "1" swaps the number for the favorite mark, and
        // the number goes INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        if (programs.get(position).isFavorite.equals("1")) {

            ViewHolder.getFavorite(holder).setVisibility(View.VISIBLE);
            ViewHolder.getNumber(holder).setVisibility(View.INVISIBLE);
        } else {

            ViewHolder.getFavorite(holder).setVisibility(View.GONE);
            ViewHolder.getNumber(holder).setVisibility(View.VISIBLE);
        }

        // isLock must be non-null; only the exact value "lock" shows the lock mark.
        if (programs.get(position).isLock.equals("lock")) {

            ViewHolder.getLock(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getLock(holder).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws; a null list shows zero rows.
     */
    public void setPrograms(List<TXSProgramList> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    /**
     * Sets the name and the number to checked_color with fake bold, or back to light_text_color
     * without bold. The off branch undoes a highlight left on a recycled row. Colors are read from
     * the row root's resources.
     */
    private void highlight(ViewHolder holder, boolean highlight) {
        int select = ViewHolder.getRoot(holder).getResources().getColor(R.color.checked_color);
        int unselect = ViewHolder.getRoot(holder).getResources().getColor(R.color.light_text_color);
        if (highlight) {

            ViewHolder.getName(holder).setTextColor(select);
            ViewHolder.getNumber(holder).setTextColor(select);

            ViewHolder.getNumber(holder).getPaint().setFakeBoldText(true);
            ViewHolder.getName(holder).getPaint().setFakeBoldText(true);
        } else {

            ViewHolder.getName(holder).setTextColor(unselect);
            ViewHolder.getNumber(holder).setTextColor(unselect);

            ViewHolder.getNumber(holder).getPaint().setFakeBoldText(false);
            ViewHolder.getName(holder).getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Holds the row's child views so getView can reach them through the static accessors without
     * looking them up again.
     */
    private static class ViewHolder {

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getNumber(ViewHolder holder) {
            return holder.number;
        }

        public static View getFavorite(ViewHolder holder) {
            return holder.favorite;
        }

        public static View getLock(ViewHolder holder) {
            return holder.lock;
        }

        public static View getRoot(ViewHolder holder) {
            return holder.root;
        }

        private View root;

        private TextView number, name;
        private View favorite, lock, overlay;
        private ImageView icon;

        /**
         * The ids must exist in activity_channel_list_item; otherwise findViewById leaves the
         * field null and getView fails when it uses it.
         */
        public ViewHolder(View root) {

            this.root = root;

            number = (TextView) root.findViewById(R.id.tv_channel_no);
            name = (TextView) root.findViewById(R.id.tv_cahnnel_name);
            icon = (ImageView) root.findViewById(R.id.iv_icon);
            lock = root.findViewById(R.id.iv_lock);
            overlay = root.findViewById(R.id.ovlay);
            favorite = root.findViewById(R.id.iv_fav);
        }
    }
}
