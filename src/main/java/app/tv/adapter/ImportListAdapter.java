/*
 * Shows selectable items, each as a label plus a check image that appears only on selected items.
 * Selection state lives in the items themselves. getView records the position of a selected row in
 * mSelectPosition while binding, so the field only reflects rows that have been drawn. The layout
 * inflater is fetched once in the constructor from the context's system service.
 */
package app.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.model.SelectableItem;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入列表的辅助Adapter
 */
public class ImportListAdapter extends BaseAdapter {

    /**
     * Set only when a selected row is bound and never reset by setItems, so it can hold a position
     * from an earlier list.
     */
    public int mSelectPosition;

    public Context mContext;
    public List<SelectableItem> mItems;
    public final LayoutInflater mInflater;

    public ImportListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItems = new ArrayList<>();
    }

    public void setItems(List<SelectableItem> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // Child views are looked up once per inflated row and read back from the tag on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater
                    .inflate(R.layout.import_item, parent, false);

            holder.titleView = v.findViewById(com.vs.vsplayer.R.id.title);
            holder.radioButton = v.findViewById(R.id.radiobutton);
            v.setTag(holder);


        } else {

            holder = (ViewHolder) v.getTag();
        }
        SelectableItem item = mItems.get(position);
        if (item.isSelected()) {
            mSelectPosition = position;
            holder.radioButton.setImageResource(R.drawable.ic_channel_edit_select);
        } else {

            // Setting a null drawable clears a check mark left on a recycled row.
            holder.radioButton.setImageDrawable(null);
        }
        holder.titleView.setText(item.getLabel());

        return v;

    }

    public static class ViewHolder {
        public TextView titleView;
        public ImageView radioButton;
    }
}
