/*
 * Presents plain text options, with the click and key callbacks supplied through the constructor.
 * Each String item is bound to a TextView that is itself the item's root view. It gets a click
 * listener that forwards the text and a key listener that forwards to keyListener. Focus raises
 * the background and the text to full opacity. Items that are not String are left unbound.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vs.vsplayer.R;

/**
 * 菜单项适配器
 * 功能：1)展示纯文本菜单项
 *       2)处理菜单项的点击事件
 *       3)处理菜单项的键盘事件（如方向键）
 */
public class MenuAdapter extends  Presenter{

    // 菜单点击监听器
    public OnMenuItemClickListener listener;

    // 菜单键盘事件监听器
    public OnMenuKeyListener keyListener;

    /**
     * Either listener may be null; the handlers check each one before calling it.
     */
    public MenuAdapter(OnMenuItemClickListener listener, OnMenuKeyListener keyListener) {
        this.listener = listener;
        this.keyListener = keyListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载菜单项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_grid_item, parent, false);
        // Returns the concrete MenuViewHolder that onBindViewHolder casts back to.
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof String) {
            MenuViewHolder holder = (MenuViewHolder) viewHolder;

            // 绑定数据到视图
            holder.bind((String) item);

            // 设置点击监听
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The item is already known to be a String here, so the cast always
                        // succeeds.
                        listener.onItemClick(v,(String) item);
                    }
                }
            });

            // 设置键盘事件监听
            holder.view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The key listener's result decides whether the event is consumed. Without a
                    // key listener, events are never consumed, so default focus movement still
                    // runs.
                    if(keyListener!=null){
                        return keyListener.onKey(v,keyCode,event);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }

    /**
     * 菜单项点击监听接口
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View view, String item);
    }

    /**
     * 菜单项键盘事件监听接口
     */
    public interface OnMenuKeyListener {
        boolean onKey(View view, int i, KeyEvent keyEvent);
    }

    /**
     * 菜单项 ViewHolder
     * 功能：1)展示菜单文本
     *       2)处理焦点状态变化
     */
    public static class MenuViewHolder extends Presenter.ViewHolder {

        public TextView labelText;   // 菜单文本

        public MenuViewHolder(View view) {
            super(view);
            // The layout root must be a TextView with a background drawable; otherwise this cast
            // or the later getBackground calls fail.
            labelText = (TextView) view;

            // 设置初始背景透明度
            labelText.getBackground().setAlpha(102);  // 40% 不透明度

            // 设置初始文本透明度
            labelText.setAlpha(0.8f);

            // 设置焦点变化监听
            labelText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // A background alpha of 102 out of 255 is 40% opacity, matching the unfocused
                // value set at creation. Focus sets 255 and text opacity 1.0, and losing focus
                // restores 102 and 0.8.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // 更新背景透明度
                    getLabelText(MenuViewHolder.this).getBackground().setAlpha(hasFocus ? 255 : 102);
                    // 更新文本透明度
                    getLabelText(MenuViewHolder.this).setAlpha(hasFocus ? 1.0f : 0.8f);
                }
            });
        }

        public static TextView getLabelText(MenuViewHolder holder) {
            return holder.labelText;
        }

        // 绑定文本数据
        public void bind(String text) {
            labelText.setText(text);
        }
    }

}
