/*
 * IPTV server stand-in used by tests and by the README start command: the OneStream b2c part
 * (POST .../play/b2c/v1/auth, the /play/b2c/v1/... token calls, and player_api.php?token= EPG).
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
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes a request by path: an auth call issues a random token, kept in memory with its user and
 * expiry, and every other call, including the player_api.php EPG call, looks that token up before
 * building a JSON answer from the shared catalogue; handle returns false for paths it does not
 * own.
 */
final class OneStreamApi {
    private static final String PREFIX = "/play/b2c/v1/";
    private static final DateTimeFormatter EXP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final IptvServer s;
    /** Issued tokens: token -> {user, expiry in seconds}. */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();

    OneStreamApi(IptvServer s) {
        this.s = s;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static JsonObject error(String message, int status) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("status_code", status);
        JsonObject out = new JsonObject();
        out.add("errors", e);
        return out;
    }

    /** The user of a token that was issued and has not expired, or null. */
    private JsonObject tokenUser(IptvServer.Req r) {
        Object[] t = r.q("token") == null ? null : tokens.get(r.q("token"));
        return t != null && (Long) t[1] > IptvServer.now() ? (JsonObject) t[0] : null;
    }

    boolean handle(IptvServer.Req r) throws IOException {
        boolean epg = r.path.endsWith("/player_api.php") && r.q("token") != null;
        int at = r.path.indexOf(PREFIX);
        if (!epg && at < 0) {
            return false;
        }
        String rest = epg ? "" : r.path.substring(at + PREFIX.length());
        if (rest.equals("auth")) {
            auth(r);
            return true;
        }
        if (!epg && at != 0) {
            return false;
        }
        JsonObject user = tokenUser(r);
        if (user == null) {
            r.json(401, error("Invalid or expired token", 401));
            return true;
        }
        if (epg) {
            String action = r.q("action");
            if ("get_short_epg".equals(action) || "get_simple_data_table".equals(action)) {
                r.json(200, s.xtreamEpg(r.q("stream_id"), action, r.q("limit")));
            } else {
                r.json(404, error("Unknown action", 404));
            }
            return true;
        }
        JsonObject c = s.catalogue;
        String[] p = rest.split("/");
        JsonElement out = null;
        if (rest.equals("user-info")) {
            out = userInfo(user);
        } else if (p.length == 2 && p[0].equals("categories")) {
            out = categories(user, p[1]);
        } else if (p.length == 2 && p[0].equals("content")) {
            out = content(r, user, p[1]);
        } else if (p.length == 3 && p[0].equals("content") && p[1].equals("vod")) {
            JsonObject m = find(arr(c, "vod"), "stream_id", p[2]);
            out = m == null ? null : vodInfo(user, m);
        } else if (p.length == 3 && p[0].equals("content") && p[1].equals("series")) {
            JsonObject se = find(arr(c, "series"), "series_id", p[2]);
            out = se == null ? null : seriesInfo(user, se);
        }
        if (out == null) {
            r.json(404, error("Not found", 404));
        } else {
            r.json(200, out);
        }
        return true;
    }

    private void auth(IptvServer.Req r) throws IOException {
        if (!r.method().equals("POST")) {
            r.json(405, error("Method not allowed", 405));
            return;
        }
        JsonObject body;
        try {
            body = new JsonParser().parse(r.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            r.json(400, error("Invalid request body", 400));
            return;
        }
        JsonObject user = s.user(str(body, "username"), str(body, "password"));
        if (user == null) {
            r.json(401, error("Invalid username or password", 401));
            return;
        }
        // a token lives a day, and never past the user's expiry
        long exp = Math.min(s.expSec(user), IptvServer.now() + 86400);
        String token = randomHex(20);
        tokens.put(token, new Object[] {user, exp});
        JsonObject out = new JsonObject();
        out.addProperty("auth_token", token);
        out.addProperty("exp", EXP.format(Instant.ofEpochSecond(exp)));
        r.json(200, out);
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 1);
        info.addProperty("created_at", EXP.format(Instant.ofEpochSecond(s.createdSec(user))));
        // Always "0" in this stub, whereas a real server reports the user's currently open
        // connections.
        info.addProperty("active_connections", "0");
        info.addProperty("max_connections", str(user, "max_connections"));
        info.addProperty("expire_at", EXP.format(Instant.ofEpochSecond(s.expSec(user))));
        info.addProperty("status", s.active(user) ? "Active" : "Expired");
        info.addProperty("username", str(user, "username"));
        info.addProperty("message", "");
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        info.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        server.addProperty("time_now", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(IptvServer.now())));
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        out.add("server_info", server);
        return out;
    }

    private static JsonObject cache(JsonObject user, String kind) {
        JsonObject cache = new JsonObject();
        cache.addProperty("bouquets_key", str(user, "username") + "-" + kind);
        return cache;
    }

    private JsonObject categories(JsonObject user, String kind) {
        if (!kind.equals("live") && !kind.equals("vod") && !kind.equals("series")) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(s.catalogue, kind + "_categories")) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", str(e.getAsJsonObject(), "category_id"));
            o.addProperty("category_name", str(e.getAsJsonObject(), "category_name"));
            o.addProperty("parent_id", 0);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("content", list);
        out.add("cache", cache(user, kind));
        return out;
    }

    private static JsonArray categoryIds(JsonObject item) {
        JsonArray ids = new JsonArray();
        ids.add(num(item, "category_id"));
        return ids;
    }

    /** Play URL of an item on the Xtream paths, with the token user's credentials. */
    private static String link(JsonObject user, String kind, String id, String ext) {
        return IptvServer.BASE_MARK + kind + "/" + str(user, "username") + "/" + str(user, "password") + "/" + id + "." + ext;
    }

    private static JsonObject links(JsonObject user, String kind, String id, String ext) {
        JsonObject links = new JsonObject();
        links.addProperty(ext, link(user, kind, id, ext));
        return links;
    }

    /** content/{live,vod,series}[?category_id][&page][&per_page] */
    private JsonObject content(IptvServer.Req r, JsonObject user, String kind) {
        String key = kind.equals("live") ? "live" : kind.equals("vod") ? "vod" : kind.equals("series") ? "series" : null;
        if (key == null) {
            return null;
        }
        JsonArray all = arr(s.catalogue, key);
        List<JsonObject> items = inCategory(all, r.q("category_id"));
        int perPage = r.q("per_page") != null ? Math.max(1, Integer.parseInt(r.q("per_page"))) : 100;
        int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) {
            JsonObject it = items.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("num", position(all, it));
            o.addProperty("name", str(it, "name"));
            if (key.equals("live")) {
                String id = str(it, "stream_id");
                o.addProperty("stream_id", id);
                o.addProperty("stream_icon", str(it, "stream_icon"));
                o.addProperty("stream_type", "live");
                o.addProperty("created_at", str(it, "added"));
                o.addProperty("epg_channel_id", str(it, "epg_channel_id"));
                o.addProperty("tv_archive", num(it, "tv_archive"));
                o.addProperty("tv_archive_duration", num(it, "tv_archive_duration"));
                o.addProperty("tv_archive_id", num(it, "tv_archive") == 1 ? id : "");
                o.addProperty("is_adult", 0);
                JsonObject links = links(user, "live", id, "ts");
                links.addProperty("m3u8", link(user, "live", id, "m3u8"));
                o.add("links", links);
            } else if (key.equals("vod")) {
                String id = str(it, "stream_id");
                o.addProperty("stream_id", id);
                o.addProperty("stream_type", "movie");
                o.addProperty("stream_icon", str(it, "stream_icon"));
                o.addProperty("added", str(it, "added"));
                o.addProperty("rating", str(it, "rating"));
                o.addProperty("rating_5based", XtreamApi.rating5(str(it, "rating")));
                o.addProperty("is_adult", 0);
                o.add("links", links(user, "movie", id, str(it, "container_extension")));
            } else {
                seriesFields(o, it);
                o.addProperty("series_id", str(it, "series_id"));
            }
            o.add("categories", categoryIds(it));
            list.add(o);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("per_page", perPage);
        pagination.addProperty("total_items", items.size());
        pagination.addProperty("total_pages", (items.size() + perPage - 1) / perPage);
        JsonObject out = new JsonObject();
        out.add("content", list);
        out.add("pagination", pagination);
        out.add("cache", cache(user, kind));
        return out;
    }

    /** The series fields of the list and of the series info; ratings are whole numbers here. */
    private static void seriesFields(JsonObject o, JsonObject se) {
        o.addProperty("name", str(se, "name"));
        for (String k : new String[] {"cover", "plot", "cast", "director", "genre", "last_modified", "episode_run_time", "youtube_trailer"}) {
            o.addProperty(k, str(se, k));
        }
        double rating = str(se, "rating").isEmpty() ? 0 : Double.parseDouble(str(se, "rating"));
        o.addProperty("rating", Math.round(rating));
        o.addProperty("rating_5based", Math.round(rating / 2));
        o.addProperty("release_date", str(se, "releaseDate"));
        o.add("backdrop_path", arr(se, "backdrop_path").deepCopy());
    }

    private JsonObject vodInfo(JsonObject user, JsonObject m) {
        JsonObject info = new JsonObject();
        info.addProperty("cast", str(m, "cast"));
        info.addProperty("backdrop", str(m, "stream_icon"));
        info.addProperty("tmdb_id", str(m, "tmdb_id"));
        info.addProperty("youtube_trailer", str(m, "youtube_trailer"));
        info.addProperty("release_date", str(m, "releasedate"));
        info.addProperty("movie_image", str(m, "stream_icon"));
        info.addProperty("director", str(m, "director"));
        info.addProperty("genre", str(m, "genre"));
        info.addProperty("duration_secs", num(m, "duration_secs"));
        info.addProperty("plot", str(m, "plot"));
        info.add("categories", categoryIds(m));
        info.addProperty("duration", XtreamApi.duration(num(m, "duration_secs")));
        info.addProperty("rating", str(m, "rating"));
        info.addProperty("is_adult", 0);
        JsonArray backdrops = new JsonArray();
        backdrops.add(str(m, "stream_icon"));
        info.add("backdrop_path", backdrops);
        JsonObject vod = new JsonObject();
        vod.addProperty("added", str(m, "added"));
        vod.add("links", links(user, "movie", str(m, "stream_id"), str(m, "container_extension")));
        vod.addProperty("name", str(m, "name"));
        vod.addProperty("stream_id", str(m, "stream_id"));
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("vod", vod);
        return out;
    }

    private JsonObject seriesInfo(JsonObject user, JsonObject se) {
        JsonObject info = new JsonObject();
        seriesFields(info, se);
        info.add("categories", categoryIds(se));
        JsonArray seasons = new JsonArray();
        JsonArray episodes = new JsonArray();
        for (JsonElement e : arr(se, "seasons")) {
            JsonObject season = e.getAsJsonObject();
            int n = num(season, "season_number");
            JsonObject so = new JsonObject();
            so.addProperty("episode_count", arr(season, "episodes").size());
            so.addProperty("season_number", n);
            so.addProperty("cover_big", str(se, "cover"));
            so.addProperty("air_date", str(season, "air_date"));
            so.addProperty("cover", str(se, "cover"));
            so.addProperty("name", "Season " + n);
            so.addProperty("overview", "");
            seasons.add(so);
            JsonArray list = new JsonArray();
            int epNum = 0;
            for (JsonElement ee : arr(season, "episodes")) {
                JsonObject ep = ee.getAsJsonObject();
                JsonObject eo = new JsonObject();
                eo.addProperty("episode_num", ++epNum);
                eo.addProperty("title", str(ep, "title"));
                eo.addProperty("added", str(ep, "added"));
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("duration", XtreamApi.duration(num(ep, "duration_secs")));
                eo.add("info", epInfo);
                eo.addProperty("season", n);
                eo.addProperty("id", str(ep, "id"));
                eo.add("links", links(user, "series", str(ep, "id"), str(ep, "container_extension")));
                list.add(eo);
            }
            episodes.add(list);
        }
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("seasons", seasons);
        out.add("episodes", episodes);
        return out;
    }
}
