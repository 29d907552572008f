/*
 * Parses M3U playlist text into M3U8Entry objects sorted by group title. An #EXTINF line starts a
 * new entry, and its attributes and display name come from the text around the comma. The next
 * line starting with http supplies the URL and adds the entry to the list. List.sort is stable, so
 * entries keep their playlist order within a group.
 */
package app.util2;

import app.presenter.model.M3U8Entry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistParser {
    public static final String TAG = "p";

    public static List<M3U8Entry> parse(String data) {
        String[] lines = data.split("\n");
        M3U8Entry entry = null;
        List<M3U8Entry> xsPlaylistEntries = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Lines starting with #EXTM3U and ending with --- are skipped; every other line is
            // checked for #EXTINF and for an http prefix.
            if (!line.startsWith("#EXTM3U") || !line.endsWith("---")) {
                if (line.startsWith("#EXTINF")) {
                    entry = new M3U8Entry();
                    String[] mainAndTitle = line.split(",");
                    String mainInfo = mainAndTitle[0];
                    if (mainInfo.contains(" ")) {
                        int spaceIdx = mainInfo.indexOf(" ");
                        // Cuts everything before the first space and also the final character. For
                        // example `#EXTINF:-1 tvg-id="a" group-title="b"` becomes `tvg-id="a"
                        // group-title="b`.
                        mainInfo = mainInfo.substring(spaceIdx, mainInfo.length() - 1).trim();
                    }
                    // Without exactly one comma, the entry gets no attributes or name but still
                    // receives a URL.
                    if (mainAndTitle.length == 2) {
                        entry = applyExtInfo(entry, mainInfo, mainAndTitle[1]);
                    }
                }
                if (line.startsWith("http") && entry != null) {
                    entry.setUrl(line);
                    xsPlaylistEntries.add(entry);
                }
            }
        }
        xsPlaylistEntries.sort(new Comparator<M3U8Entry>() {
            @Override // java.util.Comparator
            public int compare(M3U8Entry e1, M3U8Entry e2) {
                String g1 = e1.getGroupTitle() != null ? e1.getGroupTitle() : "";
                String g2 = e2.getGroupTitle() != null ? e2.getGroupTitle() : "";
                return g1.compareTo(g2);
            }
        });
        return xsPlaylistEntries;
    }

    public static M3U8Entry applyExtInfo(M3U8Entry entry, String extInfo, String tvgName) {
        // Pairs are separated by a quote plus space and split on =, so a value containing = is
        // dropped. The example above yields tvg-id a and group-title b once quotes are removed.
        String[] kvs = extInfo.split("\" ");
        Map<String, String> map = new HashMap<>();
        if (extInfo != null) {
            for (String kv : kvs) {
                String[] keyAndValue = kv.split("=");
                if (keyAndValue.length == 2) {
                    map.put(keyAndValue[0], keyAndValue[1].replace("\"", ""));
                }
            }
        }
        entry.setTvgName(tvgName);
        entry.setTvgId(map.get("tvg-id") != null ? map.get("tvg-id") : null);
        // group-title defaults to an empty string, while tvg-id and tvg-logo default to null.
        entry.setGroupTitle(map.get("group-title") != null ? map.get("group-title") : "");
        entry.setTvgLogo(map.get("tvg-logo") != null ? map.get("tvg-logo") : null);
        return entry;
    }
}
