/*
 * Presents locked-content cards for Movie and Series items. Each card has a title and a rounded
 * cover loaded through Glide. A lock icon and fade layer appear whenever the item's lock value is
 * anything other than "unlock". bind sizes the card by type before filling it, and the ViewHolder
 * handles its own focus styling. onBindViewHolder attaches a click listener that passes the item
 * to listener. Any item that is not a Movie is treated as a Series.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epg.model.Movie;
import app.epg.model.Series;
import app.util.ViewHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.vs.vsplayer.R;

/**
 * 已锁定内容适配器
 * 功能：1)展示用户锁定的电影和剧集
 *       2)处理锁定标识显示
 *       3)加载封面图片
 */
public class LockedAdapter extends  Presenter {

    // 列表项点击监听器
    public LiveChannelPresenter.ChannelClickListener listener;

    @Override
    public LockedViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载锁定项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.locked_item_content, parent, false);
        // Returns the concrete LockedViewHolder that onBindViewHolder casts back to.
        return new LockedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        LockedViewHolder holder = (LockedViewHolder) viewHolder;
        // 绑定数据到视图
        holder.bind(item);
        // 设置点击监听
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; while listener is null, clicks on the card are ignored.
                if (listener != null) {
                    listener.onItemClick(v, item);
                }

            }
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }

    // 静态方法实现图片加载逻辑
    public static void loadImageInto(View v, ImageView coverImage, String imageUrl, View fadeOverlay) {

       // Glide shows item_placeholder both while loading and when the load fails. The bitmap is
       // center-cropped first and then its corners are rounded by the dp_8 dimension, so the
       // rounding applies to the cropped frame.
       com.bumptech.glide.Glide.with(v.getContext())
                .load(imageUrl)
                 .placeholder(com.vs.vsplayer.R.drawable.item_placeholder) // 默认占位图
                 .error(com.vs.vsplayer.R.drawable.item_placeholder) // 错误占位图

                 .transform(new com.bumptech.glide.load.Transformation[]{
                         new com.bumptech.glide.load.resource.bitmap.CenterCrop(), // 使图片居中裁剪
                         new RoundedCorners(v.getResources().getDimensionPixelSize(R.dimen.dp_8)) // 圆角半径8dp
                 })
                 .into(coverImage); // 加载到目标ImageView

    }

    /**
     * 封面加载工具方法
     */
    public static void loadCover(View view, ImageView coverImage, String url, View fadingView) {
        // Delegates to loadImageInto with the same four arguments.
        loadImageInto(view, coverImage, url, fadingView);
    }

    /**
     * 已锁定内容 ViewHolder
     * 包含控件：封面图、锁定图标、标题
     */
    public static class LockedViewHolder extends Presenter.ViewHolder {

        public final View lockIcon;        // 锁定图标
        public final TextView nameText;    // 内容标题
        public final ImageView coverImage; // 封面图
        public final View overlay;         // 叠加层（控制背景）
        public final View fadeOverlay;     // 淡入效果层

        public LockedViewHolder(View view) {
            super(view);
            // 初始化控件引用
            lockIcon = view.findViewById(R.id.iv_lock);          // 锁定图标
            nameText = view.findViewById(R.id.tv_name);           // 标题文本
            coverImage = view.findViewById(R.id.image);           // 封面图
            overlay = view.findViewById(R.id.ovlay);              // 叠加层
            // The overlay background is set once at creation, so every card keeps the same overlay
            // whatever it shows.
            overlay.setBackgroundResource(R.drawable.ovaly_search);// 设置叠加背景
            fadeOverlay = view.findViewById(R.id.fade_ovlery);    // 淡入层

            // 设置向上的焦点导航目标
            view.setNextFocusUpId(R.id.title_gridview);
            // The card stays without a background until it gains focus; pressing up from a card
            // targets the view with id title_gridview.
            view.setBackground(null);  // 清除默认背景

            // 初始化标题透明度
            nameText.setAlpha(0.8f);

            // 设置焦点变化监听
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // 更新标题样式
                    getNameText(LockedViewHolder.this).setAlpha(hasFocus ? 1.0f : 0.8f);
                    // While focused, the title is fully opaque and selected, and the card shows
                    // common_focus_bg. On focus loss the title returns to 80% and the background
                    // is cleared.
                    getNameText(LockedViewHolder.this).setSelected(hasFocus);
                    // 更新背景
                    if (hasFocus) {
                        view.setBackgroundResource(R.drawable.common_focus_bg);
                    } else {
                        view.setBackground(null);
                    }
                }
            });
        }

        public static TextView getNameText(LockedViewHolder holder) {
            return holder.nameText;
        }

        // 绑定数据到视图
        public void bind(Object item) {
            // 获取布局参数
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            // 电影/剧集不同尺寸定义
            if (item instanceof Movie) {
                // The cast assumes the card's parent is a RecyclerView. Movie cards are 200 by 104
                // dp and all other cards 128 by 185 dp.
                layoutParams.width = ViewHelper.dpToPx(view.getContext(), 200);
                layoutParams.height = ViewHelper.dpToPx(view.getContext(), 104);
                // 处理电影锁定状态
                String lockState = ((Movie) item).getLock();
                // A null lock value or exactly "unlock" hides the lock icon and the fade layer;
                // any other string shows both. Because recycled cards are reused, both
                // visibilities are set on every bind.
                if (lockState != null && !lockState.equals("unlock")) {
                    lockIcon.setVisibility(View.VISIBLE);  // 显示锁定图标
                    fadeOverlay.setVisibility(View.VISIBLE);// 显示淡入层
                } else {
                    lockIcon.setVisibility(View.GONE);
                    fadeOverlay.setVisibility(View.GONE);
                }
                // 绑定标题和封面
                nameText.setText("" + ((Movie) item).getTitle());
                loadCover(view, coverImage, ((Movie) item).getCardImageUrl(), fadeOverlay);
            } else {
                // Every non-Movie item is cast to Series here, so any other item type throws
                // ClassCastException.
                layoutParams.width = ViewHelper.dpToPx(view.getContext(), 128);
                layoutParams.height = ViewHelper.dpToPx(view.getContext(), 185);

                // 处理剧集锁定状态
                String seriesLock = ((Series) item).getLock();
                // Same lock rule as the movie branch, applied to the Series lock value.
                if (seriesLock != null && !seriesLock.equals("unlock")) {
                    lockIcon.setVisibility(View.VISIBLE);
                    fadeOverlay.setVisibility(View.VISIBLE);
                } else {
                    lockIcon.setVisibility(View.GONE);
                    fadeOverlay.setVisibility(View.GONE);
                }
                // 绑定标题和封面
                nameText.setText("" + ((Series) item).getTitle());
                loadCover(view, coverImage, ((Series) item).getCardImageUrl(), fadeOverlay);
            }
            // 应用布局参数
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * 列表项点击监听接口
     */
    public interface OnLockedClickListener {
        void onItemClick(View view, Object item);
    }

    public void setListener(LiveChannelPresenter.ChannelClickListener listener) {
        // Uses the same listener type as the other content presenters.
        this.listener = listener;
    }
}
