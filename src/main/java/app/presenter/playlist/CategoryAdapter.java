/*
 * Fills a ListView with one row per TXSCategory, showing a 1-based number, the category name and
 * its child count. setCategories swaps the list and redraws, getCount treats a null list as empty,
 * and getView inflates a row only when no recycled view is passed in.
 */
package app.presenter.playlist;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSCategory;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<TXSCategory> categories;

    public void setCategories(List<TXSCategory> categories) {
        // A null argument keeps the current list, but the redraw is still requested.
        if (null != categories) this.categories = categories;
        notifyDataSetChanged();
    }

    public CategoryAdapter(List<TXSCategory> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView)
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_category_list_item, parent, false);

        TextView number = (TextView) convertView.findViewById(R.id.tv_category_no);

        // The font is read from assets on every getView call and is applied to both the number and
        // the count.
        Typeface type =
                Typeface.createFromAsset(number.getContext().getAssets(), "fonts/Rokkitt-Light.ttf");
        number.setTypeface(type);

        TextView name = (TextView) convertView.findViewById(R.id.tv_category_name);

        TextView tvChannel = (TextView) convertView.findViewById(R.id.tv_channel_count);

        name.setText(categories.get(position).name);
        // Numbers start at 1, so position 0 shows "1".
        number.setText(position + 1 + "");
        tvChannel.setText(categories.get(position).childCount);
        tvChannel.setTypeface(type);
        return convertView;
    }
}
