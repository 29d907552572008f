/*
 * Drives the live player screen and checks the player choices it offers. The first test waits for
 * the live stream and opens the settings panel with DPAD_RIGHT. It then picks a display mode and a
 * player type, and checks that each pick is saved in PlayerSettings and also shows on the screen
 * or the video view. The second test builds an IjkVideoView subclass that reports a fixed track
 * list and a fixed selected subtitle, then checks which row the subtitle dialog marks. `track`
 * makes the track infos for that list.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static testsupport.Loop.until;
import static testsupport.Screens.key;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import app.account.cache.PlayerUtil;
import app.subtitle2.SubtitleTrackDialog;
import app.subtitle2.TrackItem;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;
import core.media.player.prefs.PlayerSettings;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import tv.danmaku.ijk.media.player.misc.AndroidTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import testsupport.Iptv;
import testsupport.Screens;

/** J31: display mode and player type are chosen in the settings panel and saved; the track dialogs wait for the stream. */
@RunWith(RobolectricTestRunner.class)
public class J31PlayerChoicesTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void displayModeAndPlayerType() throws Exception {
        iptv.live("X");
        LivePlayActivity activity = open();
        // Clicking the audio item before the stream is ready gives the loading toast instead of a
        // dialog, so the track dialogs wait for the stream.
        activity.audioItem.performClick();
        assertEquals(activity.getString(R.string.live_is_loading), Screens.toast());
        // The steps below need liveReady, so this waits up to 10 s for it.
        until(() -> activity.liveReady, 10000);

        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, activity.settingsContainer.getVisibility());
        activity.displayModeItem.performClick();
        // Choice index 2 must match PlayerUtil.ASPECT_RATIOS[2] for the stored value and
        // displayModeEntries[2] for the label, so both arrays follow the order of the listed
        // choices.
        Screens.choose(activity, 2);
        assertEquals(PlayerUtil.ASPECT_RATIOS[2], PlayerSettings.get(activity).getDisplayMode());
        assertEquals(activity.displayModeEntries[2], activity.displayModeText.getText().toString());

        activity.playerTypeItem.performClick();
        // Choosing index 0 both saves PLAYER_TYPE_VALUES[0] and switches the running video view to
        // that type at once.
        Screens.choose(activity, 0);
        assertEquals(PlayerUtil.PLAYER_TYPE_VALUES[0], PlayerSettings.get(activity).getPlayerType());
        assertEquals(PlayerUtil.PLAYER_TYPE_VALUES[0], activity.videoView.getmPlayerType());

        // the stream has no audio track: the dialog says so instead of opening
        activity.audioItem.performClick();
        // Now that liveReady is true, the click gets past the loading toast to the track check,
        // and the latest toast is the empty-track hint.
        assertEquals(activity.getString(R.string.AudioTrackEmptyHintMsg), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The anonymous subclass overrides only getTrackType, so the type passed in is all that tells
     * these track infos apart.
     */
    static ITrackInfo track(int type) {
        return new AndroidTrackInfo(null) {
            @Override
            public int getTrackType() {
                return type;
            }
        };
    }

    @Test
    public void subtitleDialogTicksTheSelectedTrack() {
        Activity activity = Screens.start(Activity.class);
        // Android MediaPlayer (type 1) with a timed-text track before the selected subtitle track
        IjkVideoView view = new IjkVideoView(activity) {
            @Override
            public ITrackInfo[] getTrackInfo() {
                return new ITrackInfo[] {track(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT), track(ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE)};
            }

            @Override
            public int getSelectedTrack(int trackType) {
                return trackType == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE ? 1 : -1;
            }

            @Override
            public int getmPlayerType() {
                return 1;
            }
        };
        SubtitleTrackDialog dialog = new SubtitleTrackDialog(activity, view);
        dialog.show();
        ListView list = dialog.findViewById(R.id.track_list_view);
        // The item at the dialog's checked position is cast to TrackItem so its subIndex can be
        // compared.
        TrackItem checked = (TrackItem) list.getItemAtPosition(list.getCheckedItemPosition());
        assertEquals(1, checked.subIndex);
    }
}
