/*
 * Feeds a list of labelled items that carry a selected flag to an Android list view, inflating one
 * import_item row per item and marking the selected rows with a check image. Rows are recycled
 * through an ImportViewHolder stored as each view's tag.
 */
package app.presenter.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ImportAdapter extends BaseAdapter{

    public Context context;
    public List<SelectableItem> items;
    public final LayoutInflater inflater;

    public ImportAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<SelectableItem>();
    }

    /**
     * When the current list is non-null, it is emptied and then replaced by the caller's list,
     * which is kept as given rather than copied; the view is refreshed in every case.
     */
    public void setItems(List<SelectableItem> items) {

        if (this.items!= null) {
            this.items.clear();
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView reuses the holder found in its tag; otherwise a new row is inflated
     * against parent without being attached, and its holder is tagged onto it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImportViewHolder holder;
        View vi = convertView;
        if (convertView == null) {

            holder = new ImportViewHolder();
            vi = inflater.inflate(R.layout.import_item, parent, false);
            holder.title = (TextView) vi.findViewById(com.vs.vsplayer.R.id.title);
            holder.radioButton = (ImageView) vi.findViewById(R.id.radiobutton);
            vi.setTag(holder);
        } else {
            holder = (ImportViewHolder) vi.getTag();
        }
        SelectableItem current = items.get(position);

        // Only selected items show the check mark
        if (current.isSelected()) {
            holder.radioButton.setImageResource(R.drawable.ic_channel_edit_select);
        } else {
            // Clearing the image is needed because a recycled row may still show the previous
            // item's check mark.
            holder.radioButton.setImageDrawable(null);
        }
        holder.title.setText(current.getLabel());
        return vi;
    }


    public class ImportViewHolder {
        public TextView title;
        public ImageView radioButton;
    }


}
