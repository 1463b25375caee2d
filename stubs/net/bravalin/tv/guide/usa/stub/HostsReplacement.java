/*
 * Replacement of the TV-listings host (default https://tvtv.us/) and the vendor apps-config host
 * (default https://api.vendor.example/apps/) for runs and tests. One HTTP server on 127.0.0.1 serves
 * the TV paths under /tv/ and the vendor paths under /apps/. Every answer is computed from
 * stubs/data/listings_host.json (places, lineups, stations, programme catalogue) and
 * stubs/data/apps_host.json (ads config per apps id); schedules are derived per station and day
 * from the catalogue, deterministically.
 */
package net.bravalin.tv.guide.usa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor loads both JSON files once and indexes stations by stationID and lineups by
 * luid, keeping file order for lineups. start must run before getPort, pointApp or any request,
 * since they read the bound server. Each request goes through handle, which splits the raw path
 * after /tv/ or /apps/, decodes each segment with a literal plus kept as a plus, and passes it to
 * tv or apps. A null result becomes 404, a thrown Status keeps its own code, and any other runtime
 * failure, such as a missing query parameter, becomes 400, all answered as JSON. Grid and search
 * both build listings through schedule, which depends only on the station and day, so they agree
 * on the programmes a station airs on that day.
 */
public class HostsReplacement {
    public static final String TV_PATH = "/tv/";
    public static final String APPS_PATH = "/apps/";
    private static final DateTimeFormatter WALL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int DAY_MINUTES = 24 * 60;
    private static final int MAX_SEARCH_DAYS = 14;
    private static HostsReplacement shared;

    private final JsonArray places;
    private final JsonArray programmes;
    private final Map<String, JsonObject> lineups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> stations = new HashMap<>();
    private final JsonObject configs;
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /** An HTTP status with a message, thrown by the handlers and answered as {"status","message"}. */
    private static class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Reads the data files from stubs/data under the working directory (the project root), or
     * else from data/ on the classpath, where the build copies them.
     */
    public HostsReplacement() throws IOException {
        this(Paths.get("stubs", "data"));
    }

    public HostsReplacement(Path dataDir) throws IOException {
        JsonObject tv = read(dataDir, "listings_host.json");
        places = tv.getAsJsonArray("places");
        programmes = tv.getAsJsonArray("programmes");
        for (JsonElement e : tv.getAsJsonArray("stations")) {
            stations.put(e.getAsJsonObject().get("stationID").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : tv.getAsJsonArray("lineups")) {
            lineups.put(e.getAsJsonObject().get("luid").getAsString(), e.getAsJsonObject());
        }
        configs = read(dataDir, "apps_host.json");
    }

    /** Binds 127.0.0.1 on the port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(TV_PATH, ex -> handle(ex, true));
        server.createContext(APPS_PATH, ex -> handle(ex, false));
        server.start();
        return getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Sets the three settings ApiClient and Server read so that the app talks to this server. */
    public void pointApp(String serverKey) {
        String base = "http://127.0.0.1:" + getPort();
        System.setProperty("tvguide.tv_url", base + TV_PATH);
        System.setProperty("tvguide.apps_url", base + APPS_PATH);
        System.setProperty("tvguide.server_key", serverKey);
    }

    /**
     * One server per process, started on first use, with the app pointed at it. ApiClient keeps
     * its clients for the life of the process, so every run in one process should share this one.
     */
    public static synchronized HostsReplacement shared(String serverKey) throws IOException {
        if (shared == null) {
            shared = new HostsReplacement();
            shared.start(0);
        }
        shared.pointApp(serverKey);
        return shared;
    }

    /** The apps ids registered through insert/user, in arrival order. */
    public List<String> getRegistrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public static void main(String[] args) throws IOException {
        HostsReplacement hosts = new HostsReplacement();
        int port = hosts.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("TV host: http://127.0.0.1:" + port + TV_PATH);
        System.out.println("Apps host: http://127.0.0.1:" + port + APPS_PATH);
    }

    private void handle(HttpExchange ex, boolean tv) throws IOException {
        try {
            String rest = ex.getRequestURI().getRawPath().substring((tv ? TV_PATH : APPS_PATH).length());
            List<String> path = new ArrayList<>();
            for (String s : rest.split("/")) {
                if (!s.isEmpty()) {
                    path.add(decode(s.replace("+", "%2B")));
                }
            }
            JsonElement body = tv ? tv(ex.getRequestMethod(), path, params(ex.getRequestURI().getRawQuery()))
                    : apps(ex, path);
            if (body == null) {
                throw new Status(404, "not found");
            }
            reply(ex, 200, body);
        } catch (Status s) {
            reply(ex, s.code, message(s.code, s.getMessage()));
        } catch (RuntimeException e) {
            reply(ex, 400, message(400, "bad request: " + e));
        }
    }

    private JsonElement tv(String method, List<String> path, Map<String, String> q) {
        if (!method.equals("GET")) {
            throw new Status(405, "method not allowed");
        }
        if (path.size() == 2 && path.get(0).equals("search")) {
            return findPlaces(path.get(1));
        }
        if (path.size() >= 6 && String.join("/", path.subList(0, 4)).equals("tvm/t/tv/v4")) {
            if (path.get(4).equals("lineups")) {
                JsonObject lineup = lineups.get(path.get(5));
                if (lineup == null) {
                    return null;
                }
                if (path.size() == 6) {
                    JsonArray list = new JsonArray();
                    for (JsonObject s : stationsOf(lineup)) {
                        list.add(station(s));
                    }
                    JsonObject r = new JsonObject();
                    r.add("stations", list);
                    return r;
                }
                if (path.size() == 8 && path.get(6).equals("listings") && path.get(7).equals("grid")) {
                    return grid(lineup, q);
                }
            }
            if (path.size() == 6 && path.get(4).equals("search") && path.get(5).equals("all")) {
                return searchListings(q);
            }
            return null;
        }
        String url = String.join("/", path);
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("url").getAsString().equals(url)) {
                JsonArray data = new JsonArray();
                for (JsonElement luid : place.getAsJsonArray("lineups")) {
                    JsonObject l = lineups.get(luid.getAsString());
                    JsonObject id = new JsonObject();
                    for (String key : Arrays.asList("name", "luid", "type", "details")) {
                        id.add(key, l.get(key));
                    }
                    data.add(id);
                }
                JsonObject r = new JsonObject();
                r.add("data", data);
                return r;
            }
        }
        return null;
    }

    /** Places whose name, zip or state contains the query, case-insensitive. */
    private JsonArray findPlaces(String query) {
        String text = query.trim().toLowerCase(Locale.US);
        JsonArray found = new JsonArray();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            JsonObject location = new JsonObject();
            boolean match = false;
            for (String key : Arrays.asList("name", "zip", "state", "url")) {
                location.add(key, place.get(key));
                match |= !key.equals("url") && !text.isEmpty()
                        && place.get(key).getAsString().toLowerCase(Locale.US).contains(text);
            }
            if (match) {
                found.add(location);
            }
        }
        return found;
    }

    /**
     * The stations of the lineup whose number lies in [startchan, endchan], each with the day of
     * start; a station with nothing scheduled that day is left out.
     */
    private JsonArray grid(JsonObject lineup, Map<String, String> q) {
        LocalDate day = LocalDate.parse(q.get("start").substring(0, 10));
        double from = Double.parseDouble(q.get("startchan"));
        double to = Double.parseDouble(q.get("endchan"));
        JsonArray grid = new JsonArray();
        for (JsonObject s : stationsOf(lineup)) {
            double number = number(s);
            if (number < from || number > to) {
                continue;
            }
            JsonArray listings = new JsonArray();
            for (JsonObject l : schedule(s, day)) {
                listings.add(l);
            }
            if (listings.size() == 0) {
                continue;
            }
            JsonObject channel = new JsonObject();
            channel.add("channel", station(s));
            channel.add("listings", listings);
            grid.add(channel);
        }
        return grid;
    }

    /**
     * Programmes of the lineup not yet over at the lineup's local "now" and starting on or before
     * the day of end, whose name contains search; ordered by start, then channel, at most limit.
     */
    private JsonObject searchListings(Map<String, String> q) {
        JsonObject lineup = lineups.get(q.get("lineup"));
        if (lineup == null) {
            return null;
        }
        LocalDateTime now = LocalDateTime.now(ZoneId.of(lineup.get("timezone").getAsString()));
        LocalDate last = LocalDate.parse(q.get("end").substring(0, 10));
        String text = q.containsKey("search") ? q.get("search").toLowerCase(Locale.US) : "";
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
        String exclude = q.containsKey("exclude") ? q.get("exclude").toLowerCase(Locale.US) : "";
        boolean listings = !Arrays.asList(exclude.split(",")).contains("listing");
        List<JsonObject> channels = stationsOf(lineup);
        List<JsonObject> hits = new ArrayList<>();
        for (LocalDate day = now.toLocalDate(); listings && !day.isAfter(last)
                && day.isBefore(now.toLocalDate().plusDays(MAX_SEARCH_DAYS)); day = day.plusDays(1)) {
            for (JsonObject s : channels) {
                for (JsonObject l : schedule(s, day)) {
                    LocalDateTime end = LocalDateTime.parse(l.get("listDateTime").getAsString(), WALL)
                            .plusMinutes(l.get("duration").getAsInt());
                    if (end.isAfter(now) && l.get("showName").getAsString().toLowerCase(Locale.US).contains(text)) {
                        JsonObject hit = station(s);
                        for (Map.Entry<String, JsonElement> field : l.entrySet()) {
                            hit.add(field.getKey(), field.getValue());
                        }
                        hits.add(hit);
                    }
                }
            }
        }
        hits.sort(Comparator.comparing((JsonObject h) -> h.get("listDateTime").getAsString()));
        JsonArray data = new JsonArray();
        for (JsonObject hit : hits.subList(0, Math.max(0, Math.min(limit, hits.size())))) {
            JsonObject result = new JsonObject();
            result.addProperty("type", "listing");
            result.add("object", hit);
            data.add(result);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    /**
     * One station's programmes of one local day, back to back from 00:00 to 24:00, drawn from the
     * catalogue entries of the station's genres by a hash of station, day and slot (no programme
     * twice in a row where the station has more than one); none for a station whose genres the
     * catalogue lacks.
     */
    private List<JsonObject> schedule(JsonObject station, LocalDate day) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonElement p : programmes) {
            if (station.getAsJsonArray("genres").contains(p.getAsJsonObject().get("genre"))) {
                pool.add(p.getAsJsonObject());
            }
        }
        int stationID = station.get("stationID").getAsInt();
        List<JsonObject> listings = new ArrayList<>();
        int minute = pool.isEmpty() ? DAY_MINUTES : 0;
        JsonObject previous = null;
        for (int slot = 0; minute < DAY_MINUTES; slot++) {
            long h = mix(stationID, day.toEpochDay(), slot);
            int pick = (int) Math.floorMod(h, (long) pool.size());
            if (pool.get(pick) == previous) {
                pick = (pick + 1) % pool.size();
            }
            JsonObject p = pool.get(pick);
            previous = p;
            int duration = Math.min(p.get("duration").getAsInt(), DAY_MINUTES - minute);
            JsonArray episodes = p.getAsJsonArray("episodes");
            int episode = episodes.size() == 0 ? -1 : (int) Math.floorMod(h >>> 20, (long) episodes.size());
            JsonObject artwork = new JsonObject();
            artwork.add("poster", p.get("poster"));
            JsonObject l = new JsonObject();
            l.addProperty("listingID", stationID * 1000000 + (int) (day.toEpochDay() % 10000) * 100 + slot);
            l.addProperty("listDateTime", day.atStartOfDay().plusMinutes(minute).format(WALL));
            l.addProperty("duration", duration);
            for (String key : Arrays.asList("showID", "seriesID", "showName", "rating", "showTypeID", "showType", "description")) {
                l.add(key, p.get(key));
            }
            l.addProperty("episodeTitle", episode < 0 ? "" : episodes.get(episode).getAsString());
            l.addProperty("episodeNumber", episode < 0 ? "" : String.valueOf(episode + 1));
            l.addProperty("event", "");
            l.addProperty("location", "");
            l.add("showPicture", p.get("poster"));
            l.add("artwork", artwork);
            listings.add(l);
            minute += duration;
        }
        return listings;
    }

    private static long mix(long a, long b, long c) {
        long h = a * 0x9E3779B97F4A7C15L + b * 0xC2B2AE3D27D4EB4FL + c * 0x165667B19E3779F9L;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        return h ^ (h >>> 29);
    }

    private List<JsonObject> stationsOf(JsonObject lineup) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : lineup.getAsJsonArray("stations")) {
            list.add(stations.get(id.getAsInt()));
        }
        list.sort(Comparator.comparingDouble(HostsReplacement::number));
        return list;
    }

    private static double number(JsonObject station) {
        return Double.parseDouble(station.get("number").getAsString());
    }

    /** The station as the app reads it, without the genres the schedule uses. */
    private static JsonObject station(JsonObject s) {
        JsonObject copy = s.deepCopy();
        copy.remove("genres");
        return copy;
    }

    private JsonElement apps(HttpExchange ex, List<String> path) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            throw new Status(401, "bearer token required");
        }
        String method = ex.getRequestMethod();
        if (path.size() == 2 && path.get(1).equals("ads-config") && method.equals("GET")) {
            JsonElement config = configs.get(path.get(0));
            if (config == null) {
                return null;
            }
            JsonObject r = new JsonObject();
            r.add("data", config);
            return r;
        }
        if (path.equals(Arrays.asList("insert", "user")) && method.equals("POST")) {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String appsId = params(body).get("apps_id");
            if (appsId == null) {
                throw new Status(400, "apps_id required");
            }
            if (!configs.has(appsId)) {
                return null;
            }
            registrations.add(appsId);
            return message(200, "user inserted");
        }
        return null;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject message(int status, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", text);
        return r;
    }

    private static void reply(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        Path file = dir.resolve(name);
        InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : HostsReplacement.class.getResourceAsStream("/data/" + name);
        if (in == null) {
            throw new FileNotFoundException(file.toString());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
