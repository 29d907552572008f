/*
 * Presents numbered channel rows from IndexedLabel items. Each row starts dimmed at 60% opacity
 * and turns fully opaque while its title has focus. Clicks on the title pass the bound item to the
 * listener. Items that are not IndexedLabel are skipped entirely.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.epg.model.IndexedLabel;

import com.vs.vsplayer.R;

/**
 * 直播频道列表适配器
 * 功能：1)在直播频道左侧列表显示频道信息
 *       2)处理焦点状态变化
 *       3)通知频道选择事件
 */
public class LiveChannelAdapter extends Presenter {

    // 频道点击监听器
    public OnChannelClickListener listener;

    /**
     * 频道项 ViewHolder
     * 包含频道序号、名称和焦点状态管理
     */
    public static class ChannelViewHolder extends Presenter.ViewHolder {

        public final TextView numberText;      // 频道序号
        public TextView titleText;           // 频道名称

        public ChannelViewHolder(View view) {
            super(view);
            // 初始化控件
            titleText = view.findViewById(R.id.tv_title);
            numberText = view.findViewById(R.id.tv_no);

            // 设置透明度
            view.setAlpha(0.6f);
            // 设置焦点变化监听
            titleText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // The whole row's opacity follows the title's focus rather than the row's own
                // focus, because the title is the element that takes focus and clicks.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // 更新透明度
                    view.setAlpha(hasFocus ? 1.0f : 0.6f);
                }
            });
        }

        public static TextView getTitleText(ChannelViewHolder holder) {
            return holder.titleText;
        }

        // 绑定频道数据到视图
        public void bind(IndexedLabel channel) {
            // Concatenation with an empty string turns the index into its text form before it is
            // displayed.
            numberText.setText(channel.getIndex() + "");  // 设置序号
            titleText.setText(channel.getName());          // 设置名称
        }
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载频道项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_live_left_channel_item, parent, false);
        // Returns the concrete ChannelViewHolder that onBindViewHolder casts back to.
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof IndexedLabel) {
            ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
            holder.bind((IndexedLabel) item);  // 绑定数据

            // 设置点击监听
            holder.getTitleText(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind replaces the title's click listener. The listener field is read at
                    // click time, so a listener set later is still used, and null ignores the
                    // click.
                    if (listener != null)
                        listener.onItemClick(v, item);  // 触发回调
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }

    /**
     * 频道点击监听接口
     */
    public interface OnChannelClickListener {
        void onItemClick(View view, Object item);  // 当频道被点击时回调
    }

    // 设置点击监听
    public void setListener(OnChannelClickListener listener) {
        // The same OnChannelClickListener type is also accepted by LiveGroupAdapter.
        this.listener = listener;
    }
}
