/*
 * Binds a list of categories to rows that show a 1-based row number, the category name with its
 * child count, and a lock icon. getView reads a system property on every call to decide whether
 * the category id is prefixed to the name. getItem returns null and getItemId returns 0, so
 * callers that need the category for a row read the public categories list by position.
 */
package app.tv.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.update.util.SystemProps;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSCategory;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    public static final String TAG = "CategoryListAdapter";
    public List<TXSCategory> categories;

    public CategoryListAdapter(List<TXSCategory> categories) {
        this.categories = categories;
    }

    /**
     * A null argument keeps the current list, but the adapter still refreshes.
     */
    public void setCategories(List<TXSCategory> categories) {
        if (categories != null) {
            this.categories = categories;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getView with a null list.
        return categories == null ? 0 : categories.size();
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
        // A row is inflated only when no recycled row is offered. Every field below is set again,
        // so a recycled row keeps nothing from its earlier category.
        if (viewItem == null) {
            viewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_category_list_item, parent, false);
        }
        viewItem.setAlpha(0.8f);

        TextView numberView = viewItem.findViewById(R.id.tv_category_no);
        TextView nameView = viewItem.findViewById(R.id.tv_category_name);
        TextView countView = viewItem.findViewById(R.id.tv_channel_count);
        ImageView lock = viewItem.findViewById(R.id.lock);

        //debug view id
        String CategoryIDShowStrValue = SystemProps.getSystemProperty("persist.vendor.vs_player.category_id.show", "0");
        Log.d(TAG, "getView() CategoryIDShowStrValue=" + CategoryIDShowStrValue);
        int UserNeedCategoryIDShow = 0;
        // Only the value 1 turns the id prefix on. An empty value leaves the flag at 0, and so
        // does the default "0".
        if (null != CategoryIDShowStrValue && CategoryIDShowStrValue.length() > 0) {
            UserNeedCategoryIDShow = Integer.valueOf(CategoryIDShowStrValue);
        }
        Log.d(TAG, "getView() UserNeedCategoryIDShow=" + UserNeedCategoryIDShow);
        //debug view id

        String nameAndChildCount = this.categories.get(position).name + "(" + this.categories.get(position).childCount + ")";
        // For a category named News with id 5 and childCount 12, the id mode shows
        // "[id:5]News(12)" and the normal mode shows "News(12)".
        nameView.setText((1 == UserNeedCategoryIDShow) ? String.format("[id:%s]%s(%s)", this.categories.get(position).getCategoryId(), this.categories.get(position).name, this.categories.get(position).childCount) : nameAndChildCount);
        //设置分类的Number
        numberView.setText((position + 1) + "");


        //判断cid是否是Lock
        if (this.categories.get(position).getLock() != null) {
            // Only the exact string "lock" shows the icon. Any other value or a null value hides
            // it with GONE, which clears an icon left on a recycled row.
            if (this.categories.get(position).getLock().equals("lock")) {
                lock.setVisibility(View.VISIBLE);
            }
            else
                lock.setVisibility(View.GONE);
        } else {
            lock.setVisibility(View.GONE);
        }


        return viewItem;
    }
}
