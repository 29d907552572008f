/*
 * Dialog that shows a channel's details: what is playing and when, a description, the channel and
 * group names and numbers, and the archive name and length. The caller passes a VodInfo2 through
 * setInfo before showing the dialog. onCreateView inflates the layout and binds the text views,
 * onStart sizes the window, and onActivityCreated fills every view from the stored info, with
 * fallback strings for an empty title or description. onResume then moves focus to the
 * description.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.page.model.VodInfo2;

import com.vs.vsplayer.R;

/**
 * 频道信息Dialog
 */
public class ChannelInfoDialog extends DialogFragment {

    private static final String TAG = "ChannelInfoDialog";

    /**
     * 当前播放
     */
    private TextView playingText;
    private TextView playingTimeText;

    /**
     * 节目描述
     */
    private TextView programDesc;

    /**
     * 频道名称，频道编号，频道档集名称，频道档集编号
     */
    private TextView channelNameText, channelNoText, groupNameText, groupNoText;

    /**
     * 频道回看名称，回看时长
     */
    private TextView archiveNameText, archiveDurationText;

    /**
     * Created up front so setInfo can copy into it before the views exist; the reference is never
     * replaced, only filled by copyFrom.
     */
    private VodInfo2 info = new VodInfo2();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channelinfo, container, false);
        // An alpha of 250 out of 255 leaves the background nearly opaque; the layout root needs a
        // background, or getBackground returns null here.
        view.getBackground().setAlpha(250);
        bindViews(view);
        return view;
    }

    /**
     * Runs after onActivityCreated has filled the views, and relies on bindViews having set
     * programDesc during onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        programDesc.requestFocus();
    }

    @Override
    public void onStart() {
        // The window is sized to the dp_640 and dp_400 dimensions before super.onStart shows the
        // dialog; getDialog must not be null at this point.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_640);
        params.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_400);
        window.setAttributes(params);
        super.onStart();
    }

    private void bindViews(View v) {
        playingText = (TextView) v.findViewById(R.id.tv_current_playing);
        playingTimeText = (TextView) v.findViewById(R.id.tv_current_playing_time);
        programDesc = (TextView) v.findViewById(R.id.tv_program_desc);
        channelNameText = (TextView) v.findViewById(R.id.tv_channel_name);
        channelNoText = (TextView) v.findViewById(R.id.tv_channel_no);
        groupNameText = (TextView) v.findViewById(R.id.tv_group_name);
        groupNoText = (TextView) v.findViewById(R.id.tv_group_no);
        archiveNameText = (TextView) v.findViewById(R.id.tv_archive_name);
        archiveDurationText = (TextView) v.findViewById(R.id.tv_archive_duration);
    }

    /**
     * Runs after onCreateView, so the bound views exist; each value from info fills one view
     * through a string resource used as the format.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        String channelName = info.getYear();

        // An empty value from getYear falls back to no_program_name.
        if (TextUtils.isEmpty(channelName)) channelName = getActivity().getString(R.string.no_program_name);

        // 当前播放
        playingText.setText(String.format(getString(R.string.playing_xx), channelName));
        String playingState = info.getCoverUrl();

        // When getCoverUrl is empty, the time line is hidden so no blank row is left.
        if (!TextUtils.isEmpty(playingState)) {
            playingTimeText.setText(playingState);
            playingTimeText.setVisibility(View.VISIBLE);
        } else {

            playingTimeText.setVisibility(View.GONE);
        }
        // 节目描述
        String description = info.getMovieImage();
        programDesc.setText(
                TextUtils.isEmpty(description) ? getActivity().getString(R.string.tip_no_description)
                        : description);

        // 频道名称
        channelName = info.getDurationSecs();
        // channelName is reused for getDurationSecs here; the playing line above has already taken
        // the first value.
        channelNameText.setText(String.format(getString(R.string.channel_name), channelName));

        // 频道编号
        String channelNo = info.getStreamId();
        channelNoText.setText(String.format(getString(R.string.channel_number), channelNo));

        // 频道档集名称
        String groupName = info.getDirector();
        groupNameText.setText(String.format(getString(R.string.group_name), groupName));

        // 频道档集编号
        String groupNo = info.getReleaseDate();
        groupNoText.setText(String.format(getString(R.string.group_no), groupNo));

        // 频道回看名称
        String playbackName = info.getActors();
        archiveNameText.setText(String.format(getString(R.string.tv_archive_xx), playbackName));

        // 频道回看时长
        String playbackDuration = info.getDescription();
        int days = 0;

        // When getDescription is null, the archive duration view keeps whatever text the layout
        // gave it.
        if (playbackDuration != null) {

            // getTitle must not be null. A title of exactly "S" gives the value in hours,
            // integer-divided by 24: "72" gives 3 days and "30" gives 1. Other titles give days
            // already. A non-numeric value (logged) shows 0.
            try {
                days = Integer.valueOf(playbackDuration);

                if (info.getTitle().equals("S")) {
                    days /= 24;
                }
            } catch (final Exception e) {

                Log.e(TAG, "onStart() err_msg =" + e.getMessage());
            }
            archiveDurationText.setText(String.format(getString(R.string.tv_archive_duration_xx), days));
        }
    }

    /**
     * Call this before the dialog is shown. Values set after onActivityCreated are stored but not
     * displayed, because nothing refreshes the views.
     */
    public void setInfo(VodInfo2 info) {
        this.info.copyFrom(info);
    }
}
