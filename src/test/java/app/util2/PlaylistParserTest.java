/*
 * Runs PlaylistParser.parse on M3U text and PlaylistParser2 on an XML descriptor. The M3U tests
 * show that parse drops a URL with no #EXTINF line before it and reads tvg-id, tvg-logo,
 * group-title and the name after the comma. They also show the entries come back sorted by group
 * title. The XML test reads the m3u8 url and version as a pair and lists the urls; it expects null
 * when the m3u8 element is missing.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.presenter.model.M3U8Entry;
import app.presenter.playlist.StringPair;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Part of J11: an M3U file and an XML playlist descriptor read by the two parsers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaylistParserTest {
    /**
     * Gives each test a fresh folder, deleted afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void m3uFileGivesEntriesSortedByGroup() throws Exception {
        File m3u = tmp.newFile("list.m3u");
        Files.write(m3u.toPath(), ("#EXTM3U\n"
                + "http://h/orphan.ts\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://h/n.png\" group-title=\"News\",News One\n"
                + "http://h/live/1.ts\n"
                + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sport\",Sport One\n"
                + "http://h/live/2.ts\n"
                + "#EXTINF:-1 tvg-id=\"a1\" group-title=\"Arts\",Arts One\n"
                + "http://h/live/3.ts\n").getBytes(StandardCharsets.UTF_8));

        // The file is written and read back as UTF-8, so parse gets exactly the text written.
        List<M3U8Entry> entries = PlaylistParser.parse(new String(Files.readAllBytes(m3u.toPath()), StandardCharsets.UTF_8));

        // Three entries, because the orphan URL near the top has no #EXTINF line and is not
        // counted.
        assertEquals(3, entries.size());
        // The file lists News, Sport, Arts, but the result is ordered Arts, News, Sport; index 0
        // is the Arts entry with URL 3.
        assertEquals("Arts", entries.get(0).getGroupTitle());
        assertEquals("Arts One", entries.get(0).getTvgName());
        assertEquals("http://h/live/3.ts", entries.get(0).getUrl());
        assertEquals("News", entries.get(1).getGroupTitle());
        assertEquals("n1", entries.get(1).getTvgId());
        assertEquals("http://h/n.png", entries.get(1).getTvgLogo());
        assertEquals("Sport One", entries.get(2).getTvgName());
        assertEquals("http://h/live/2.ts", entries.get(2).getUrl());
    }

    /** A title with a comma gives an entry without a group; the groups around it are still sorted. */
    @Test
    public void titleWithCommaKeepsGroupsSorted() {
        List<M3U8Entry> entries = PlaylistParser.parse("#EXTM3U\n"
                + "#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://h/live/1.ts\n"
                + "#EXTINF:-1 group-title=\"News\",News, Weather\nhttp://h/live/2.ts\n"
                + "#EXTINF:-1 group-title=\"Arts\",Arts One\nhttp://h/live/3.ts\n");

        // Index 0 holds the entry whose title contains a comma, so the sorted groups start at
        // index 1: Arts, then Sport.
        assertEquals("Arts", entries.get(1).getGroupTitle());
        assertEquals("Sport", entries.get(2).getGroupTitle());
    }

    @Test
    public void xmlDescriptorGivesPlaylistUrlAndVersion() throws Exception {
        File xml = tmp.newFile("custom_m3u8.xml");
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<config><m3u8><url>http://h/get.m3u</url><version>3</version></m3u8></config>")
                .getBytes(StandardCharsets.UTF_8));

        // getFirst is the playlist url and getSecond the version, read as the string "3".
        StringPair pair = PlaylistParser2.parseM3u8(new FileInputStream(xml));

        assertEquals("http://h/get.m3u", pair.getFirst());
        assertEquals("3", pair.getSecond());
        // A new stream is opened because the one above has already been read.
        assertEquals(List.of("http://h/get.m3u"), PlaylistParser2.parseUrls(new FileInputStream(xml)));
        // A url outside any m3u8 element gives null rather than a partial pair.
        assertNull(PlaylistParser2.parseM3u8(new ByteArrayInputStream("<config><url>x</url>".getBytes())));
    }
}
