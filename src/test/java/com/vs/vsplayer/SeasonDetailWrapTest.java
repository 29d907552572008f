/*
 * Builds a series whose only season holds eight episodes in memory, opens the season screen on it,
 * and presses down from the last row of the episode grid. Eight is a multiple of four, so the last
 * row is full, and selection must wrap to episode 0 rather than stay put. The series, its episode
 * data and the season all travel as intent extras, so no network or database is involved.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import app.epg.model.Series;
import app.model.season.SeasonInfo2;
import com.vs.vsplayer.event.series.SeriesData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** Down on the last row of a season grid wraps to the first episode, also when the count is a multiple of 4. */
@RunWith(RobolectricTestRunner.class)
public class SeasonDetailWrapTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void downWrapsFromAFullLastRow() {
        List<SeriesData.Episodes> episodes = new ArrayList<>();
        // Episodes 1 to 8 of season 1, all listed under key "1" in the episodes map.
        for (int i = 1; i <= 8; i++) {
            SeriesData.Episodes episode = new SeriesData.Episodes();
            episode.setEpisodeNum(i);
            episode.setSeason(1);
            episode.setTitle("Episode " + i);
            episodes.add(episode);
        }
        HashMap<String, List<SeriesData.Episodes>> map = new HashMap<>();
        map.put("1", episodes);
        SeriesData data = new SeriesData();
        // An empty info object is set so that the series data is not left without one.
        data.setInfo(new SeriesData.SeriesInfo());
        data.setEpisodesList(map);
        Series series = new Series();
        series.setTitle("Eight");
        SeasonInfo2 season = new SeasonInfo2("2020-01-01", "8", "1", "Season 1", "", "1", "", "");
        Intent intent = new Intent().putExtra(SeasonDetailActivity.EXTRA_SERIES, series)
                .putExtra(SeasonDetailActivity.EXTRA_SERIES_DETAIL, data).putExtra(SeasonDetailActivity.EXTRA_SEASON, season);
        // The season screen reads its episodes only from these three extras.
        SeasonDetailActivity activity = Screens.start(SeasonDetailActivity.class, intent);

        // Position 5 lies on the full last row, positions 4 to 7.
        activity.episodesGridView.setSelectedPosition(5);
        Loop.run(50);
        // currentPosition follows the grid's selection after the layout pass.
        assertEquals(5, activity.currentPosition);
        // Only the key-down event is dispatched, and it alone must trigger the wrap.
        activity.episodesGridView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Loop.run(50);
        // Selection returns to the first episode.
        assertEquals(0, activity.episodesGridView.getSelectedPosition());
    }
}
