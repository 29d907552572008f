/*
 * IPTV server stand-in used by tests and by the README start command: the Stalker portal part at
 * /stalker_portal/ (c/version.js and server/load.php), plus the
 * /play/live.php and /media/ links that its create_link answers point to.
 */
package iptv.server;

import static iptv.server.IptvServer.arr;
import static iptv.server.IptvServer.find;
import static iptv.server.IptvServer.num;
import static iptv.server.IptvServer.position;
import static iptv.server.IptvServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every load.php call except handshake needs the Bearer token that a handshake issued for the MAC
 * in its cookie, and calls other than get_profile and do_auth also need that MAC's status to be
 * "0", or "2" after a successful do_auth; create_link stores a play_token, which /media/ requires
 * and /play/live.php accepts as an alternative to a known MAC.
 */
final class StalkerApi {
    private static final String ROOT = "/stalker_portal/";
    private static final String VERSION = "5.6.1";
    private static final int PAGE = 14;
    private static final int EPG_PAGE = 10;
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm").withZone(java.time.ZoneOffset.UTC);

    private final IptvServer s;
    /** Handshake tokens: token -> session. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** play_token values issued by create_link: token -> MAC. */
    private final Map<String, String> playTokens = new ConcurrentHashMap<>();

    private static final class Session {
        final String mac;
        volatile boolean loggedIn;

        Session(String mac) {
            this.mac = mac;
        }
    }

    StalkerApi(IptvServer s) {
        this.s = s;
    }

    boolean handle(IptvServer.Req r) throws IOException {
        if (r.path.equals(ROOT + "c/version.js")) {
            r.text(200, "application/javascript", "var ver = '" + VERSION + "';\n");
        } else if (r.path.equals(ROOT + "server/load.php")) {
            load(r);
        } else if (r.path.equals("/play/live.php")) {
            boolean allowed = (r.q("play_token") != null && playTokens.containsKey(r.q("play_token"))) || macEntry(r.q("mac")) != null;
            if (!allowed) {
                r.text(403, "text/plain", "Forbidden");
            } else if (find(arr(s.catalogue, "live"), "stream_id", r.q("stream")) == null) {
                r.text(404, "text/plain", "Not found");
            } else {
                r.live(s.livePackets(r.q("stream")));
            }
        } else if (r.path.startsWith("/media/")) {
            if (r.q("play_token") != null && playTokens.containsKey(r.q("play_token"))) {
                // Every /media/ path returns the same bytes whatever file it names, whereas a real
                // portal streams the requested file.
                r.bytes(200, "video/mpeg", s.streamBytes);
            } else {
                r.text(403, "text/plain", "Forbidden");
            }
        } else {
            return false;
        }
        return true;
    }

    private JsonObject macEntry(String mac) {
        if (mac == null) {
            return null;
        }
        for (JsonElement e : arr(s.users, "macs")) {
            if (str(e.getAsJsonObject(), "mac").equalsIgnoreCase(mac.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String cookieMac(IptvServer.Req r) {
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("mac=")) {
                    return URLDecoder.decode(p.substring(4), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** "0" ok, "1" unknown MAC (refused), "2" login needed (until do_auth succeeds on this token). */
    private String status(Session se) {
        JsonObject entry = macEntry(se.mac);
        if (entry == null) {
            return "1";
        }
        String st = str(entry, "status");
        return "2".equals(st) && se.loggedIn ? "0" : st;
    }

    private static void js(IptvServer.Req r, int code, JsonElement value) throws IOException {
        JsonObject out = new JsonObject();
        out.add("js", value);
        r.json(code, out);
    }

    private void load(IptvServer.Req r) throws IOException {
        String ta = r.q("type") + "/" + r.q("action");
        if (ta.equals("stb/handshake")) {
            String token = OneStreamApi.randomHex(16).toUpperCase(Locale.ROOT);
            sessions.put(token, new Session(cookieMac(r)));
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            t.addProperty("random", OneStreamApi.randomHex(20));
            js(r, 200, t);
            return;
        }
        String auth = r.header("Authorization");
        Session se = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
        if (se == null) {
            js(r, 401, JsonNull.INSTANCE);
            return;
        }
        if (ta.equals("stb/get_profile")) {
            js(r, 200, profile(se));
            return;
        }
        if (ta.equals("stb/do_auth")) {
            JsonObject entry = macEntry(se.mac);
            JsonObject user = s.user(r.q("login"), r.q("password"));
            boolean ok = entry != null && user != null && str(entry, "user").equals(str(user, "username"));
            if (ok) {
                se.loggedIn = true;
            }
            js(r, 200, new com.google.gson.JsonPrimitive(ok));
            return;
        }
        if (!"0".equals(status(se))) {
            js(r, 401, JsonNull.INSTANCE);
            return;
        }
        JsonObject c = s.catalogue;
        switch (ta) {
            case "itv/get_genres":
                js(r, 200, categories(arr(c, "live_categories"), true));
                break;
            case "itv/get_all_channels":
                List<JsonObject> all = filter(arr(c, "live"), null, null);
                js(r, 200, orderList(channels(se, all), 1, Math.max(all.size(), 1), 0));
                break;
            case "itv/get_ordered_list":
                List<JsonObject> live = sort(filter(arr(c, "live"), r.q("genre"), null), r.q("sortby"));
                js(r, 200, orderList(channels(se, live), page(r), PAGE, 0));
                break;
            case "itv/create_link":
            case "vod/create_link":
                js(r, 200, createLink(r, se));
                break;
            case "itv/get_short_epg":
                js(r, 200, shortEpg(r));
                break;
            case "epg/get_simple_data_table":
                js(r, 200, dayEpg(r));
                break;
            case "vod/get_categories":
                js(r, 200, categories(arr(c, "vod_categories"), false));
                break;
            case "series/get_categories":
                js(r, 200, categories(arr(c, "series_categories"), false));
                break;
            case "vod/get_ordered_list":
                js(r, 200, vodList(r));
                break;
            case "series/get_ordered_list":
                js(r, 200, seriesList(r));
                break;
            default:
                js(r, 404, JsonNull.INSTANCE);
        }
    }

    private JsonObject profile(Session se) {
        String status = status(se);
        JsonObject entry = macEntry(se.mac);
        JsonObject p = new JsonObject();
        p.addProperty("mac", se.mac);
        p.addProperty("status", status);
        if (entry == null) {
            p.add("id", JsonNull.INSTANCE);
            return p;
        }
        JsonObject user = find(arr(s.users, "users"), "username", str(entry, "user"));
        p.addProperty("id", str(entry, "id"));
        p.addProperty("ls", "");
        // A fixed address in this stub, where a real portal reports the set-top box's own IP.
        p.addProperty("ip", "127.0.0.1");
        p.addProperty("fname", str(entry, "fname"));
        p.addProperty("login", "0".equals(status) && user != null ? str(user, "username") : "");
        // A fixed box type in this stub, where a real portal reports the stb_type the box sent.
        p.addProperty("stb_type", "MAG250");
        p.addProperty("stb_lang", "en");
        p.addProperty("locale", "en_GB.utf8");
        p.addProperty("default_timezone", "UTC");
        p.addProperty("hd", "1");
        p.addProperty("tariff_plan_id", str(entry, "tariff_plan_id"));
        p.addProperty("expire_billing_date", user == null ? "" : IptvServer.DATE_TIME.format(Instant.ofEpochSecond(s.expSec(user))));
        p.addProperty("created", user == null ? "" : IptvServer.DATE_TIME.format(Instant.ofEpochSecond(s.createdSec(user))));
        p.addProperty("store_auth_data_on_stb", false);
        p.addProperty("auth_access", "2".equals(status));
        return p;
    }

    private static int page(IptvServer.Req r) {
        String p = r.q("p");
        int n = p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
        return Math.max(n, 1);
    }

    /** {total_items, max_page_items, selected_item, cur_page, data} with the given page (1-based) of items. */
    private static JsonObject orderList(List<JsonObject> items, int page, int perPage, int selected) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) {
            data.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_items", items.size());
        o.addProperty("max_page_items", perPage);
        o.addProperty("selected_item", selected);
        o.addProperty("cur_page", page);
        o.add("data", data);
        return o;
    }

    private static JsonArray categories(JsonArray cats, boolean genres) {
        JsonArray out = new JsonArray();
        JsonObject allItem = new JsonObject();
        allItem.addProperty("id", "*");
        allItem.addProperty("title", "All");
        allItem.addProperty("alias", "*");
        allItem.addProperty("censored", 0);
        if (genres) {
            allItem.addProperty("number", 0);
        }
        out.add(allItem);
        int n = 0;
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cat, "category_id"));
            o.addProperty("title", str(cat, "category_name"));
            o.addProperty("alias", str(cat, "category_name").toLowerCase(Locale.ROOT));
            o.addProperty("censored", 0);
            if (genres) {
                o.addProperty("number", ++n);
            }
            out.add(o);
        }
        return out;
    }

    /** Items of a category ("*", empty or null = all) whose name contains search (if given). */
    private static List<JsonObject> filter(JsonArray items, String category, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            boolean inCategory = category == null || category.isEmpty() || category.equals("*") || category.equals(str(o, "category_id"));
            boolean matches = search == null || search.isEmpty() || str(o, "name").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
            if (inCategory && matches) {
                out.add(o);
            }
        }
        return out;
    }

    /** sortby=name: by name; sortby=added: newest first; otherwise the data order. */
    private static List<JsonObject> sort(List<JsonObject> items, String sortby) {
        if ("name".equals(sortby)) {
            items.sort(Comparator.comparing(o -> str(o, "name")));
        } else if ("added".equals(sortby)) {
            items.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(str(o, "added").isEmpty() ? str(o, "last_modified") : str(o, "added"))).reversed());
        }
        return items;
    }

    private List<JsonObject> channels(Session se, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : items) {
            String id = str(ch, "stream_id");
            boolean tmp = "1".equals(str(ch, "use_http_tmp_link"));
            String url = tmp ? "http://localhost/ch/" + id + "_"
                    : IptvServer.BASE_MARK + "play/live.php?mac=" + se.mac + "&stream=" + id + "&extension=ts";
            JsonObject cat = find(arr(s.catalogue, "live_categories"), "category_id", str(ch, "category_id"));
            boolean archive = num(ch, "tv_archive") == 1;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(ch, "name"));
            o.addProperty("number", String.valueOf(position(arr(s.catalogue, "live"), ch)));
            o.addProperty("cmd", "ffmpeg " + url);
            o.addProperty("logo", str(ch, "stream_icon"));
            o.addProperty("tv_genre_id", str(ch, "category_id"));
            o.addProperty("genres_str", cat == null ? "" : str(cat, "category_name"));
            o.addProperty("xmltv_id", str(ch, "epg_channel_id"));
            o.addProperty("censored", "0");
            o.addProperty("status", "1");
            o.addProperty("hd", "0");
            o.addProperty("fav", "0");
            o.addProperty("lock", "0");
            o.addProperty("locked", "0");
            o.addProperty("use_http_tmp_link", tmp ? "1" : "0");
            o.addProperty("use_load_balancing", "0");
            o.addProperty("enable_tv_archive", archive ? "1" : "0");
            o.addProperty("archive", archive ? "1" : "0");
            o.addProperty("tv_archive_duration", String.valueOf(num(ch, "tv_archive_duration") * 24));
            o.addProperty("allow_local_timeshift", "0");
            JsonObject cmd = new JsonObject();
            cmd.addProperty("id", id);
            cmd.addProperty("ch_id", id);
            cmd.addProperty("priority", "0");
            cmd.addProperty("url", url);
            cmd.addProperty("status", "1");
            cmd.addProperty("use_http_tmp_link", tmp ? "1" : "0");
            cmd.addProperty("use_load_balancing", "0");
            JsonArray cmds = new JsonArray();
            cmds.add(cmd);
            o.add("cmds", cmds);
            out.add(o);
        }
        return out;
    }

    /**
     * Live cmds (".../ch/ID_" or "...stream=ID") become a /play/live.php link; media cmds
     * ("[auto ]/media/X.ext", catch-up and VOD) become a /media/X.mpg link. Both carry a new play_token.
     */
    private JsonObject createLink(IptvServer.Req r, Session se) {
        String cmd = r.q("cmd") == null ? "" : r.q("cmd").trim();
        cmd = cmd.replaceFirst("^(ffmpeg|auto) ", "");
        String token = OneStreamApi.randomHex(16);
        String id = null;
        String link = null;
        int ch = cmd.indexOf("/ch/");
        int st = cmd.indexOf("stream=");
        if (ch >= 0 || st >= 0) {
            id = ch >= 0 ? cmd.substring(ch + 4).replaceAll("\\D.*$", "") : cmd.substring(st + 7).replaceAll("\\D.*$", "");
            if (find(arr(s.catalogue, "live"), "stream_id", id) != null) {
                link = IptvServer.BASE_MARK + "play/live.php?mac=" + se.mac + "&stream=" + id + "&extension=ts&play_token=" + token;
            }
        } else if (cmd.contains("/media/")) {
            String seg = cmd.substring(cmd.lastIndexOf('/') + 1).replaceAll("[?].*$", "");
            id = seg.contains(".") ? seg.substring(0, seg.lastIndexOf('.')) : seg;
            String series = r.q("series");
            link = IptvServer.BASE_MARK + "media/" + id + ".mpg?play_token=" + token
                    + (series != null && !series.isEmpty() && !series.equals("0") ? "&series=" + series : "");
        }
        JsonObject o = new JsonObject();
        if (link == null) {
            o.add("id", JsonNull.INSTANCE);
            o.addProperty("cmd", "");
            o.addProperty("error", "nothing_to_play");
            return o;
        }
        playTokens.put(token, se.mac);
        o.addProperty("id", id);
        o.addProperty("cmd", "ffmpeg " + link);
        o.addProperty("streamer_id", 0);
        o.addProperty("link_id", 0);
        o.addProperty("load", "0");
        o.addProperty("error", "");
        return o;
    }

    private JsonObject epg(JsonObject ch, IptvServer.Programme p, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.id));
        o.addProperty("ch_id", str(ch, "stream_id"));
        o.addProperty("correct", "");
        o.addProperty("time", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(p.start)));
        o.addProperty("time_to", IptvServer.DATE_TIME.format(Instant.ofEpochSecond(p.stop)));
        o.addProperty("duration", p.stop - p.start);
        o.addProperty("name", p.title);
        o.addProperty("descr", p.description);
        o.addProperty("real_id", str(ch, "stream_id") + "_" + p.start);
        o.addProperty("t_time", HOUR_MINUTE.format(Instant.ofEpochSecond(p.start)));
        o.addProperty("t_time_to", HOUR_MINUTE.format(Instant.ofEpochSecond(p.stop)));
        o.addProperty("category", "");
        o.addProperty("director", "");
        o.addProperty("actor", "");
        o.addProperty("start_timestamp", p.start);
        o.addProperty("stop_timestamp", p.stop);
        o.addProperty("mark_memo", 0);
        o.addProperty("mark_archive", num(ch, "tv_archive") == 1 && p.stop <= now ? 1 : 0);
        return o;
    }

    /** ch_id, size (default 10): the current programme and the next ones. */
    private JsonArray shortEpg(IptvServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject ch = find(arr(s.catalogue, "live"), "stream_id", r.q("ch_id"));
        if (ch == null) {
            return out;
        }
        int size = r.q("size") == null || r.q("size").isEmpty() ? 10 : Integer.parseInt(r.q("size"));
        long now = IptvServer.now();
        for (IptvServer.Programme p : s.programmes(ch)) {
            if (p.stop > now && out.size() < size) {
                out.add(epg(ch, p, now));
            }
        }
        return out;
    }

    /** ch_id, date (yyyy-MM-dd, UTC), p: that day's programmes, 10 a page; p=0 picks the page playing now. */
    private JsonObject dayEpg(IptvServer.Req r) {
        JsonObject ch = find(arr(s.catalogue, "live"), "stream_id", r.q("ch_id"));
        List<JsonObject> items = new ArrayList<>();
        long now = IptvServer.now();
        int current = -1;
        if (ch != null) {
            String date = r.q("date");
            long day = (date == null || date.isEmpty() ? LocalDate.ofInstant(Instant.ofEpochSecond(now), java.time.ZoneOffset.UTC)
                    : LocalDate.parse(date)).toEpochDay() * 86400L;
            for (IptvServer.Programme p : s.programmes(ch)) {
                if (p.start >= day && p.start < day + 86400) {
                    if (p.start <= now && now < p.stop) {
                        current = items.size();
                    }
                    items.add(epg(ch, p, now));
                }
            }
        }
        String p = r.q("p");
        int page = p == null || p.isEmpty() || Integer.parseInt(p) <= 0 ? (current >= 0 ? current / EPG_PAGE + 1 : 1) : Integer.parseInt(p);
        int selected = current >= 0 && current / EPG_PAGE + 1 == page ? current % EPG_PAGE + 1 : 0;
        return orderList(items, page, EPG_PAGE, selected);
    }

    private static String dateOf(String epochSeconds) {
        return epochSeconds.isEmpty() ? "" : IptvServer.DATE_TIME.format(Instant.ofEpochSecond(Long.parseLong(epochSeconds)));
    }

    /** A movie or a series in the SSeriesInfo field names. */
    private static JsonObject video(String id, String name, String categoryId, String plot, String director, String actors,
            String genre, String year, String pic, String minutes, String added, String rating, String age, boolean series) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("o_name", name);
        o.addProperty("category_id", categoryId);
        o.addProperty("description", plot);
        o.addProperty("director", director);
        o.addProperty("actors", actors);
        o.addProperty("genres_str", genre);
        o.addProperty("year", year);
        o.addProperty("pic", pic);
        o.addProperty("screenshot_uri", pic);
        o.addProperty("cmd", "/media/" + id + ".mpg");
        o.addProperty("time", minutes);
        o.addProperty("added", dateOf(added));
        o.addProperty("rating_imdb", rating);
        o.addProperty("rating_kinopoisk", "");
        o.addProperty("rate", "");
        o.addProperty("age", age);
        o.addProperty("owner", "");
        o.addProperty("protocol", "");
        o.addProperty("week_and_more", "");
        o.addProperty("comments", "");
        o.addProperty("autocomplete_provider", "imdb");
        o.addProperty("is_movie", series ? 0 : 1);
        o.addProperty("is_series", series ? 1 : 0);
        o.add("series", new JsonArray());
        o.addProperty("censored", 0);
        o.addProperty("hd", 1);
        o.addProperty("high_quality", 0);
        o.addProperty("for_sd_stb", 0);
        o.addProperty("accessed", 1);
        o.addProperty("status", 1);
        o.addProperty("has_files", 1);
        o.addProperty("lock", 0);
        o.addProperty("fav", 0);
        return o;
    }

    private JsonObject vodList(IptvServer.Req r) {
        String movieId = r.q("movie_id");
        if (movieId != null && !movieId.isEmpty()) {
            List<JsonObject> files = new ArrayList<>();
            if (find(arr(s.catalogue, "vod"), "stream_id", movieId) != null) {
                JsonObject f = new JsonObject();
                f.addProperty("id", movieId);
                f.addProperty("video_id", movieId);
                files.add(f);
            }
            return orderList(files, 1, PAGE, 0);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : sort(filter(arr(s.catalogue, "vod"), r.q("category"), r.q("search")), r.q("sortby"))) {
            String year = str(m, "releasedate").length() >= 4 ? str(m, "releasedate").substring(0, 4) : "";
            out.add(video(str(m, "stream_id"), str(m, "name"), str(m, "category_id"), str(m, "plot"), str(m, "director"), str(m, "cast"),
                    str(m, "genre"), year, str(m, "stream_icon"), String.valueOf(num(m, "duration_secs") / 60), str(m, "added"),
                    str(m, "rating"), str(m, "age").isEmpty() ? "" : str(m, "age") + "+", false));
        }
        return orderList(out, page(r), PAGE, 0);
    }

    private JsonObject seriesList(IptvServer.Req r) {
        String movieId = r.q("movie_id");
        if (movieId != null && !movieId.isEmpty()) {
            JsonObject se = find(arr(s.catalogue, "series"), "series_id", movieId);
            String seasonId = r.q("season_id");
            List<JsonObject> out = new ArrayList<>();
            if (se != null) {
                for (JsonElement e : arr(se, "seasons")) {
                    JsonObject season = e.getAsJsonObject();
                    String n = str(season, "season_number");
                    String sid = movieId + ":" + n;
                    if (seasonId == null || seasonId.isEmpty()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", sid);
                        o.addProperty("video_id", movieId);
                        o.addProperty("name", "Season " + n);
                        o.addProperty("is_season", true);
                        o.addProperty("season_name", "Season " + n);
                        o.addProperty("season_number", n);
                        o.addProperty("season_series", String.valueOf(arr(season, "episodes").size()));
                        o.addProperty("season_original_name", "Season " + n);
                        o.addProperty("date_add", str(season, "air_date") + " 00:00:00");
                        o.addProperty("date_modify", dateOf(str(se, "last_modified")));
                        out.add(o);
                    } else if (seasonId.equals(sid) || seasonId.equals(n)) {
                        int epNum = 0;
                        for (JsonElement ee : arr(season, "episodes")) {
                            JsonObject ep = ee.getAsJsonObject();
                            String num = String.valueOf(++epNum);
                            JsonObject o = new JsonObject();
                            o.addProperty("id", str(ep, "id"));
                            o.addProperty("name", str(ep, "title"));
                            o.addProperty("season_id", sid);
                            o.addProperty("series_name", str(ep, "title"));
                            o.addProperty("series_original_name", str(ep, "title"));
                            o.addProperty("series_number", num);
                            o.addProperty("series_files", "1");
                            JsonArray list = new JsonArray();
                            list.add(num);
                            o.add("series", list);
                            o.addProperty("is_episode", true);
                            o.addProperty("date_add", dateOf(str(ep, "added")));
                            o.addProperty("date_modify", dateOf(str(ep, "added")));
                            o.addProperty("cmd", "/media/file_" + str(ep, "id") + ".mpg");
                            out.add(o);
                        }
                    }
                }
            }
            return orderList(out, page(r), PAGE, 0);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject se : sort(filter(arr(s.catalogue, "series"), r.q("category"), r.q("search")), r.q("sortby"))) {
            String year = str(se, "releaseDate").length() >= 4 ? str(se, "releaseDate").substring(0, 4) : "";
            out.add(video(str(se, "series_id"), str(se, "name"), str(se, "category_id"), str(se, "plot"), str(se, "director"),
                    str(se, "cast"), str(se, "genre"), year, str(se, "cover"), str(se, "episode_run_time"), str(se, "last_modified"),
                    str(se, "rating"), "", true));
        }
        return orderList(out, page(r), PAGE, 0);
    }
}
