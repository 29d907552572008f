package com.player.ijk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;

import app.subtitle2.TrackItem;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Dialog that lists the audio tracks and applies the user's choice to the video view, with the
 * index rules of SubtitleTrackDialog. There is no "off" item.
 */
public class AudioTrackDialog extends Dialog {
    public static final String TAG = "AudioTrackDlg";

    private Context context;
    private IjkVideoView videoView;

    private ListView listView;
    private AudioTrackAdapter adapter;

    public AudioTrackDialog(Context context, IjkVideoView videoView) {
        super(context);
        this.context = context;
        this.videoView = videoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ijk_track_list_audio);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        listView = findViewById(R.id.track_list_view);
        setupTrackList();
    }

    /**
     * Fills the list, checks the item of the selected track and installs the click handler that
     * commits the choice to the player.
     */
    public void setupTrackList() {
        final int playerType = videoView.getmPlayerType();
        adapter = new AudioTrackAdapter(this.context, playerType);
        listView.setAdapter(adapter);
        adapter.updateTracks(videoView.getTrackInfo());

        int selAudioTrack = videoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        if (selAudioTrack >= 0) {
            int selAudioTrackInItemPos = -1;
            if (playerType == 3) {
                // the selected track index is the list position
                selAudioTrackInItemPos = selAudioTrack;
            } else {
                // Type 4 reports the file stream index, the others the index in the track array;
                // both are what the items keep in subIndex.
                for (int lvi = 0; lvi < adapter.getCount(); ++lvi) {
                    if (adapter.getItem(lvi).subIndex == selAudioTrack) {
                        selAudioTrackInItemPos = lvi;
                        break;
                    }
                }
            }
            Log.d(TAG, "setupTrackList() selAudioTrackInItemPos=" + selAudioTrackInItemPos);
            if (selAudioTrackInItemPos >= 0 && selAudioTrackInItemPos < adapter.getCount()) {
                listView.setItemChecked(selAudioTrackInItemPos, true);
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrackItem track = adapter.getItem(position);
                listView.setItemChecked(position, true);
                if (playerType == 1 || playerType == 3 || playerType == 4) {
                    // Type 3 takes the list position; types 1 and 4 the index kept in subIndex
                    // (the array index, or the file stream index for type 4). The track type
                    // travels with it.
                    int index = (playerType == 3) ? track.index : track.subIndex;
                    videoView.selectTrack(TrackItem.buildOneIndex(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO, index));
                } else {
                    videoView.selectTrack(track.subIndex);
                }
            }
        });
    }

    /**
     * One item per audio track: index is the list position, subIndex the index in the track array
     * (the file stream index for type 4).
     */
    public static class AudioTrackAdapter extends ArrayAdapter<TrackItem> {
        private final int playerType;

        public AudioTrackAdapter(Context context, int playerType) {
            super(context, R.layout.ijk_track_list_item_audio);
            this.playerType = playerType;
        }

        public void updateTracks(ITrackInfo[] trackInfos) {
            clear();
            if (trackInfos == null) {
                return;
            }
            for (int ix = 0; ix < trackInfos.length; ++ix) {
                ITrackInfo trackInfo = trackInfos[ix];
                if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    int info_id = ix;
                    if (playerType == 4) {
                        info_id = ((IjkTrackInfo) trackInfo).getmFileStreamIndex();
                    }
                    add(new TrackItem(getCount(), info_id, trackInfo));
                }
            }
        }

        /**
         * Type 1 shows a fixed label, types 3 and 4 the track language, the others the inline
         * info of the track.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ijk_track_list_item_audio, parent, false);
            }
            TrackItem trackItem = getItem(position);
            String infoText = trackItem.getInlineInfo();
            if (playerType == 1) {
                infoText = String.format("%d: %s", trackItem.index, "audio");
            } else if (playerType == 3 || playerType == 4) {
                infoText = String.format("%d: %s", trackItem.index, ((IjkTrackInfo) trackItem.trackInfo).getLanguage());
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(infoText);
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
