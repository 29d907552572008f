/*
 * Binds channels to rows that show an icon, the channel number, the name, favourite and lock
 * marks, and a catch-up drawable beside the name. On each bind, getView asks PlaybackPrefs for the
 * currently playing program, and updateSelection highlights the row whose program id matches it.
 * After playback changes, callers must call setChannels or notifyDataSetChanged to move the
 * highlight. ChannelViewHolder caches the child views in each row's tag. Every visual property is
 * set in both branches, so recycled rows carry nothing over.
 */
package app.tv.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public class ChannelListAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports an empty list.
     */
    public List<TXSProgramList> channels;
    public int selectedPosition;


    public ChannelListAdapter(List<TXSProgramList> channels) {
        this.channels = channels;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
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
        ChannelViewHolder holder;
        if (viewRow == null) {
            // Inflating with the parent and attachToRoot false applies the list's layout
            // parameters without adding the row twice.
            viewRow = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_channel_list_item, parent, false);
            holder = new ChannelViewHolder(viewRow);
            viewRow.setTag(holder);
        } else {
            holder = (ChannelViewHolder) viewRow.getTag();
        }

        viewRow.setAlpha(0.8f);
        String logoUrl = channels.get(position).getProgramIcon();
        // A null or empty URL sets the bundled icon directly, which also replaces an image left on
        // a recycled row. Otherwise ImageUtils.loadIcon gets the URL together with the same
        // drawable.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageUtils.loadIcon(ChannelViewHolder.getIconView(holder), R.drawable.ic_live_icon, logoUrl);
        } else {
            ChannelViewHolder.getIconView(holder).setImageResource(R.drawable.ic_live_icon);
        }
        ChannelViewHolder.getNameView(holder).setText(channels.get(position).getProgramName());
        // The channel's own number is shown, not the row position.
        ChannelViewHolder.getNumberView(holder).setText(channels.get(position).getProgramNumber() + "");
        // The playing program is looked up for every row. Its id is compared with equals, so it
        // must be non-null whenever a program is stored.
        TXSProgramList curProgram = PlaybackPrefs.getCurrentPlayProgram(parent.getContext());
        if (curProgram != null) {
            boolean isCurrentPlayChannel = curProgram.getProgramId().equals(channels.get(position).getProgramId());
            updateSelection(holder, isCurrentPlayChannel);
        } else {
            updateSelection(holder, false);
        }

        // A favourite row swaps its number for the heart. The number becomes INVISIBLE, so its
        // space is kept; a non-favourite hides the heart with GONE.
        if (channels.get(position).isFavorite.equals("1")) {
            ChannelViewHolder.getFavView(holder).setVisibility(View.VISIBLE);
            ChannelViewHolder.getNumberView(holder).setVisibility(View.INVISIBLE);
        } else {
            ChannelViewHolder.getFavView(holder).setVisibility(View.GONE);
            ChannelViewHolder.getNumberView(holder).setVisibility(View.VISIBLE);
        }
        // Only the exact string "lock" shows the lock mark, and equals needs a non-null isLock.
        if (channels.get(position).isLock.equals("lock")) {
            ChannelViewHolder.getLockView(holder).setVisibility(View.VISIBLE);
        } else
            ChannelViewHolder.getLockView(holder).setVisibility(View.GONE);

        // Putting the constant first keeps a null archive flag from throwing; null counts as not
        // archived.
        if ("1".equals(channels.get(position).getIsTvArchive())) {
            Resources rrs = parent.getResources();
            //获得准备好的图片资源
            Drawable dbl = rrs.getDrawable(R.drawable.catchup);
            // 这一步必须要做，否则不会显示。
            dbl.setBounds(0, 0, dbl.getMinimumWidth(), dbl.getMinimumHeight());
            ChannelViewHolder.getNameView(holder).setCompoundDrawables(dbl, null, null, null);
        } else {
            // Clears a catch-up drawable a recycled row may still hold.
            ChannelViewHolder.getNameView(holder).setCompoundDrawables(null, null, null, null);
        }

        return viewRow;
    }

    public List<TXSProgramList> getChannels() {
        return channels;
    }

    public void setChannels(List<TXSProgramList> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }



    /**
     * Caches the row's child views. The root view is kept so updateSelection can reach resources
     * through it.
     */
    public static class ChannelViewHolder {
        public TextView numberView;
        public TextView nameView;
        public ImageView iconView;
        public View rootView, lockView;
        public final View overlayView, favView;

        public ChannelViewHolder(View root) {
            rootView = root;
            overlayView = root.findViewById(R.id.ovlay);
            numberView = root.findViewById(R.id.tv_channel_no);
            nameView = root.findViewById(R.id.tv_cahnnel_name);
            iconView = root.findViewById(R.id.iv_icon);
            lockView = root.findViewById(R.id.iv_lock);
            favView = root.findViewById(R.id.iv_fav);
        }

        public static ImageView getIconView(ChannelViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getNameView(ChannelViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNumberView(ChannelViewHolder holder) {
            return holder.numberView;
        }

        public static View getFavView(ChannelViewHolder holder) {
            return holder.favView;
        }

        public static View getLockView(ChannelViewHolder holder) {
            return holder.lockView;
        }

        public static View getRootView(ChannelViewHolder holder) {
            return holder.rootView;
        }

    }

    /**
     * Looks up both colours through the root view's resources. A selected row gets checked_color
     * and fake-bold text on its name and number. Any other row gets light_text_color with bold
     * turned off.
     */
    private void updateSelection(ChannelViewHolder holder, boolean isSelected) {
        int colorChecked = ChannelViewHolder.getRootView(holder).getResources().getColor(R.color.checked_color);
        int colorNormal = ChannelViewHolder.getRootView(holder).getResources().getColor(R.color.light_text_color);
        if (isSelected) {
            ChannelViewHolder.getNameView(holder).setTextColor(colorChecked);
            ChannelViewHolder.getNumberView(holder).setTextColor(colorChecked);
            ChannelViewHolder.getNumberView(holder).getPaint().setFakeBoldText(true);
            ChannelViewHolder.getNameView(holder).getPaint().setFakeBoldText(true);
        } else {
            ChannelViewHolder.getNameView(holder).setTextColor(colorNormal);
            ChannelViewHolder.getNumberView(holder).setTextColor(colorNormal);
            ChannelViewHolder.getNumberView(holder).getPaint().setFakeBoldText(false);
            ChannelViewHolder.getNameView(holder).getPaint().setFakeBoldText(false);
        }
    }
}
