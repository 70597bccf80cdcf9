// Stand-in servers for the two web services the app calls, which cannot be reached here: the
// member directory API (DBOperations, through Retrofit and BackgroundServices.MembersApiService)
// and YouTube's Data API playlistItems (YoutubePlaylistLoader). One HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver) answers both from fictional data files:
//
//   GET /api/members/format/json                   members.json (the list, without products)
//   GET /api/sectors/format/json                   sectors.json
//   GET /api/member/format/json?member_id=N        [ the member N of members.json, with
//                                                    "PRODUCTS": products.json["N"] if any ],
//                                                  404 {"error":"not found"} for an unknown N
//   GET /youtube/v3/playlistItems?playlistId=P&maxResults=M&part=..&key=..
//                                                  {"items": the first M (default 5) of
//                                                    playlists.json["P"]}, {"items":[]} for an
//                                                  unknown P
//   GET /images/NAME.png                           a generated 320x180 PNG, for the image URLs
//                                                  (covers, logos, products, video thumbnails)
//
// "{server}" in the data files becomes this server's address (http://127.0.0.1:PORT), so the
// images load from here too.
//
// The data folder is "stubs/data" relative to the working directory, or the system property
// standin.data. Files are read on each request. Point the app at it with the default
// SharedPreferences strings "directory_api_url" = directoryUrl() and "youtube_api_url" =
// playlistUrl().
//
// Command line: java -cp <classes>:<gson.jar> standin.StandInServer [port]   (0 = any free port)
package standin;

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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** System property naming the data folder; default "stubs/data" (relative to the working dir). */
    public static final String DATA_DIR_PROPERTY = "standin.data";
    public static final String DIRECTORY_PATH = "/api";
    public static final String PLAYLIST_ITEMS_PATH = "/youtube/v3/playlistItems";
    public static final String IMAGES_PATH = "/images/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int DEFAULT_MAX_RESULTS = 5;

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private volatile boolean logRequests;

    private StandInServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the default data folder. */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File(System.getProperty(DATA_DIR_PROPERTY, "stubs/data")));
    }

    public static StandInServer start(int port, File dataDir) throws IOException {
        if (!new File(dataDir, "members.json").isFile()) {
            throw new IOException("no stand-in data in " + dataDir.getAbsolutePath()
                    + " (run from the project folder or set -D" + DATA_DIR_PROPERTY + ")");
        }
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(http, executor, dataDir);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the base of every URL below. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The directory API's endpoint, the value for the "directory_api_url" preference. */
    public String directoryUrl() {
        return baseUrl() + DIRECTORY_PATH;
    }

    /** The playlistItems address, the value for the "youtube_api_url" preference. */
    public String playlistUrl() {
        return baseUrl() + PLAYLIST_ITEMS_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        s.logRequests = true;
        System.out.println("Stand-in server on port " + s.port() + " (data: "
                + s.dataDir.getAbsolutePath() + ")");
        System.out.println("directory_api_url = " + s.directoryUrl());
        System.out.println("youtube_api_url   = " + s.playlistUrl());
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (logRequests) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            if (!"GET".equals(ex.getRequestMethod())) {
                sendJson(ex, 405, error("method not allowed"));
            } else if (path.equals(DIRECTORY_PATH + "/members/format/json")) {
                sendJson(ex, 200, read("members.json"));
            } else if (path.equals(DIRECTORY_PATH + "/sectors/format/json")) {
                sendJson(ex, 200, read("sectors.json"));
            } else if (path.equals(DIRECTORY_PATH + "/member/format/json")) {
                member(ex, query.get("member_id"));
            } else if (path.equals(PLAYLIST_ITEMS_PATH)) {
                playlistItems(ex, query);
            } else if (path.startsWith(IMAGES_PATH) && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(IMAGES_PATH.length())));
            } else {
                sendJson(ex, 404, error("not found"));
            }
        } catch (RuntimeException | IOException e) {
            sendJson(ex, 500, error(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void member(HttpExchange ex, String memberId) throws IOException {
        if (memberId == null || memberId.isEmpty()) {
            sendJson(ex, 400, error("member_id is required"));
            return;
        }
        for (JsonElement e : read("members.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("MEMBER_ID") && memberId.equals(m.get("MEMBER_ID").getAsString())) {
                JsonObject detail = m.deepCopy();
                JsonElement products = read("products.json").getAsJsonObject().get(memberId);
                if (products != null) {
                    detail.add("PRODUCTS", products);
                }
                // An array whose only element is the member, which MemberTypeAdapter reads.
                JsonArray body = new JsonArray();
                body.add(detail);
                sendJson(ex, 200, body);
                return;
            }
        }
        sendJson(ex, 404, error("not found"));
    }

    private void playlistItems(HttpExchange ex, Map<String, String> query) throws IOException {
        int max = DEFAULT_MAX_RESULTS;
        String maxParam = query.get("maxResults");
        if (maxParam != null) {
            try {
                max = Integer.parseInt(maxParam);
            } catch (NumberFormatException e) {
                max = -1;
            }
            if (max < 0 || max > 50) {
                sendJson(ex, 400, error("maxResults must be 0 to 50"));
                return;
            }
        }
        String playlistId = query.get("playlistId");
        JsonElement all = playlistId == null ? null
                : read("playlists.json").getAsJsonObject().get(playlistId);
        JsonArray items = new JsonArray();
        if (all != null) {
            for (JsonElement item : all.getAsJsonArray()) {
                if (items.size() >= max) break;
                items.add(item);
            }
        }
        JsonObject body = new JsonObject();
        if (all != null) {
            body.addProperty("kind", "youtube#playlistItemListResponse");
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalResults", all.getAsJsonArray().size());
            pageInfo.addProperty("resultsPerPage", max);
            body.add("pageInfo", pageInfo);
        }
        body.add("items", items);
        sendJson(ex, 200, body);
    }

    /** A plain coloured 320x180 PNG, its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // a darker band across the middle, like a play bar
                img.setRGB(x, y, y > 80 && y < 100 ? (rgb >> 1) & 0x7F7F7F : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private JsonElement read(String file) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, file).toPath()),
                StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{server}", baseUrl()));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
