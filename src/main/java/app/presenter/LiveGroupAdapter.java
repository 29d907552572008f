/*
 * Presents numbered group rows from IndexedLabel items in the same way as the channel list. Rows
 * start at 60% opacity, turn fully opaque while their title is focused, and a click on the title
 * passes the bound item on. It takes a LiveChannelAdapter.OnChannelClickListener, so one listener
 * implementation can handle both group and channel clicks.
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
 * 直播分组视图适配器
 * 功能：1)展示直播频道分组列表
 *       2)处理分组项的点击事件
 */
public class LiveGroupAdapter extends  Presenter{

    // 分组点击监听器
    public LiveChannelAdapter.OnChannelClickListener listener;

    /**
     * 直播分组 ViewHolder
     * 功能：1)展示分组序号和名称
     *       2)处理焦点状态变化
     */
    public static class GroupViewHolder extends Presenter.ViewHolder {

        public final TextView numberText;       // 分组序号
        public TextView titleText;       // 分组名称

        public GroupViewHolder(View view) {
            super(view);
            // 初始化控件
            titleText =  view.findViewById(R.id.tv_title);
            numberText = view.findViewById(R.id.tv_no);

            // 设置透明度
            view.setAlpha(0.6f);
            // 设置焦点变化监听
            titleText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus is tracked on the title view, and the whole row's opacity follows it
                    // between 1.0 and 0.6.
                    view.setAlpha(hasFocus ? 1.0f : 0.6f);
                }
            });
        }

        public static TextView getTitleText(GroupViewHolder holder) {
            return holder.titleText;
        }

        // 绑定分组数据到视图
        public void bind(IndexedLabel group) {
            // Concatenation with an empty string turns the group index into text for display.
            numberText.setText(group.getIndex()+"");
            titleText.setText(group.getName());
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载分组项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_live_left_channel_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not IndexedLabel are left unbound and get no click listener.
        if (item instanceof IndexedLabel) {
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            // 绑定数据到视图
            holder.bind((IndexedLabel) item);
            // 设置点击监听
            holder.getTitleText(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check happens at click time, so setListener can be called after
                    // rows are bound.
                    if(listener!=null){
                        listener.onItemClick(v,item);
                    }
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }



    /**
     * 分组点击监听接口
     */
    public interface OnGroupClickListener {
        void onItemClick(View view, Object item);
    }

    public void setListener(LiveChannelAdapter.OnChannelClickListener listener) {
        this.listener = listener;
    }
}
