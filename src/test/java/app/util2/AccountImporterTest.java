/*
 * Writes a three-channel M3U file with two groups to a temp folder, imports it with
 * AccountImporter.importFile and reads back what was stored. The imported account has type "P" and
 * the file path as its server URL. Each group becomes a category with a child count stored as a
 * string, and each stream points at its category's table id.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryNameCache;
import app.account.cache.LiveStreamCache;
import app.live.LiveCategory;
import app.live.LiveStream2;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An M3U playlist imported into the TP tables and read back by category. */
@RunWith(RobolectricTestRunner.class)
public class AccountImporterTest {
    /**
     * Gives each test a fresh folder, deleted afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void m3uPlaylistIsImportedAndReadBackByCategory() throws Exception {
        File m3u = tmp.newFile("list.m3u");
        Files.write(m3u.toPath(), ("#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"n1\" group-title=\"News\",News One\n"
                + "http://h/live/1.ts\n"
                + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sport\",Sport One\n"
                + "http://h/live/2.ts\n"
                + "#EXTINF:-1 tvg-id=\"n2\" group-title=\"News\",News Two\n"
                + "http://h/live/3.ts\n").getBytes(StandardCharsets.UTF_8));

        AccountImporter.importFile(m3u.getPath());

        // The first stored account is taken as the one importFile created.
        Account account = AccountHelper.getAllAccounts().get(0);
        assertEquals("P", account.getAccountType());
        assertEquals(m3u.getPath(), account.getServerUrl());
        List<LiveCategory> categories = CategoryNameCache.listCategories(account.getAccountId());
        assertEquals(2, categories.size());
        // News is listed first with child count "2", as two of the three channels are in it; Sport
        // has "1".
        LiveCategory news = categories.get(0);
        assertEquals("News", news.getName());
        assertEquals("2", news.getChildCount());
        assertEquals("1", categories.get(1).getChildCount());
        // Streams are matched to their group by name prefix, and each stream's category number
        // must equal that category's table id.
        for (LiveStream2 stream : LiveStreamCache.listStreamsByAccount(account.getAccountId())) {
            long expected = stream.getStreamName().startsWith("News") ? news.getTableId() : categories.get(1).getTableId();
            assertEquals(expected, stream.getCategoryNumber());
        }
    }
}
