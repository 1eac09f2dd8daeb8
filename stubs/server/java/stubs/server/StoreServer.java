/*
 * Loads the data files once in the constructor, adding each APK's MD5 and size taken from the file
 * itself. One handler then answers every request: it records the request and drops any signed path
 * prefix without checking it. It serves /apk/ and /img/ files and /time before the failing switch
 * applies. It wraps API data in a code, msg, version envelope whose version, an MD5 of the data,
 * is also the ETag.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app store's server, which can't be had: the store API (/api/v1/...), the
 * domain config (/api/config/v1/list), the /time probes and the APK and image files of its apps,
 * all answered from a data folder (tabs.json, apps.json, update.json, apk/, img/) on 127.0.0.1.
 * URLs in the data use the host cdn.store.example; the app's domain manager rewrites it to the cdn
 * domain that the config list names (this server's own address).
 *
 * Run alone: mvn -B -o -q test-compile, then
 * java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *   stubs.server.StoreServer stubs/server/data 8080
 */
public final class StoreServer {
    /** A request that reached the server; header names are matched case-insensitively. */
    public record Request(String method, String path, String query, Map<String, String> headers) {}

    private static final Pattern SIGNED = Pattern.compile("^/\\d{12}/[0-9a-fA-F]{32}(/.*)$");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File dataDir;
    private final JsonArray tabs;
    private final JsonArray apps;
    private final JsonObject update;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private int port;
    private volatile boolean failing;

    public StoreServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        tabs = read("tabs.json").getAsJsonArray();
        apps = read("apps.json").getAsJsonArray();
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            File apk = file(app.get("url").getAsString());
            app.addProperty("md5", md5(apk));
            app.addProperty("size", apk.length());
        }
        File updateFile = new File(this.dataDir, "update.json");
        if (updateFile.isFile()) {
            update = read("update.json").getAsJsonObject();
            File apk = file(update.get("fileUrl").getAsString());
            update.addProperty("fileMd5", md5(apk));
            update.addProperty("fileSize", apk.length());
        } else {
            update = null;
        }
    }

    /** Binds 127.0.0.1:port (0 = a free port); after stop() it may be started again on port(). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public synchronized int port() {
        return port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** For tests: the type of the offered launcher update (1..4); 0 offers none (data null). */
    public synchronized void setUpdateType(int type) {
        if (update != null) {
            update.addProperty("type", type);
        }
    }

    /** For tests: while set, every API request is answered 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
            requests.add(new Request(ex.getRequestMethod(), uri.getPath(), uri.getRawQuery(), headers));
            String path = uri.getPath();
            Matcher signed = SIGNED.matcher(path);
            if (signed.matches()) {
                path = signed.group(1);
            }
            Map<String, String> query = query(uri.getRawQuery());
            if (path.startsWith("/apk/") || path.startsWith("/img/")) {
                sendFile(ex, new File(dataDir, path).getCanonicalFile());
                return;
            }
            if (path.equals("/time") || path.equals("/time/1.txt")) {
                send(ex, 200, "text/plain", String.valueOf(System.currentTimeMillis()).getBytes(), null);
                return;
            }
            if (failing) {
                send(ex, 500, "text/plain", "failing".getBytes(), null);
                return;
            }
            Object data = api(path, query);
            if (data == null && !path.equals("/api/v1/launcher/update")) {
                send(ex, 404, "text/plain", "not found".getBytes(), null);
                return;
            }
            String version = md5(gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 0);
            body.put("msg", "ok");
            body.put("version", version);
            body.put("data", data);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8), '"' + version + '"');
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(), null);
        } finally {
            ex.close();
        }
    }

    /** The data of an API answer, or null when the server doesn't hold what was asked. */
    private synchronized Object api(String path, Map<String, String> query) {
        switch (path) {
            case "/api/v1/home/tabs": {
                JsonArray out = new JsonArray();
                for (JsonElement e : tabs) {
                    out.add(pick(e.getAsJsonObject(), "groupCode", "groupName", "type"));
                }
                return out;
            }
            case "/api/v1/home/page":
                for (JsonElement e : tabs) {
                    if (e.getAsJsonObject().get("groupCode").getAsString().equals(query.get("tabId"))) {
                        JsonArray out = new JsonArray();
                        for (JsonElement id : e.getAsJsonObject().getAsJsonArray("apps")) {
                            out.add(appInfo(app(id.getAsString())));
                        }
                        return out;
                    }
                }
                return null;
            case "/api/v1/app/detail": {
                JsonObject app = app(query.get("appId"));
                if (app == null) {
                    return null;
                }
                JsonObject d = pick(app, "id", "name", "icon", "displayScore", "introduction", "versionName", "versionCode",
                        "packageName", "md5", "url", "size", "updateTime", "screenshots");
                d.add("iconUrl", d.remove("icon"));
                return d;
            }
            case "/api/v1/search/recommend":
            case "/api/v1/search": {
                String kw = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                boolean recommend = path.endsWith("recommend");
                JsonArray out = new JsonArray();
                for (JsonElement e : apps) {
                    JsonObject app = e.getAsJsonObject();
                    if (recommend ? app.get("recommended").getAsBoolean() : matches(app, kw)) {
                        out.add(appInfo(app));
                    }
                }
                return out;
            }
            case "/api/v1/launcher/update":
                return update == null || update.get("type").getAsInt() == 0 ? null : update.deepCopy();
            case "/api/v1/time":
                return System.currentTimeMillis();
            case "/api/config/v1/list": {
                String host = "127.0.0.1:" + port;
                Map<String, Object> domain = new LinkedHashMap<>();
                domain.put("api", Map.of("domain", host, "type", 0));
                domain.put("cdn", Map.of("domain", host, "type", 0));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("domainInfos", List.of(domain));
                out.put("configDomains", List.of(host));
                out.put("blockDomains", List.of());
                return out;
            }
            default:
                return null;
        }
    }

    /** Initials of the pinyin start with kw, or the whole pinyin or the name contains it. */
    private static boolean matches(JsonObject app, String kw) {
        String pinyin = app.get("pinyin").getAsString().toLowerCase(Locale.ROOT);
        StringBuilder initials = new StringBuilder();
        for (String syllable : pinyin.trim().split("\\s+")) {
            initials.append(syllable.charAt(0));
        }
        return initials.toString().startsWith(kw) || pinyin.replace(" ", "").contains(kw)
                || app.get("name").getAsString().toLowerCase(Locale.ROOT).contains(kw);
    }

    private JsonObject app(String id) {
        for (JsonElement e : apps) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject appInfo(JsonObject app) {
        return pick(app, "id", "name", "icon", "bgUrl", "displayScore", "shortIntroduction", "packageName", "versionCode",
                "versionName", "size");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, from.get(k).deepCopy());
        }
        return out;
    }

    /** Serves a file under dataDir with its ETag and Last-Modified, and one byte range if asked. */
    private void sendFile(HttpExchange ex, File f) throws IOException {
        if (!f.getPath().startsWith(dataDir.getPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(), null);
            return;
        }
        long length = f.length();
        long start = 0;
        long end = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        boolean partial = m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
        if (partial) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain", new byte[0], null);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        byte[] bytes = new byte[(int) (end - start + 1)];
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            in.seek(start);
            in.readFully(bytes);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Instant.ofEpochMilli(f.lastModified()).atOffset(ZoneOffset.UTC)));
        String type = f.getName().endsWith(".apk") ? "application/vnd.android.package-archive"
                : f.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, partial ? 206 : 200, type, bytes, '"' + md5(f) + '"');
    }

    /** Sends the answer; a 200 whose ETag the client already holds (If-None-Match) becomes a 304. */
    private static void send(HttpExchange ex, int code, String type, byte[] body, String etag) throws IOException {
        if (etag != null) {
            ex.getResponseHeaders().set("ETag", etag);
            if (code == 200 && etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                ex.sendResponseHeaders(304, -1);
                return;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath()));
    }

    /** The data file that a data URL (http://cdn.store.example/apk/x.apk) names. */
    private File file(String url) {
        return new File(dataDir, URI.create(url).getPath());
    }

    private static String md5(File f) throws IOException {
        return md5(Files.readAllBytes(f.toPath()));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = new StoreServer(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("StoreServer on http://127.0.0.1:" + server.port());
    }
}
