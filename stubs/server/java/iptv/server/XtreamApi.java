/*
 * IPTV server stand-in used by tests and by the README start command: the Xtream Codes part
 * (player_api.php with username/password, and the /live, /movie, /series, /timeshift play URLs).
 */
package iptv.server;

import static iptv.server.IptvServer.arr;
import static iptv.server.IptvServer.find;
import static iptv.server.IptvServer.inCategory;
import static iptv.server.IptvServer.num;
import static iptv.server.IptvServer.position;
import static iptv.server.IptvServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Locale;

/**
 * Answers the Xtream-style player_api.php queries and the /live, /movie, /series and /timeshift
 * play paths from the shared IptvServer catalogue, EPG and users. handle sends API calls without a
 * token to playerApi and play paths to play, and returns false for any other path so the caller
 * can try something else. Every API reply is built with the static helpers imported from
 * IptvServer and returned with status 200, even when the credentials fail.
 */
final class XtreamApi {
    private final IptvServer s;

    XtreamApi(IptvServer s) {
        this.s = s;
    }

    boolean handle(IptvServer.Req r) throws IOException {
        if (r.path.endsWith("/player_api.php") && r.q("token") == null) {
            playerApi(r);
            return true;
        }
        String[] parts = r.path.split("/");
        if (parts.length < 2) {
            return false;
        }
        switch (parts[1]) {
            case "live":
            case "movie":
            case "series":
            case "timeshift":
                play(r, parts);
                return true;
            default:
                return false;
        }
    }

    /** What a panel answers to wrong credentials (and, here, to content calls of an expired user). */
    static JsonObject authFailed() {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 0);
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        return out;
    }

    private void playerApi(IptvServer.Req r) throws IOException {
        JsonObject user = s.user(r.q("username"), r.q("password"));
        String action = r.q("action");
        if (user == null) {
            r.json(200, authFailed());
            return;
        }
        if (action == null || action.isEmpty()) {
            r.json(200, login(r, user));
            return;
        }
        if (!s.active(user)) {
            r.json(200, authFailed());
            return;
        }
        JsonObject c = s.catalogue;
        switch (action) {
            case "get_live_categories":
                r.json(200, categories(arr(c, "live_categories")));
                break;
            case "get_vod_categories":
                r.json(200, categories(arr(c, "vod_categories")));
                break;
            case "get_series_categories":
                r.json(200, categories(arr(c, "series_categories")));
                break;
            case "get_live_streams":
                JsonArray live = new JsonArray();
                for (JsonObject ch : inCategory(arr(c, "live"), r.q("category_id"))) {
                    live.add(liveStream(ch));
                }
                r.json(200, live);
                break;
            case "get_vod_streams":
                JsonArray vod = new JsonArray();
                for (JsonObject m : inCategory(arr(c, "vod"), r.q("category_id"))) {
                    vod.add(vodStream(m));
                }
                r.json(200, vod);
                break;
            case "get_series":
                JsonArray series = new JsonArray();
                for (JsonObject se : inCategory(arr(c, "series"), r.q("category_id"))) {
                    JsonObject o = seriesInfo(se);
                    o.addProperty("num", position(arr(c, "series"), se));
                    o.addProperty("series_id", num(se, "series_id"));
                    series.add(o);
                }
                r.json(200, series);
                break;
            case "get_series_info":
                r.json(200, seriesDetail(find(arr(c, "series"), "series_id", r.q("series_id"))));
                break;
            case "get_vod_info":
                r.json(200, vodDetail(find(arr(c, "vod"), "stream_id", r.q("vod_id"))));
                break;
            case "get_short_epg":
            case "get_simple_data_table":
                r.json(200, epgListing(r.q("stream_id"), action, r.q("limit")));
                break;
            default:
                r.json(200, new JsonArray());
        }
    }

    private JsonObject login(IptvServer.Req r, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", str(user, "username"));
        info.addProperty("password", str(user, "password"));
        info.addProperty("message", "");
        info.addProperty("auth", 1);
        info.addProperty("status", s.active(user) ? "Active" : "Expired");
        info.addProperty("exp_date", String.valueOf(s.expSec(user)));
        info.addProperty("is_trial", "0");
        // These are fixed at "0" for every user, where a real panel reports the user's actual
        // trial flag and open connection count.
        info.addProperty("active_cons", "0");
        info.addProperty("created_at", String.valueOf(s.createdSec(user)));
        info.addProperty("max_connections", str(user, "max_connections"));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        info.add("allowed_output_formats", formats);
        String hostPort = r.base.substring("http://".length(), r.base.length() - 1);
        int colon = hostPort.lastIndexOf(':');
        JsonObject server = new JsonObject();
        server.addProperty("url", colon < 0 ? hostPort : hostPort.substring(0, colon));
        server.addProperty("port", colon < 0 ? "80" : hostPort.substring(colon + 1));
        server.addProperty("https_port", "443");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "8880");
        server.addProperty("timezone", "UTC");
        long now = IptvServer.now();
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(now)));
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        out.add("server_info", server);
        return out;
    }

    private static JsonArray categories(JsonArray cats) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("category_id", str(cat, "category_id"));
            o.addProperty("category_name", str(cat, "category_name"));
            o.addProperty("parent_id", 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject liveStream(JsonObject ch) {
        JsonObject o = new JsonObject();
        o.addProperty("num", position(arr(s.catalogue, "live"), ch));
        o.addProperty("name", str(ch, "name"));
        o.addProperty("stream_type", "live");
        o.addProperty("stream_id", num(ch, "stream_id"));
        o.addProperty("stream_icon", str(ch, "stream_icon"));
        o.addProperty("epg_channel_id", str(ch, "epg_channel_id"));
        o.addProperty("added", str(ch, "added"));
        o.addProperty("category_id", str(ch, "category_id"));
        o.addProperty("custom_sid", "");
        o.addProperty("tv_archive", num(ch, "tv_archive"));
        o.addProperty("direct_source", "");
        o.addProperty("tv_archive_duration", num(ch, "tv_archive_duration"));
        return o;
    }

    /** Half the 10-based rating, one decimal. */
    static String rating5(String rating) {
        return rating.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", Double.parseDouble(rating) / 2);
    }

    private JsonObject vodStream(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("num", position(arr(s.catalogue, "vod"), m));
        o.addProperty("name", str(m, "name"));
        o.addProperty("stream_type", "movie");
        o.addProperty("stream_id", num(m, "stream_id"));
        o.addProperty("stream_icon", str(m, "stream_icon"));
        o.addProperty("rating", str(m, "rating"));
        o.addProperty("rating_5based", rating5(str(m, "rating")));
        o.addProperty("added", str(m, "added"));
        o.addProperty("category_id", str(m, "category_id"));
        o.addProperty("container_extension", str(m, "container_extension"));
        o.addProperty("custom_sid", "");
        o.addProperty("direct_source", "");
        return o;
    }

    /** The series fields shared by get_series and the info of get_series_info. */
    private static JsonObject seriesInfo(JsonObject se) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(se, "name"));
        for (String k : new String[] {"cover", "plot", "cast", "director", "genre", "releaseDate", "last_modified", "rating"}) {
            o.addProperty(k, str(se, k));
        }
        o.addProperty("rating_5based", rating5(str(se, "rating")));
        o.add("backdrop_path", arr(se, "backdrop_path").deepCopy());
        o.addProperty("youtube_trailer", str(se, "youtube_trailer"));
        o.addProperty("episode_run_time", str(se, "episode_run_time"));
        o.addProperty("category_id", str(se, "category_id"));
        return o;
    }

    static String duration(int secs) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private JsonObject seriesDetail(JsonObject se) {
        JsonObject out = new JsonObject();
        if (se == null) {
            out.add("seasons", new JsonArray());
            out.add("info", new JsonArray());
            out.add("episodes", new JsonArray());
            return out;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement e : arr(se, "seasons")) {
            JsonObject season = e.getAsJsonObject();
            int n = num(season, "season_number");
            JsonObject so = new JsonObject();
            so.addProperty("air_date", str(season, "air_date"));
            so.addProperty("episode_count", arr(season, "episodes").size());
            so.addProperty("id", num(se, "series_id") * 100 + n);
            so.addProperty("name", "Season " + n);
            so.addProperty("overview", "");
            so.addProperty("season_number", n);
            so.addProperty("cover", str(se, "cover"));
            so.addProperty("cover_big", str(se, "cover"));
            seasons.add(so);
            JsonArray list = new JsonArray();
            int epNum = 0;
            for (JsonElement ee : arr(season, "episodes")) {
                JsonObject ep = ee.getAsJsonObject();
                epNum++;
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", str(se, "cover"));
                info.addProperty("plot", str(se, "plot"));
                info.addProperty("releasedate", str(ep, "air_date"));
                info.addProperty("air_date", str(ep, "air_date"));
                info.addProperty("rating", str(se, "rating"));
                info.addProperty("overview", str(se, "plot"));
                info.addProperty("crew", str(se, "cast"));
                info.addProperty("id", num(ep, "id"));
                info.addProperty("duration_secs", num(ep, "duration_secs"));
                info.addProperty("duration", duration(num(ep, "duration_secs")));
                JsonObject eo = new JsonObject();
                eo.addProperty("id", str(ep, "id"));
                eo.addProperty("episode_num", epNum);
                eo.addProperty("title", String.format(Locale.ROOT, "%s - S%02dE%02d - %s", str(se, "name"), n, epNum, str(ep, "title")));
                eo.addProperty("container_extension", str(ep, "container_extension"));
                eo.add("info", info);
                eo.addProperty("custom_sid", "");
                eo.addProperty("added", str(ep, "added"));
                eo.addProperty("season", n);
                eo.addProperty("direct_source", "");
                list.add(eo);
            }
            episodes.add(String.valueOf(n), list);
        }
        out.add("seasons", seasons);
        out.add("info", seriesInfo(se));
        out.add("episodes", episodes);
        return out;
    }

    private JsonObject vodDetail(JsonObject m) {
        JsonObject out = new JsonObject();
        if (m == null) {
            out.add("info", new JsonArray());
            out.add("movie_data", new JsonArray());
            return out;
        }
        JsonObject info = new JsonObject();
        info.addProperty("movie_image", str(m, "stream_icon"));
        JsonArray backdrops = new JsonArray();
        backdrops.add(str(m, "stream_icon"));
        info.add("backdrop_path", backdrops);
        info.addProperty("cover_big", str(m, "stream_icon"));
        info.addProperty("name", str(m, "name"));
        info.addProperty("o_name", str(m, "name"));
        info.addProperty("releasedate", str(m, "releasedate"));
        info.addProperty("director", str(m, "director"));
        info.addProperty("actors", str(m, "cast"));
        info.addProperty("cast", str(m, "cast"));
        info.addProperty("description", str(m, "plot"));
        info.addProperty("plot", str(m, "plot"));
        info.addProperty("genre", str(m, "genre"));
        info.addProperty("age", str(m, "age"));
        info.addProperty("country", str(m, "country"));
        info.addProperty("rating", str(m, "rating"));
        info.addProperty("duration_secs", num(m, "duration_secs"));
        info.addProperty("duration", duration(num(m, "duration_secs")));
        info.addProperty("youtube_trailer", str(m, "youtube_trailer"));
        info.addProperty("tmdb_id", str(m, "tmdb_id"));
        JsonObject data = new JsonObject();
        data.addProperty("stream_id", num(m, "stream_id"));
        data.addProperty("name", str(m, "name"));
        data.addProperty("added", str(m, "added"));
        data.addProperty("category_id", str(m, "category_id"));
        data.addProperty("container_extension", str(m, "container_extension"));
        data.addProperty("custom_sid", "");
        data.addProperty("direct_source", "");
        out.add("info", info);
        out.add("movie_data", data);
        return out;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * get_short_epg: the current and next programmes (limit, default 4); get_simple_data_table: every
     * programme of the channel. Shared with the OneStream token calls.
     */
    JsonObject epgListing(String streamId, String action, String limit) {
        JsonArray list = new JsonArray();
        JsonObject ch = find(arr(s.catalogue, "live"), "stream_id", streamId);
        if (ch != null) {
            boolean shortEpg = "get_short_epg".equals(action);
            int max = limit != null && !limit.isEmpty() ? Integer.parseInt(limit) : 4;
            long now = IptvServer.now();
            boolean archive = num(ch, "tv_archive") == 1;
            for (IptvServer.Programme p : s.programmes(ch)) {
                if (shortEpg && (p.stop <= now || list.size() >= max)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(p.id));
                o.addProperty("epg_id", "1");
                o.addProperty("title", base64(p.title));
                o.addProperty("lang", str(s.epg, "lang"));
                o.addProperty("start", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(p.start)));
                o.addProperty("end", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(p.stop)));
                o.addProperty("description", base64(p.description));
                o.addProperty("channel_id", str(ch, "epg_channel_id"));
                o.addProperty("start_timestamp", String.valueOf(p.start));
                o.addProperty("stop_timestamp", String.valueOf(p.stop));
                o.addProperty("now_playing", p.start <= now && now < p.stop ? 1 : 0);
                o.addProperty("has_archive", archive && p.stop <= now ? 1 : 0);
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("epg_listings", list);
        return out;
    }

    /** /live/U/P/ID.ext, /movie/U/P/ID.ext, /series/U/P/ID.ext, /timeshift/U/P/DURATION/DATE/ID.ts */
    private void play(IptvServer.Req r, String[] parts) throws IOException {
        boolean timeshift = "timeshift".equals(parts[1]);
        if (parts.length != (timeshift ? 7 : 5)) {
            r.text(404, "text/plain", "Not found");
            return;
        }
        JsonObject user = s.user(parts[2], parts[3]);
        if (user == null || !s.active(user)) {
            r.text(403, "text/plain", "Forbidden");
            return;
        }
        String file = parts[parts.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        boolean found;
        switch (parts[1]) {
            case "live":
                found = find(arr(s.catalogue, "live"), "stream_id", id) != null;
                break;
            case "movie":
                found = find(arr(s.catalogue, "vod"), "stream_id", id) != null;
                break;
            case "series":
                found = s.episode(id) != null;
                break;
            default:
                JsonObject ch = find(arr(s.catalogue, "live"), "stream_id", id);
                found = ch != null && num(ch, "tv_archive") == 1 && parts[4].matches("\\d+");
        }
        // Whatever the id, every movie, episode or timeshift request that passes the checks gets
        // the same s.streamBytes body, unlike a real panel, which serves that item's own media.
        if (!found) {
            r.text(404, "text/plain", "Not found");
        } else if ("live".equals(parts[1])) {
            r.live(s.livePackets(id));
        } else {
            r.bytes(200, "video/mp2t", s.streamBytes);
        }
    }
}
