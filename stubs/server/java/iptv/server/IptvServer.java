/*
 * IPTV server stand-in used by tests and by the README start command: a small local HTTP server that
 * answers the Xtream Codes, OneStream b2c and Stalker portal calls of the player, plus plain M3U/XML
 * playlists and the update check, all computed from the JSON files in stubs/server/data.
 */
package iptv.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Entry point and shared data of the stand-in. The protocol classes (XtreamApi, OneStreamApi,
 * StalkerApi) read the catalogue, the users and the EPG through this class.
 */
public class IptvServer {
    /** Written in the data files wherever the server's own base URL belongs; replaced per request. */
    static final String BASE_MARK = "http://127.0.0.1:PORT/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC);

    final JsonObject catalogue;
    final JsonObject users;
    final JsonObject epg;
    final JsonObject version;
    /** Seconds at start: the EPG days and the users' dates are computed from it. */
    final long startSec;
    /** A few MPEG-TS null packets: what every movie, episode and catch-up URL answers (live: {@link #livePackets}). */
    final byte[] streamBytes;
    final byte[] imageBytes;

    private HttpServer server;
    private ExecutorService executor;
    private final XtreamApi xtream = new XtreamApi(this);
    private final OneStreamApi oneStream = new OneStreamApi(this);
    private final StalkerApi stalker = new StalkerApi(this);

    private IptvServer(File dataDir) throws IOException {
        catalogue = load(new File(dataDir, "catalogue.json"));
        users = load(new File(dataDir, "users.json"));
        epg = load(new File(dataDir, "epg.json"));
        version = load(new File(dataDir, "version.json"));
        startSec = System.currentTimeMillis() / 1000;
        streamBytes = new byte[188 * 4];
        for (int i = 0; i < streamBytes.length; i += 188) {
            streamBytes[i] = 0x47;
            streamBytes[i + 1] = 0x1F;
            streamBytes[i + 2] = (byte) 0xFF;
            streamBytes[i + 3] = 0x10;
            for (int j = 4; j < 188; j++) {
                streamBytes[i + j] = (byte) 0xFF;
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        imageBytes = png.toByteArray();
    }

    /** The null packets with the channel's stream id at the start of each payload: what a live channel sends. */
    byte[] livePackets(String streamId) {
        byte[] packets = streamBytes.clone();
        byte[] id = streamId.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < packets.length; i += 188) {
            System.arraycopy(id, 0, packets, i + 4, Math.min(id.length, 184));
        }
        return packets;
    }

    private static JsonObject load(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static IptvServer start(int port, File dataDir) throws IOException {
        IptvServer s = new IptvServer(dataDir);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "iptv-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Args: port [data dir]; the data dir defaults to stubs/server/data under the working dir. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        IptvServer s = start(port, dir);
        System.out.println(s.url());
        // The server's dispatcher thread is not a daemon, so the process keeps running.
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            if (!xtream.handle(r) && !oneStream.handle(r) && !stalker.handle(r) && !plain(r)) {
                r.text(404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the answer was already started
            }
        } finally {
            ex.close();
        }
    }

    /** Playlists, the playlist descriptors, the update check and the files it points to. */
    private boolean plain(Req r) throws IOException {
        switch (r.path) {
            case "/playlist.m3u":
                JsonObject user = arr(users, "users").get(0).getAsJsonObject();
                String category = r.q("category_id");
                StringBuilder m3u = new StringBuilder("#EXTM3U\n");
                for (JsonElement e : arr(catalogue, "live")) {
                    JsonObject ch = e.getAsJsonObject();
                    if (category != null && !category.equals(str(ch, "category_id"))) {
                        continue;
                    }
                    JsonObject cat = find(arr(catalogue, "live_categories"), "category_id", str(ch, "category_id"));
                    m3u.append("#EXTINF:-1 tvg-id=\"").append(str(ch, "epg_channel_id"))
                            .append("\" tvg-logo=\"").append(str(ch, "stream_icon"))
                            .append("\" group-title=\"").append(cat == null ? "" : str(cat, "category_name"))
                            .append("\",").append(str(ch, "name")).append('\n')
                            .append(BASE_MARK).append("live/").append(str(user, "username")).append('/')
                            .append(str(user, "password")).append('/').append(str(ch, "stream_id")).append(".ts\n");
                }
                r.text(200, "audio/x-mpegurl", m3u.toString().replace(BASE_MARK, r.base));
                return true;
            case "/custom_m3u8.xml":
                r.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<m3u8><url>" + r.base
                        + "playlist.m3u</url><version>1</version></m3u8>\n");
                return true;
            case "/multi_m3u8.xml":
                String first = str(arr(catalogue, "live_categories").get(0).getAsJsonObject(), "category_id");
                r.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<m3u8>\n<url>" + r.base
                        + "playlist.m3u</url>\n<url>" + r.base + "playlist.m3u?category_id=" + first
                        + "</url>\n<version>1</version>\n</m3u8>\n");
                return true;
            case "/upgrade":
                r.json(200, upgrade(r.body()));
                return true;
            case "/vsplayer.apk":
                // an empty zip archive (end of central directory record only)
                byte[] apk = new byte[22];
                apk[0] = 'P';
                apk[1] = 'K';
                apk[2] = 5;
                apk[3] = 6;
                r.bytes(200, "application/vnd.android.package-archive", apk);
                return true;
            default:
                if (r.path.startsWith("/images/")) {
                    r.bytes(200, "image/png", imageBytes);
                    return true;
                }
                return false;
        }
    }

    /**
     * The answer to the version check. The request body is the JSON of the app's version library
     * (jsonApp.versionCode, or updating_apk_version); a versionCode in version.json above it (or no
     * code sent) gives {"msg":"success","data":{apkinfo, apkdownload, ...}}, else {"msg":"latest"}.
     */
    JsonObject upgrade(String body) {
        int current = 0;
        try {
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            current = request.has("jsonApp") ? num(request.getAsJsonObject("jsonApp"), "versionCode")
                    : num(request, "updating_apk_version");
        } catch (RuntimeException e) {
            // no JSON body: offer the version
        }
        JsonObject answer = new JsonObject();
        if (num(version, "versionCode") <= current) {
            answer.addProperty("msg", "latest");
            return answer;
        }
        JsonObject data = new JsonObject();
        data.addProperty("apkinfo", str(version, "content"));
        data.addProperty("apkdownload", str(version, "downloadUrl"));
        data.addProperty("versionCode", num(version, "versionCode"));
        data.addProperty("versionName", str(version, "versionName"));
        data.addProperty("apkName", str(version, "apkName"));
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    // ---- shared data helpers ----

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The element of the array whose field key has the given value (compared as text), or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The elements whose category_id equals the given one; all of them when it is null or empty. */
    static List<JsonObject> inCategory(JsonArray array, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(str(e.getAsJsonObject(), "category_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** 1-based position in the whole array (the "num" of Xtream and OneStream). */
    static int position(JsonArray array, JsonObject item) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The user with that name and password, or null. */
    JsonObject user(String username, String password) {
        JsonObject u = find(arr(users, "users"), "username", username);
        return u != null && str(u, "password").equals(password) ? u : null;
    }

    long expSec(JsonObject user) {
        return startSec + num(user, "exp_days") * 86400L;
    }

    long createdSec(JsonObject user) {
        return startSec + num(user, "created_days") * 86400L;
    }

    boolean active(JsonObject user) {
        return expSec(user) > now();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The Xtream EPG answer (epg_listings), also used by the OneStream token calls. */
    JsonObject xtreamEpg(String streamId, String action, String limit) {
        return xtream.epgListing(streamId, action, limit);
    }

    /** The series episode with that id, as {series, season, episode}, or null. */
    JsonObject[] episode(String id) {
        for (JsonElement s : arr(catalogue, "series")) {
            for (JsonElement season : arr(s.getAsJsonObject(), "seasons")) {
                JsonObject ep = find(arr(season.getAsJsonObject(), "episodes"), "id", id);
                if (ep != null) {
                    return new JsonObject[] {s.getAsJsonObject(), season.getAsJsonObject(), ep};
                }
            }
        }
        return null;
    }

    /** One EPG programme of a channel. */
    static final class Programme {
        long id;
        long start;
        long stop;
        String title;
        String description;
    }

    /**
     * The channel's programmes: from midnight UTC of each day from days_back days before the start day
     * up to the start day, programmes_per_day programmes of programme_minutes each, titles taken in turn
     * from the template (shifted per channel and day).
     */
    List<Programme> programmes(JsonObject channel) {
        List<Programme> out = new ArrayList<>();
        JsonArray template = arr(epg, "programmes");
        int channelIndex = position(arr(catalogue, "live"), channel);
        int daysBack = num(epg, "days_back");
        long length = num(epg, "programme_minutes") * 60L;
        long today = LocalDate.ofInstant(Instant.ofEpochSecond(startSec), ZoneOffset.UTC).toEpochDay() * 86400L;
        for (int d = 0; d <= daysBack; d++) {
            long dayStart = today - (daysBack - d) * 86400L;
            for (int i = 0; i < num(epg, "programmes_per_day"); i++) {
                JsonObject t = template.get((i + channelIndex + d) % template.size()).getAsJsonObject();
                Programme p = new Programme();
                p.start = dayStart + i * length;
                p.stop = p.start + length;
                p.id = num(channel, "stream_id") * 10_000_000L + (p.start / 60) % 10_000_000L;
                p.title = str(t, "title");
                p.description = str(t, "description");
                out.add(p);
            }
        }
        return out;
    }

    /** One request: path, decoded query, the base URL the client used, and the answer helpers. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String base;

        Req(HttpExchange ex) {
            this.ex = ex;
            // leading slashes merged, as web servers do: the app joins "/live/..." to a server URL that may end with
            // "/", and "//live/..." would read as a host
            URI uri = URI.create(ex.getRequestURI().toString().replaceFirst("^/{2,}", "/"));
            this.path = uri.getPath();
            String raw = uri.getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String method() {
            return ex.getRequestMethod();
        }

        String body() throws IOException {
            try (InputStream in = ex.getRequestBody()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        void json(int status, JsonElement body) throws IOException {
            text(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        /** Sends text, with the base URL mark replaced by the URL the client used. */
        void text(int status, String type, String body) throws IOException {
            bytes(status, type, body.replace(BASE_MARK, base).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * A live channel: the packets again and again, 25 times a second, as long as the channel airs, until the
         * client goes, the server stops or ten minutes have passed.
         */
        void live(byte[] packets) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "video/mp2t");
            ex.sendResponseHeaders(200, 0);
            long end = System.currentTimeMillis() + 10 * 60 * 1000L;
            try (OutputStream out = ex.getResponseBody()) {
                while (System.currentTimeMillis() < end) {
                    out.write(packets);
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // the client went away, or the server stops
            }
        }

        void bytes(int status, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }
}
