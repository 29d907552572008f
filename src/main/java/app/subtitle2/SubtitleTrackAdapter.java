/*
 * Builds and renders the subtitle choice list for a video view. updateTracks pulls the track array
 * from a TrackSource and keeps only subtitle and timed-text entries as TrackItems numbered by list
 * position. It then appends an item with subIndex -1 that stands for turning subtitles off.
 * getView labels each row according to the player type reported by the video view.
 * countSubtitleTracks applies the same type filter, so callers can find the position of the off
 * item.
 */
package app.subtitle2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.vsplayer.R;
import com.media.vs_player.widget.media.IjkVideoView;

import core.media.player.prefs.PlayerSettings;

import tv.danmaku.ijk.media.player.misc.AndroidTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

// Lists the subtitle tracks of the player, followed by an "off" item.
public class SubtitleTrackAdapter extends ArrayAdapter<TrackItem> {
	public static final String TAG = "SubtitleTrackAdapter";

	private Context context;
	private PlayerSettings prefs;
	private IjkVideoView videoView;
	/**
	 * Array last read from the source in updateTracks.
	 */
	private ITrackInfo[] trackInfos;
	
	/**
	 * Rows use the platform checked-list layout as the default resource, while getView inflates
	 * its own row layout.
	 */
	public SubtitleTrackAdapter(Context context, IjkVideoView theVideoView) {
		super(context, android.R.layout.simple_list_item_checked);
		this.context = context;
		videoView = theVideoView;
		openSubtitlePrefs();
	}
	
	private void openSubtitlePrefs() {
		prefs = new PlayerSettings(this.context);
	}
	
	private TrackSource source;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row layout is inflated without attaching it to the parent, as ListView adds rows
            // itself.
            view = inflater.inflate(R.layout.ijk_track_list_item_subtitle, parent, false);

        } else {
            view = convertView;
        }
        
        // reuse the ViewHolder if the view carries one
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            // The label is looked up by the platform id text1, so the row layout must contain a
            // TextView with that id.
            viewHolder.text = (TextView) view.findViewById(android.R.id.text1);
        }
                      
        TrackItem trackItem = (TrackItem) getItem(position);
        String infoText = trackItem.getInlineInfo();
        // The "Off" item shows its index and a localized label.
        if (trackItem.subIndex == -1) {
            String off_str = this.context.getString(
            		com.example.vsplayer.R.string.player_track_close);
            infoText = String.format("%d: %s", trackItem.index, off_str);
        } else {
        	// For player type 1 the row shows the list index with the fixed word subtitle, not a
        	// track language.
        	if (videoView.getmPlayerType() == 1) {
        		((AndroidTrackInfo) trackItem.trackInfo).getFormat();
        		String iso_639_1_language = "subtitle";
        		infoText = String.format("%d: %s", 
        				trackItem.index, iso_639_1_language);
        	} else if (videoView.getmPlayerType() == 3
        			        || 
        			  videoView.getmPlayerType() == 4) {
            	// For player types 3 and 4 the track info is an IjkTrackInfo, and its language
            	// code follows the index, for example "2: eng".
            	String iso_639_1_language =
            			((IjkTrackInfo)trackItem.trackInfo).getLanguage();

            	infoText = String.format("%d: %s", trackItem.index, iso_639_1_language);
        	}
        }
      
        // Any other player type keeps the inline text built in the TrackItem constructor.
        viewHolder.text.setText(infoText);
        return view;
	}
	
	private final class ViewHolder {
		public TextView text;
	}

	/**
	 * Ids are list positions, so they hold only until updateTracks rebuilds the list.
	 */
	@Override
	public long getItemId(int positon) {
		return positon;
	}
	
	/**
	 * Counts subtitle and timed-text entries and gives 0 for a null array. updateTracks appends
	 * the off item right after exactly these tracks, so the count also equals the off item's
	 * position.
	 */
	public static int countSubtitleTracks(ITrackInfo[] trackInfo) {
        int count = 0;

        if (trackInfo != null) {
            for (int i = 0; i < trackInfo.length; ++i) {
                ITrackInfo info = trackInfo[i];
                if (info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE 
                	||
                	info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                	) {
                    ++count;
                }
            }
        }

        Log.d(TAG, "getSubtitleCountByTrackInfo() count=" + count);
        return count;
    }

	/**
	 * Rebuilds the list from the source: one item per subtitle or timed-text track (the tracks
	 * countSubtitleTracks counts), followed by the "off" item. With no such tracks, or a null array, the list stays empty and
	 * has no "off" item.
	 */
	public void updateTracks(TrackSource newSource) {
        // Clearing first means each call starts the list from nothing, so numbering restarts at 0.
        clear();

        source = newSource;
        trackInfos = source.getTrackInfo();

        if (trackInfos != null) {
            for (int ix = 0; ix < trackInfos.length; ++ix) {
                ITrackInfo trackInfo = trackInfos[ix];

                if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                        || trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                    // Taken before add, so subtitle items are numbered 0, 1, 2 in list order
                    // wherever they sit in the track array.
                    int ix_app = this.getCount(); // application subindex
                    
                    // subIndex is the array position of the track, except under player type 4,
                    // where it is the track's stream index within the file; for example, the
                    // second array entry may carry file stream 5.
                    int info_id = ix;
                    if (videoView.getmPlayerType() == 4) {
                    	info_id = 
                    			((IjkTrackInfo)trackInfo).getmFileStreamIndex();
                    }
                    
                    add(new TrackItem(ix_app, info_id, trackInfo));
                }
            }
            
            // Added only when at least one track was listed, with index equal to the track count
            // and subIndex -1.
            if (this.getCount() > 0) {
                add(new TrackItem(this.getCount(), -1, null)); // Item that disables subtitles
            }
        }
    }
}
