/*
 * Presents related movie and series cards with a title and a Glide-loaded cover, and passes the
 * bound item to listener on click. The ViewHolder changes the title color, play icon, selected
 * state and background whenever the card gains or loses focus, while bind only fills in the title
 * and cover. Items that are neither Movie nor Series get no new title or cover, so a recycled card
 * keeps what it showed before.
 */
package app.presenter;

import androidx.leanback.widget.Presenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.epg.model.Movie;
import app.epg.model.Series;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.vs.vsplayer.R;

/**
 * VOD相关内容适配器
 * 功能：1)展示点播内容的关联推荐（电影/剧集）
 *       2)处理焦点状态变化
 *       3)加载封面图片
 */
public class VodRelatedAdapter extends  Presenter {

    // 列表项点击监听器
    public LiveChannelPresenter.ChannelClickListener listener;

    @Override
    public VodRelatedViewHolder onCreateViewHolder(ViewGroup parent) {
        // 加载VOD相关项布局
         View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_vod_related_grid_item, parent, false);
         // Returns the concrete VodRelatedViewHolder that onBindViewHolder casts back to.
         return new VodRelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VodRelatedViewHolder holder = (VodRelatedViewHolder) viewHolder;
        // 绑定数据到视图
        holder.bind(item);
        // 设置点击监听
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; a null listener means clicks on the card are ignored.
                if(listener!=null){
                    listener.onItemClick(v,item);
                }

            }
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // 无需清理回收的视图状态
    }


    /**
     * VOD相关项 ViewHolder
     * 功能：1)展示相关内容标题和封面
     *       2)处理焦点状态变化
     */
    public static class VodRelatedViewHolder extends Presenter.ViewHolder {

        public final View playIcon;      // 播放图标
        public final TextView nameText;  // 内容标题
        public final ImageView coverImage; // 封面图

        public VodRelatedViewHolder(View view) {
            super(view);
            // 初始化控件引用
          playIcon = view.findViewById(R.id.icon_play);
            nameText = view.findViewById(R.id.tv_name);
            coverImage = view.findViewById(R.id.image);

            // 设置焦点变化监听
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // A focused card gets the dark title color, a visible play icon, a selected title
                // and the white rounded background. An unfocused card gets the light text color,
                // no icon and no background. Nothing here sets the unfocused look before the first
                // focus change, so the initial look comes from the layout.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // 更新标题颜色
                    getNameText(VodRelatedViewHolder.this).setTextColor(hasFocus ? Color.parseColor("#21242B") : v.getResources().getColor(R.color.light_text_color));
                    // 控制播放图标
                    getPlayIcon(VodRelatedViewHolder.this).setVisibility( hasFocus ? View.VISIBLE : View.GONE);

                    // 更新标题选中状态
                    getNameText(VodRelatedViewHolder.this).setSelected(hasFocus);
        
                    // 更新背景
                    if (hasFocus) {
                        view.setBackgroundResource(R.drawable.radius_8dp_white_bg);
                    } else {
                        view.setBackground(null);
                    }
                }
            });
        }

        public static TextView getNameText(VodRelatedViewHolder holder) {
            return  holder.nameText;
        }
        public static View getPlayIcon(VodRelatedViewHolder holder) {
            return  holder.playIcon;
        }

        // 绑定数据到视图
        public void bind(Object item) {
            if (item instanceof Movie) {
                // Concatenation with an empty string turns the title into text. The cover is
                // requested at dp_160 by dp_90 pixels, center-cropped and then rounded by dp_8,
                // with item_placeholder shown while loading and on failure.
                nameText.setText("" + ((Movie) item).getTitle());

                // 加载封面
                com.bumptech.glide.Glide.with(view.getContext())
                        .load(((Movie) item).getCardImageUrl())

                        .placeholder(com.vs.vsplayer.R.drawable.item_placeholder) // 默认占位图
                        .error(com.vs.vsplayer.R.drawable.item_placeholder) // 错误占位图
                        .override(view.getResources().getDimensionPixelSize(R.dimen.dp_160), view.getResources().getDimensionPixelSize(R.dimen.dp_90)) // 大小
                        .transform(new com.bumptech.glide.load.Transformation[]{
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(), // 居中裁剪
                                new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_8))// 圆角
                        })
                        .into(coverImage);



            } else if (item instanceof Series) {
                // Series cards use the same cover request as movies; only the source of the title
                // and URL differs.
                nameText.setText("" + ((Series) item).getTitle());

                // 加载封面
                com.bumptech.glide.Glide.with(view.getContext())
                        .load(((Series) item).getCardImageUrl())

                        .placeholder(com.vs.vsplayer.R.drawable.item_placeholder) // 默认占位图
                        .error(com.vs.vsplayer.R.drawable.item_placeholder) // 错误占位图
                        .override(view.getResources().getDimensionPixelSize(R.dimen.dp_160), view.getResources().getDimensionPixelSize(R.dimen.dp_90)) // 大小
                        .transform(new com.bumptech.glide.load.Transformation[]{
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(), // 居中裁剪
                                new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_8))// 圆角
                        })
                        .into(coverImage);
            }

        }
    }


    /**
     * 列表项点击监听接口
     */
    public interface OnVodItemClickListener {
        void onItemClick(View view, Object item);
    }

    /**
     * Uses the same listener type as the other content presenters, so one implementation can
     * handle clicks from all of them.
     */
    public void setListener(LiveChannelPresenter.ChannelClickListener listener) {
        this.listener = listener;
    }
}
