/*
 * Shows the subtitle track list in a dialog and turns a row click into a track change on the video
 * view. onCreate builds a PlayerTrackSource around the view and calls setupTrackList.
 * setupTrackList fills a SubtitleTrackAdapter, checks the row matching the player's current
 * subtitle or timed-text selection (or the off row), and installs the click handler. The handler
 * unchecks competing rows, then selects or deselects through the source, or through the select
 * listener for player type 1, with the index encoding chosen by player type.
 */
package app.subtitle2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.vsplayer.R;
import com.media.vs_player.widget.media.IjkVideoView;

import core.media.player.prefs.PlayerSettings;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class SubtitleTrackDialog extends Dialog {
    public static final String TAG = "SubtitleTrackDlg";

    private Context context;
    private PlayerSettings prefs;
    private IjkVideoView  videoView;
    private PlayerTrackSource source;

    private ListView listView;
    SubtitleTrackAdapter adapter;

    /**
     * Number of subtitle and timed-text tracks, which is also the list position of the off row.
     */
    private int subtitleCount;
    /**
     * Receives the choice for player type 1; it must be set through setSelectListener before such
     * a click, since the handler calls it without a null check.
     */
    private IjkVideoView.TrackSelectListener selectListener;

    /**
     * Adapts the video view to TrackSource by forwarding calls; the two queries return -1 and null
     * when no view was given, while select and deselect forward without that check.
     */
    public class PlayerTrackSource implements TrackSource {
        private IjkVideoView ijkVideoView;

        public PlayerTrackSource(IjkVideoView videoView) {
            ijkVideoView = videoView;
        }

        @Override
        public void selectTrack(int stream) {
            ijkVideoView.selectTrack(stream);
        }

        @Override
        public void deselectTrack(int stream) {
            ijkVideoView.deselectTrack(stream);
        }

        @Override
        public int getTrackIndex(int track_type) {
            return (ijkVideoView == null) ? -1 : ijkVideoView.getSelectedTrack(track_type);
        }

        @Override
        public ITrackInfo[] getTrackInfo() {
            return  (ijkVideoView == null) ? null : ijkVideoView.getTrackInfo();
        }
    }
    public SubtitleTrackDialog(Context context, IjkVideoView videoView) {
        super(context);
        this.context = context;
        this.videoView = videoView;
        openSubtitlePrefs();
    }

    public SubtitleTrackDialog(Context context, int themeResId, IjkVideoView videoView) {
        super(context, themeResId);
        this.context = context;
        this.videoView = videoView;
        openSubtitlePrefs();
    }
    
    private void openSubtitlePrefs() {
		prefs = new PlayerSettings(this.context);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ijk_track_list_subtitle);
        // A color of 0 is fully transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Log.d(TAG, "onCreate() start.");

        listView =  findViewById(R.id.track_list_view);
        // The source must exist before setupTrackList, which reads from it at once.
        source = new PlayerTrackSource(this.videoView);
        setupTrackList();
    }

    public void setSelectListener(IjkVideoView.TrackSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Needs listView, source and videoView set, so it runs from onCreate; calling it again
     * replaces the adapter and rebuilds the list.
     */
    public void setupTrackList() {
        adapter = new SubtitleTrackAdapter(this.context, videoView);
        listView.setAdapter(adapter);
        adapter.updateTracks(source);

        subtitleCount = adapter.countSubtitleTracks(source.getTrackInfo());

        // Reflect the current track selection in the list.
        int selSubtitleTrack = source.getTrackIndex(ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
        // When no subtitle track is selected, a selected timed-text track is used instead; -1 from
        // both means nothing is selected.
        if (selSubtitleTrack == -1)
            selSubtitleTrack = source.getTrackIndex(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);

        // Row 0 is used when no row matches the selected index.
        int SelSubtitleTrackInItemPos = 0;
        if (selSubtitleTrack >= 0) {
            ITrackInfo[] trackInfos = source.getTrackInfo();

            // Player type 3 takes the selected index as the list position unchanged.
            if (videoView.getmPlayerType() == 3) {
                // the selected track index is used as the list position
                SelSubtitleTrackInItemPos = selSubtitleTrack;
            } else if (videoView.getmPlayerType() == 4) {
                // Player type 4 reports the selection as a file stream index, so the loop counts
                // subtitle and timed-text entries and stops at the one whose stream index matches;
                // for example, if such entries carry streams 3 and 5 and 5 is selected, row 1 is
                // checked.
                for (int ix = 0, type_ix = -1; ix < trackInfos.length; ++ix) {
                    ITrackInfo info = trackInfos[ix];
                    IjkTrackInfo ijkInfo = (IjkTrackInfo)info;
                    if (info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE 
                    	||
                    	info.getTrackType() == 
                    			ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                        ++type_ix;
                        
                        if (ijkInfo.getmFileStreamIndex() == 
                        		selSubtitleTrack) {
                        	SelSubtitleTrackInItemPos = type_ix;
                        	break;
                        }
                    }
                }
            } else {
                // Other player types report an array index, so the row is the count of subtitle
                // and timed-text entries up to and including that array position, minus one.
                for (int ix = 0, type_ix = -1; ix < trackInfos.length; ++ix) {
                    ITrackInfo info = trackInfos[ix];
                    if (info.getTrackType() == 
                    		ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE  ||
                            info.getTrackType() == 
                            		ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                    ) {
                        ++type_ix;
                        if (ix == selSubtitleTrack) 
                        {
                        	SelSubtitleTrackInItemPos = type_ix;
                        	break;
                        }
                    }
                }
            }

            Log.d(TAG, "InitViewController() SelSubtitleTrackInItemPos=" + SelSubtitleTrackInItemPos);

            // Even with a track selected, the off row is checked when the view reports subtitles
            // off.
            if (this.videoView.isSubtitleOff()) {
            	listView.setItemChecked(this.subtitleCount, true);
            } else {
            	listView.setItemChecked(SelSubtitleTrackInItemPos, true);
            }
        } else {
        	// With nothing selected, position subtitleCount is checked, which is where
        	// updateTracks places the off row.
        	listView.setItemChecked(this.subtitleCount, true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TrackItem track = (TrackItem)listView.getItemAtPosition(position);
                // First, disselect all tracks of the same type
                for (int lvi = 0; lvi < adapter.getCount(); ++lvi) {
                    TrackItem trackLvi = adapter.getItem(lvi);
                    // A row is unchecked when it differs from the clicked one and either one is
                    // the off row or both share a track type, so the off row and any track exclude
                    // each other.
                    if (trackLvi.index != track.index) {
                        if (trackLvi.trackInfo == null || track.trackInfo == null ||
                                (trackLvi.trackInfo.getTrackType() == track.trackInfo.getTrackType())) {
                            if (listView.isItemChecked(lvi)) {
                                listView.setItemChecked(lvi, false); // demote
                            }
                        }
                    }
                }

                // Commit the change to the player, either select or deselect the new one
                if (listView.isItemChecked(position)) {
                	// Player type 1 passes the list index to the listener, or -1 for the off row.
                	if (videoView.getmPlayerType() == 1) {
                		int sub_index = 
                				track.subIndex != -1 ? track.index : -1;
                        selectListener.onTrackSelected(sub_index);
                	} else if (videoView.getmPlayerType() == 3
                			||
                			videoView.getmPlayerType() == 4) {
                		int sub_index = track.subIndex != 
                				-1 ? track.index : -1;
                		
                		// Type 3 encodes the list index while type 4 encodes the file stream index
                		// from subIndex; the off row gives -1 in both, which buildOneIndex stores
                		// as a sign flag.
                		if(videoView.getmPlayerType() == 4)
                			sub_index = track.subIndex != -1 ? 
                				track.subIndex : -1;
                		
                		int stream = TrackItem.buildOneIndex(
                				ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE,
                				sub_index);
                        source.selectTrack(stream);
                	} else {
                        // Other player types get subIndex directly, which is the array index or -1
                        // for the off row.
                        source.selectTrack(track.subIndex);
                	}
                } else {
                	// A click that leaves the row unchecked deselects its subIndex.
                	source.deselectTrack(track.subIndex);
                }
            }
        });
    }    
}
