/*
 * Presents watch-history cards for Movie and Series items, sizing each card by type and filling in
 * its title, cover and playback progress. onBindViewHolder calls bind, which first resizes the
 * card and overlay through updateLayout and then fills the views. onBindViewHolder then attaches a
 * click listener that passes the bound item to listener. Items of any other type get no size
 * change and no data, but they still receive the click listener.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epg.model.Movie;
import app.epg.model.Series;
import app.util.ViewHelper;
import app.util2.DeviceNetUtils;

import com.vs.vsplayer.R;

/**
 * 观看历史主页适配器
 * 功能：1)支持电影/剧集两种类型的历史记录展示
 *       2)动态调整卡片布局尺寸
 *       3)加载封面图片和显示播放进度条
 */
public class HistoryAdapter extends Presenter {

    // 列表项点击监听器
    public LiveChannelPresenter.ChannelClickListener listener;

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载历史主页项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_main_item_content, parent, false);
        // Returns the concrete HistoryViewHolder that onBindViewHolder casts back to.
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        // 绑定数据到视图
        holder.bind(item);
        // 设置点击监听
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so a listener set after binding still
                // takes effect; while it is null, clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(v, item);  // 触发监听回调
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }

    /**
     * 历史主页项 ViewHolder
     * 包含控件：封面图、进度条、已播放时间、总时长、标题等
     */
    public static class HistoryViewHolder extends Presenter.ViewHolder {

        public final TextView progressText;      // 已播放时间文本
        public final TextView totalText;         // 总时长文本
        public final ProgressBar progressBar;     // 播放进度条
        public final TextView nameText;           // 内容标题
        public final ImageView coverImage;        // 封面图片
        public final View overlay;                // 信息叠加层
        public final View fadeOverlay;            // 淡入效果层

        public HistoryViewHolder(View view) {
            super(view);
            // 初始化控件引用
            progressText = view.findViewById(R.id.tv_progress);
            totalText = view.findViewById(R.id.tv_total);
            progressBar = view.findViewById(R.id.progress);
            fadeOverlay = view.findViewById(R.id.fade_ovlery);
            nameText = view.findViewById(R.id.tv_name);
            coverImage = view.findViewById(R.id.image);
            overlay = view.findViewById(R.id.ovlay);

            // 设置透明度和背景
            TextView progressTextView = view.findViewById(R.id.tv_progress);
            // These lookups return the same views already held in progressText and totalText; both
            // time labels are dimmed to 60% opacity.
            TextView totalTextView = view.findViewById(R.id.tv_total);
            progressTextView.setAlpha(0.6f);   // 设置半透明
            totalTextView.setAlpha(0.6f);

            // 清除默认背景
            view.setBackground(null);
        }
        /**
         * The casts assume the card's parent is a RecyclerView and the overlay sits in a
         * RelativeLayout; any other parent makes a cast throw. Movie cards get 320 by 180 dp with
         * a 120 dp overlay, and Series cards 220 by 140 dp with a 100 dp overlay. Items of other
         * types keep their current sizes.
         */
        private void updateLayout(Object item) {
            RelativeLayout.LayoutParams folayoutParams = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
            // 动态调整卡片尺寸
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 电影/剧集不同尺寸定义
            if (item instanceof Movie) {
                layoutParams.width = ViewHelper.dpToPx(view.getContext(), 320);
                layoutParams.height = ViewHelper.dpToPx(view.getContext(), 180);
                folayoutParams.height = ViewHelper.dpToPx(view.getContext(), 120);

            } else if (item instanceof Series) {
                layoutParams.width = ViewHelper.dpToPx(view.getContext(), 220);
                layoutParams.height = ViewHelper.dpToPx(view.getContext(), 140);
                folayoutParams.height = ViewHelper.dpToPx(view.getContext(), 100);
            }
            // Setting the params back on each view is what makes the changed sizes apply at the
            // next layout.
            overlay.setLayoutParams(folayoutParams);

            view.setLayoutParams(layoutParams);
        }
        public void bind(Object item) {
             // Resizing runs first, so the new card size is in place before the views are filled.
             updateLayout(item);
            if (item instanceof Movie) {

                // 绑定电影数据
                nameText.setText(((Movie) item).getTitle());
                // Movie cards use the large overlay background. Their cover is requested at the
                // view's current width less 5 dp and current height less 6 dp, while series covers
                // use the full current size.
                overlay.setBackgroundResource(R.drawable.ovaly_horization_big);

                // 加载封面
                ViewHelper.bindFocusableItem(false, view.getWidth()-ViewHelper.dpToPx(view.getContext(), 5), view.getHeight()-ViewHelper.dpToPx(view.getContext(), 6), view, coverImage, ((Movie) item).getCardImageUrl(), fadeOverlay);

                // 更新进度条
                long duration = ((Movie) item).getDuration();
                // The bar's maximum is the duration and its progress is the watched position
                // divided by 1000, so a watched position of 90000 gives progress 90. Both time
                // labels format these same two values.
                progressBar.setMax((int) duration);
                long watchedSeconds = ((Movie) item).getWatchedPosition()/1000;
                progressBar.setProgress((int) watchedSeconds);
                progressText.setText(DeviceNetUtils.formatTime((int) watchedSeconds));
                totalText.setText(DeviceNetUtils.formatTime((int) duration));
            } else if (item instanceof Series) {
                // This background is replaced by ovlay_history a few lines below, before the
                // branch ends.
                overlay.setBackgroundResource(R.drawable.ovlay_history_small);

                // 绑定剧集数据
                nameText.setText(((Series) item).getTitle());
                overlay.setBackgroundResource(R.drawable.ovlay_history);

                // 加载封面
                ViewHelper.bindFocusableItem(false, view.getWidth(), view.getHeight(), view, coverImage, ((Series) item).getCardImageUrl(), fadeOverlay);

                // 更新进度条
                long duration = ((Series) item).getDuration();
                // Same progress mapping as the movie branch, read from the Series fields.
                progressBar.setMax((int) duration);
                long watchedSeconds = ((Series) item).getWatchedPosition()/1000;
                progressBar.setProgress((int) watchedSeconds);
                progressText.setText(DeviceNetUtils.formatTime((int) watchedSeconds));
                totalText.setText(DeviceNetUtils.formatTime((int) duration));
            }
        }
    }

    /**
     * 列表项点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }

    /**
     * Takes the same ChannelClickListener type as the other content presenters, so one
     * implementation can serve several of them.
     */
    public void setListener(LiveChannelPresenter.ChannelClickListener listener) {
        this.listener = listener;
    }
}
