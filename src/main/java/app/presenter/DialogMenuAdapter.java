/*
 * Presents dialog menu rows. Each row has an icon label and a nested horizontal grid of text
 * options, and only the row whose position equals selectedId shows that grid. Each bind builds a
 * fresh MenuAdapter from the row's tags. Option clicks reach OnDialogItemClickListener together
 * with the row position, and option key presses go through handleDpadKey along with the row view.
 * On an up or down press, handleDpadKey asks the parent VerticalGridView to rebind two rows. That
 * reruns onBindViewHolder, which sets grid visibility and label focusability again against
 * selectedId.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import app.epg.model.Schedule;
import app.util.ViewHelper;

import java.util.List;

import com.vs.vsplayer.R;

/**
 * 对话框菜单列表适配器
 * 功能：1)展示带子选项的对话框菜单列表
 *       2)处理子选项的点击事件
 *       3)处理子选项的键盘事件
 *       4)管理选中状态
 */
public class DialogMenuAdapter extends Presenter {

    // 当前选中项ID
    public int selectedId;

    // 对话框项点击监听器
    public OnDialogItemClickListener listener;

    /**
     * One listener is shared by every row; it receives the row's position together with the
     * clicked option text.
     */
    public DialogMenuAdapter(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the nested option key listener; it delegates unchanged, so both names behave the
     * same.
     */
    public static boolean onDpadKey(View v, int keyCode, KeyEvent keyEvent) {
        return handleDpadKey(v, keyCode, keyEvent);
    }

    // 处理上/下方向键，事件始终不被消费
    public static boolean handleDpadKey(View v, int keyCode, KeyEvent keyEvent) {
        // v must be a row view whose tag bind set to the Schedule position, and whose parent is a
        // VerticalGridView, or these casts fail.
        int position = (Integer) v.getTag();

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            com.orhanobut.logger.Logger.i("action down --->" + position);
            VerticalGridView verticalGridView = (VerticalGridView) v.getParent();
            // Example: at position 3, DOWN rebinds rows 3 and 4 and UP rebinds rows 2 and 3,
            // covering the row being left and the row focus moves to.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                verticalGridView.getAdapter().notifyItemRangeChanged(position, 2);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                verticalGridView.getAdapter().notifyItemRangeChanged(position - 1, 2);
            }
        }
        // Returning false leaves the event unconsumed, so the grid still performs its normal focus
        // movement.
        return false;
    }

    /**
     * Only stores the value; rows already on screen keep their state until something rebinds them.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }


    @Override
    public DialogMenuViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载对话框项布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_menu_item, parent, false);
        return new DialogMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Schedule) {
            DialogMenuViewHolder holder = (DialogMenuViewHolder) viewHolder;
            holder.bind((Schedule) item, listener);
            // The selected row shows its option grid and makes its label unfocusable, so focus
            // goes into the grid. Every other row hides its grid and lets its label take focus.
            // Items that are not Schedule are not bound at all.
            if (((Schedule) item).getPosition() != selectedId) {
                holder.getItemGrid(holder).setVisibility(View.GONE);
                holder.getNameText(holder).setFocusable(true);
            } else {
                holder.getItemGrid(holder).setVisibility(View.VISIBLE);

                holder.getNameText(holder).setFocusable(false);

            }

        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }

    /**
     * 对话框菜单项 ViewHolder
     * 功能：1)展示菜单项名称和图标
     *       2)嵌套展示子选项网格
     *       3)处理子选项的点击和键盘事件
     */
    public static class DialogMenuViewHolder extends Presenter.ViewHolder {

        public TextView nameText;     // 菜单项名称
        public final HorizontalGridView itemGrid; // 子选项水平网格

        public DialogMenuViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            itemGrid = view.findViewById(R.id.item_gridview);
        }

        public static HorizontalGridView getItemGrid(DialogMenuViewHolder holder) {

            return holder.itemGrid;
        }

        public static TextView getNameText(DialogMenuViewHolder holder) {

            return holder.nameText;
        }

        public void bind(Schedule item, OnDialogItemClickListener listener) {
            // The tag carries the row position that handleDpadKey reads back when an option
            // receives a key.
            view.setTag(item.getPosition());
            nameText.setText(item.getLabel());
            // getLength() is used as a drawable resource id. Bounds are set explicitly because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            Drawable drawable = view.getResources().getDrawable(item.getLength());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameText.setCompoundDrawables(drawable, null, null, null);

            int spacing = ViewHelper.dpToPx(view.getContext(), 16);
            itemGrid.setHorizontalSpacing(spacing);

            // A new adapter chain is created on every bind and replaces whatever the recycled grid
            // held. The click callback adds this row's position to the option text.
            MenuAdapter menuAdapter = new MenuAdapter(new MenuAdapter.OnMenuItemClickListener() {
                @Override
                public void onItemClick(View view, String text) {
                    if (listener != null)
                        listener.onItemClick(view, item.getPosition(), text);
                }
            }, new MenuAdapter.OnMenuKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {

                    // The row view is passed instead of the option view, so handleDpadKey finds
                    // the position tag and the VerticalGridView parent.
                    return onDpadKey(DialogMenuViewHolder.this.view, i, keyEvent);
                }
            });
            ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(menuAdapter);
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(objectAdapter);
            itemGrid.setAdapter(itemBridgeAdapter);

            List<String> cols = item.getTags();

            // The fresh adapter is empty, so adding at index 0 fills the grid with the tags in
            // list order.
            objectAdapter.addAll(0, cols);
        }
    }

    /**
     * 对话框项点击监听接口
     */
    public interface OnDialogItemClickListener {
        /**
         * position is the Schedule position of the row that owns the option; content is the
         * option's text.
         */
        void onItemClick(View view, int position, String content);
    }
}
