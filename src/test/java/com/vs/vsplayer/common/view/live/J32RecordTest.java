/*
 * Records a live channel from start to finish. The test sets the player type to 3, waits for
 * playback, and starts a recording through RecordDialog. It checks the duration rule, the
 * recording state, the cache entry and the growing file. It then stops the recording and checks
 * that the file's bytes appear in a fresh read of the same play URL. Last, it opens the record
 * list from the intent the screen starts, plays the entry, and deletes it with a long press. The
 * account id from iptv.live ties the cache checks to that account.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Loop.until;
import static testsupport.Screens.playing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.account.cache.RecordedStreamCache;
import app.player.data.db.model.channel.ChannelRecord;
import app.ui.dialog.RecordDialog;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import core.media.player.prefs.PlayerSettings;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Iptv;
import testsupport.Screens;

/**
 * J32: record live TV for the chosen minutes; the recording holds the channel's bytes, is listed, plays, and is deleted
 * with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class J32RecordTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void recordListPlayDelete() throws Exception {
        Account account = iptv.live("X");
        // the player type that records (ExoPlayer)
        PlayerSettings.get(RuntimeEnvironment.getApplication()).setPlayerType(3);
        LivePlayActivity activity = open();
        until(() -> activity.liveReady && playing(activity.videoView) != null, 10000);

        activity.recordStartStopItem.performClick();
        // Running pending fragment transactions attaches the dialog at once, so recordDialog and
        // its views exist for the next lines.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecordDialog dialog = activity.recordDialog;
        // 61 minutes is over the limit and is rejected with the max_record_time toast.
        dialog.durationEdit.setText("61");
        dialog.confirmButton.performClick();
        assertEquals(activity.getString(R.string.max_record_time), Screens.toast());
        // An empty duration is accepted and falls back to 15 minutes: recordDurationMs is asserted
        // as 15 * 60 * 1000 = 900000 ms.
        dialog.durationEdit.setText("");
        dialog.confirmButton.performClick();
        until(() -> activity.recordState == LivePlayActivity.RECORDING_STATE, 5000);
        assertEquals(View.VISIBLE, activity.recordLayout.getVisibility());
        assertEquals(15 * 60 * 1000L, activity.recordDurationMs);
        List<ChannelRecord> records = RecordedStreamCache.listRecordedItems(account.getAccountId());
        assertEquals(1, records.size());
        String path = dialog.getFilePath();
        // The cache entry keeps the file path in its subtitle field and the channel name in its
        // poster field.
        assertEquals(path, records.get(0).getSubtitle());
        assertEquals("News One", records.get(0).getPoster());
        // The test waits for at least 1024 bytes so the byte comparison below has real data.
        until(() -> new File(path).length() >= 1024, 5000);

        activity.recordStartStopItem.performClick();
        // Stopping asks for confirmation; after OK, recordState is 0 and recordLayout is gone.
        Screens.prompt(activity).okButton.performClick();
        assertEquals(0, activity.recordState);
        assertEquals(View.GONE, activity.recordLayout.getVisibility());
        // the recording is a run of what the server sends for the channel
        byte[] recorded = Files.readAllBytes(new File(path).toPath());
        byte[] served;
        try (InputStream in = new URL(activity.lastPlayUrl).openStream()) {
            // It reads recorded.length + 4096 bytes from the same URL, so the recorded run fits
            // inside the read even if it does not start at byte 0.
            served = in.readNBytes(recorded.length + 4096);
        }
        // ISO_8859_1 maps each byte to exactly one char, so contains() compares raw byte runs.
        assertTrue(new String(served, StandardCharsets.ISO_8859_1).contains(new String(recorded, StandardCharsets.ISO_8859_1)));

        activity.recordPlayItem.performClick();
        // Screens.next waits up to 5 s for the started intent, and the test then starts
        // RecordListActivity with it.
        Intent intent = Screens.next(5000);
        RecordListActivity list = Screens.start(RecordListActivity.class, intent);
        until(() -> list.recordList.getChildCount() == 1, 5000);
        View row = list.recordList.getChildAt(0);
        assertEquals(path, ((TextView) row.findViewById(R.id.filePath)).getText().toString());
        // Clicking the row starts PlaybackActivity with the file path as url_stream and "live" as
        // url_player.
        list.recordList.performItemClick(row, 0, 0);
        Intent play = Screens.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("url_stream"));
        assertEquals("live", play.getStringExtra("url_player"));

        // The long-click listener is called directly. After OK, the adapter, the cache and the
        // file on disk are all expected to be empty or gone.
        list.recordList.getOnItemLongClickListener().onItemLongClick(list.recordList, row, 0, 0);
        Screens.prompt(list).okButton.performClick();
        assertEquals(0, list.recordAdapter.getCount());
        assertTrue(RecordedStreamCache.listRecordedItems(account.getAccountId()).isEmpty());
        assertTrue(!new File(path).exists());
    }
}
