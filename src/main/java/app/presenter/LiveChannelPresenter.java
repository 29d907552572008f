/*
 * Shows channel entries in a leanback row. onCreateViewHolder inflates the item layout and copies
 * the presenter's selected flag into each new holder as its compact flag, so setSelected only
 * affects holders created afterwards. onBindViewHolder shows either a plain string or a
 * programme's name and icon, and routes title clicks to the selection listener. Each holder also
 * changes the title's opacity and colour on focus changes and on D-pad up/down presses.
 */
package app.presenter;

import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSProgramList;

public class LiveChannelPresenter extends Presenter {
    /**
     * May be null; a click is then only logged.
     */
    public ChannelClickListener selectionListener;

    /**
     * Read only when a holder is created, so changing it does not affect holders that already
     * exist.
     */
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_live_bottom_channel_item, parent,false);
        return new ChannelViewHolder(view,this.selected);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ChannelViewHolder vh = (ChannelViewHolder) viewHolder;
        // A string item only sets the title and leaves the icon view as it is.
        if (item instanceof String) {
            vh.titleView.setText(item.toString());
        } else if (item instanceof TXSProgramList) {
            vh.bind((TXSProgramList) item);
        }

        // Each bind installs a new listener, which replaces the old one, so a recycled holder
        // reports the item it shows now. Clicks are taken on the title view, not on the whole
        // item.
        vh.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.orhanobut.logger.Logger.i("click --> " + item);
                if(selectionListener != null){
                    selectionListener.onItemClick(v,item);
                }
            }
        });
    }

    public void setSelectionListener(ChannelClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ChannelViewHolder vh = (ChannelViewHolder) viewHolder;
        // Unbinding clears only the title text; the icon and its visibility are left as they are.
        vh.titleView.setText(null);
    }

    public static class ChannelViewHolder extends Presenter.ViewHolder {

        /**
         * When true, bind narrows the item to the dp_160 width.
         */
        public boolean compact;

        public final ImageView iconView;

        public TextView titleView;

        public ChannelViewHolder(View itemView,boolean compact) {
            super(itemView);

            this.compact = compact;

            titleView = itemView.findViewById(R.id.tv_title);

            iconView = itemView.findViewById(com.vs.vsplayer.R.id.icon);
            // The icon stays hidden until a Glide load succeeds in bind.
            iconView.setVisibility(View.GONE);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // This cast requires the item's parent to be a HorizontalGridView; any
                        // other parent throws ClassCastException here.
                        HorizontalGridView parent = (HorizontalGridView) v.getParent();
                        boolean focused = false;
                        // On focus loss, the title dims to 0.6 only if some child of the same row
                        // reports isFocused at that moment; otherwise its opacity is left
                        // unchanged.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (parent.getChildAt(i).isFocused()) {
                                focused = true;
                                break;
                            }
                        }
                        if (focused) {
                            titleView.setAlpha(0.6f);
                        }
                    } else {
                        // On focus gain, the title goes back to full opacity and to the light text
                        // colour.
                        titleView.setAlpha(1f);

                        titleView.setTextColor(v.getResources().getColor(R.color.light_text_color));
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Up and down presses recolour the title to the checked colour. Returning
                        // false lets the key event go on to normal handling, such as moving focus.
                        if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                            titleView.setTextColor(v.getResources().getColor(R.color.checked_color));
                        }
                    }
                    return false;
                }
            });
        }


        public void bind(TXSProgramList program) {
            if(compact){
                // Requires the item's layout params to be RecyclerView.LayoutParams; only the
                // width is replaced.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.width = view.getResources().getDimensionPixelSize(R.dimen.dp_160);
                view.setLayoutParams(params);
            }

            titleView.setText(program.getProgramName());

            com.orhanobut.logger.Logger.i("icon -> " +  program.getProgramIcon());

            // A null or empty icon URL hides the icon without starting a load.
            if (!TextUtils.isEmpty(program.getProgramIcon())) {

                // Loads the image at dp_46 by dp_30, center-crops it and then rounds its corners
                // with a dp_2 radius. The placeholder is shown while loading and on error.
                com.bumptech.glide.Glide.with(view.getContext()).load(program.getProgramIcon())
                        .placeholder(R.drawable.item_placeholder).error(R.drawable.item_placeholder)
                        .override(view.getResources().getDimensionPixelSize(R.dimen.dp_46),
                                view.getResources().getDimensionPixelSize(R.dimen.dp_30))
                        .transform(new com.bumptech.glide.load.Transformation[]{
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_2))})
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide still put the error drawable into the
                                // target, even though the view is hidden here.
                                iconView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable into the icon
                                // view as usual.
                                iconView.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public interface ChannelClickListener {
        void onItemClick(View view, Object data);
    }
}
