// Backend replacement for the shop app (stubs/server), for runs and tests: a JDK HttpServer on 127.0.0.1 serving under
// /api/ the paths of data/remote/PandaApi.java and ApiService.java from state in memory seeded from seed.json, plus the
// placeholder images, payment and card-binding pages its answers link to, and the stand-in of the development push host
// (PushHost); a socket front on the port hands it each request (see relay). start(port) returns the app's base URL.
package store.panda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class PandaServer {

    /** An answer in the app's error shape (ApiResponse code/error) with an HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Req {
        String method, base, token;
        final List<String> vars = new ArrayList<>();
        final Map<String, String> params = new HashMap<>(), parts = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        Store.User user;

        String pathValue(int i) {
            return vars.get(i);
        }

        String param(String k) {
            return params.get(k);
        }

        int intParam(String k, int fallback) {
            try {
                return params.containsKey(k) ? Integer.parseInt(params.get(k).trim()) : fallback;
            } catch (NumberFormatException e) {
                throw Store.err(0, "Parameter " + k + " must be a number");
            }
        }

        /** A field of the JSON body or a multipart text part, under the first of the names present. */
        String field(String... keys) {
            String v = Json.string(body, keys);
            for (String k : keys) if (v == null) v = parts.get(k);
            return v;
        }

        String need(String... keys) {
            String v = field(keys);
            if (v == null || v.trim().isEmpty()) throw Store.err(0, "Field " + keys[0] + " is required");
            return v.trim();
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] seg;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.seg = split(path);
            this.open = open;
            this.handler = handler;
        }
    }

    final Store store = new Store();
    final PushHost push = new PushHost(store);
    private final Api api = new Api(this);
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private static final Map<String, PandaServer> STARTED = new ConcurrentHashMap<>();
    /** Every API call the app made, in arrival order: "METHOD path?query" (path under /api/, query decoded). */
    private final List<String> calls = new ArrayList<>();
    private final List<com.sun.net.httpserver.Headers> callHeaders = new ArrayList<>();
    /** "METHOD path-pattern" -> {status, calls left} of a path made to fail (failNext). */
    private final Map<String, int[]> failing = new HashMap<>();

    /** The server that start(port) returned this base URL for: tests read what the app sent and steer answers through it. */
    public static PandaServer at(String baseUrl) {
        return STARTED.get(baseUrl);
    }

    /** The next `times` calls of a route, e.g. "POST v2/analytics", answer HTTP `status` in the app's error shape. */
    public void failNext(String call, int times, int status) {
        synchronized (store) {
            failing.put(call, new int[]{status, times});
        }
    }

    /** The API calls the app made so far (see calls). */
    public List<String> calls() {
        synchronized (store) {
            return new ArrayList<>(calls);
        }
    }

    /** The value of one request header on each API call so far, in the order of calls() (null where absent). */
    public List<String> headers(String name) {
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (com.sun.net.httpserver.Headers h : callHeaders) l.add(h.getFirst(name));
            return l;
        }
    }

    /** Adds `count` products to a category, numbered copies of its first product (e.g. for lists longer than a page). */
    public void addProducts(String categoryId, int count) {
        synchronized (store) {
            Store.Product m = store.products.values().stream().filter(p -> p.cat.equals(categoryId)).findFirst().orElseThrow();
            for (int k = 1; k <= count; k++) {
                Store.Product p = new Store.Product();
                p.id = m.id + "x" + k;
                p.title = m.title + " " + k;
                p.cat = m.cat;
                p.shop = m.shop;
                p.color = m.color;
                p.text = m.text;
                p.price = m.price + k;
                p.discount = m.discount;
                p.orders = m.orders;
                p.fast = m.fast;
                p.colors = m.colors;
                p.sizes = m.sizes;
                p.tags = m.tags;
                for (Store.Variant mv : m.variants) {
                    Store.Variant v = new Store.Variant();
                    v.id = p.id + mv.id.substring(m.id.length());
                    v.color = mv.color;
                    v.size = mv.size;
                    v.stock = mv.stock;
                    p.variants.add(v);
                }
                store.products.put(p.id, p);
            }
        }
    }

    /** Adds `count` reviews of a product, numbered copies of its first review, each a day older (e.g. for lists longer than a page). */
    public void addReviews(String productId, int count) {
        synchronized (store) {
            Store.Review m = store.reviews.stream().filter(x -> x.product.equals(productId)).findFirst().orElseThrow();
            for (int k = 1; k <= count; k++) {
                Store.Review x = new Store.Review();
                x.id = m.id + "x" + k;
                x.product = m.product;
                x.author = m.author + " " + k;
                x.text = m.text;
                x.rating = m.rating;
                x.descriptionRating = m.descriptionRating;
                x.deliveryRating = m.deliveryRating;
                x.created = m.created - k * 86400000L;
                x.photos.addAll(m.photos);
                store.reviews.add(x);
            }
        }
    }

    /** Gives every user `count` points-history entries of one point each, "Bonus 1" oldest (e.g. for a history longer than a page). */
    public void addPointsHistory(int count) {
        synchronized (store) {
            for (Store.User u : store.users) for (int k = 1; k <= count; k++) store.addPoints(u, 1, "Bonus " + k);
        }
    }

    /** Sets a value of seed.json "settings" (e.g. discountSeconds, the length of the personal discount). */
    public void setting(String key, Number value) {
        synchronized (store) {
            store.settings.addProperty(key, value);
        }
    }

    /** Analytics events the app uploaded (POST v2/analytics), of every user, in arrival order. */
    public List<JsonObject> analyticsEvents() {
        synchronized (store) {
            List<JsonObject> l = new ArrayList<>();
            for (Store.User u : store.users) l.addAll(u.events);
            return l;
        }
    }

    /** The push token each user registered last (POST v2/user/registerPushToken); users without one left out. */
    public List<String> pushTokens() {
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (Store.User u : store.users) if (u.pushToken != null) l.add(u.pushToken);
            return l;
        }
    }

    /** The pushes the stand-in of the development push host sent (PushHost): pushToken and message each, in arrival order. */
    public List<JsonObject> pushesSent() {
        synchronized (store) {
            return new ArrayList<>(push.sent);
        }
    }

    /** A path that needs a known Auth-Token. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A path the app calls before it has a token (guest sign-up, countries, link resolving). */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Starts a fresh server (fresh state) on 127.0.0.1; port 0 takes any free port. Returns e.g. http://127.0.0.1:8089/api/ */
    public static String start(int port) throws IOException {
        PandaServer s = new PandaServer();
        s.api.register();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "panda-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket c = front.accept();
                daemon(() -> relay(c, http.getAddress().getPort()));
            }
        });
        String url = "http://127.0.0.1:" + front.getLocalPort() + "/api/";
        STARTED.put(url, s);
        return url;
    }

    interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the connection or the server ended
            }
        }, "panda-server-front");
        t.setDaemon(true);
        t.start();
    }

    /**
     * The front on the server's port. The app sends JSON query values as they are (@QueryMap(encoded = true):
     * filter={"color":["red"]}, priceFrom={...}), and the JDK server refuses a request line with such characters
     * (400 "Bad request URI") before any handler runs; the front percent-encodes them in each request target and
     * hands the request on to the JDK server, and its answer back.
     */
    private static void relay(Socket c, int port) throws IOException {
        Socket b = new Socket(InetAddress.getLoopbackAddress(), port);
        daemon(() -> {
            try (c; b) {
                b.getInputStream().transferTo(c.getOutputStream());
            }
        });
        InputStream in = new BufferedInputStream(c.getInputStream());
        OutputStream out = new BufferedOutputStream(b.getOutputStream());
        for (String line; (line = line(in)) != null; ) {
            String[] request = line.split(" ");
            if (request.length == 3) line = request[0] + " " + target(request[1]) + " " + request[2];
            long length = 0;
            boolean chunked = false;
            for (String h = line; h != null && !h.isEmpty(); h = line(in)) {
                out.write((h + "\r\n").getBytes(ISO_8859_1));
                String lower = h.toLowerCase(java.util.Locale.ROOT);
                if (lower.startsWith("content-length:")) length = Long.parseLong(lower.substring(15).trim());
                chunked |= lower.startsWith("transfer-encoding:") && lower.contains("chunked");
            }
            out.write("\r\n".getBytes(ISO_8859_1));
            if (chunked) {
                in.transferTo(out);
                break;
            }
            for (byte[] buf = new byte[8192]; length > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, length));
                if (n < 0) break;
                out.write(buf, 0, n);
                length -= n;
            }
            out.flush();
        }
        out.flush();
        b.shutdownOutput();
    }

    /** A request line or header without its CRLF (bytes as ISO-8859-1), or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        StringBuilder l = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) return l.length() == 0 ? null : l.toString();
            if (ch != '\r') l.append((char) ch);
        }
        return l.toString();
    }

    /** The request target with every character a URI may not hold percent-encoded (its UTF-8 bytes as they came). */
    private static String target(String raw) {
        StringBuilder t = new StringBuilder();
        for (char ch : raw.toCharArray()) {
            if (ch < 128 && (Character.isLetterOrDigit(ch) || "-._~!$&'()*+,;=:@/?%".indexOf(ch) >= 0)) t.append(ch);
            else t.append(String.format("%%%02X", (int) ch));
        }
        return t.toString();
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend replacement running at " + url + " (set it as the app's key_endpoint)");
    }

    private static String[] split(String path) {
        List<String> l = new ArrayList<>();
        for (String p : path.split("/")) if (!p.isEmpty()) l.add(p);
        return l.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.base = base;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int e = kv.indexOf('=');
                    if (!kv.isEmpty()) r.params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8),
                            e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
                }
            }
            body(r, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            if (path.matches("(/api)?/img/[0-9A-Fa-f]{6}\\.png")) {
                type = "image/png";
                out = png(path.substring(path.length() - 10, path.length() - 4), r.intParam("w", 200));
            } else if (!path.startsWith("/api/")) {
                Object page;
                synchronized (store) {
                    page = api.page(r, split(path).length == 0 ? new String[]{""} : split(path));
                }
                if (page instanceof byte[]) {
                    type = "application/octet-stream";
                    out = (byte[]) page;
                } else if (page instanceof String && ((String) page).startsWith("redirect:")) {
                    ex.getResponseHeaders().add("Location", ((String) page).substring(9));
                    type = "text/html; charset=utf-8";
                    status = 302;
                    out = new byte[0];
                } else {
                    type = page instanceof String ? "text/html; charset=utf-8" : type;
                    out = (page instanceof String ? (String) page : Json.GSON.toJson((JsonElement) page)).getBytes(UTF_8);
                }
            } else {
                Object data;
                synchronized (store) {
                    calls.add(r.method + " " + path.substring(5) + (query == null ? "" : "?" + URLDecoder.decode(query, UTF_8)));
                    callHeaders.add(ex.getRequestHeaders());
                    data = api(r, ex, split(path.substring(5)));
                }
                out = Json.GSON.toJson(Json.object("code", 0, "error", "", "data", data)).getBytes(UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = Json.GSON.toJson(Json.object("code", e.code, "error", e.getMessage())).getBytes(UTF_8);
        } catch (Exception e) {
            status = 500;
            out = Json.GSON.toJson(Json.object("code", 500, "error", "Server error: " + e)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object api(Req r, HttpExchange ex, String[] seg) throws Exception {
        Route best = null;
        int bestScore = -1;
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.seg.length != seg.length) continue;
            int score = 0;
            for (int k = 0; k < seg.length && score >= 0; k++) {
                if (rt.seg[k].equals(seg[k])) score++;
                else if (!rt.seg[k].startsWith("{")) score = -1;
            }
            if (score > bestScore) {
                best = rt;
                bestScore = score;
            }
        }
        if (best == null) throw new ApiError(404, 404, "No such path: " + r.method + " " + String.join("/", seg));
        for (int k = 0; k < seg.length; k++) if (best.seg[k].startsWith("{")) r.vars.add(seg[k]);
        r.token = ex.getRequestHeaders().getFirst("Auth-Token");
        r.user = r.token == null ? null : store.tokens.get(r.token);
        // 401 (the app logs out) only for a token the server does not know (an ended session); calls made before
        // the app has any token (the chat's start-up diagnostics race the guest sign-up) are refused without it
        if (r.user == null && !best.open) throw r.token == null ? new ApiError(403, 403, "Auth-Token required")
                : new ApiError(401, 401, "Unknown Auth-Token");
        int[] fail = failing.get(r.method + " " + String.join("/", best.seg));
        if (fail != null && fail[1]-- > 0) throw new ApiError(fail[0], fail[0], "The service is temporarily unavailable");
        return best.handler.handle(r);
    }

    private static void body(Req r, String contentType, byte[] bytes) {
        if (bytes.length == 0) return;
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(bytes, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String content = part.substring(h + 4);
                byte[] data = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) r.files.put(m.group(1), data);
                else r.parts.put(m.group(1), new String(data, UTF_8));
            }
            return;
        }
        try {
            JsonElement e = JsonParser.parseString(new String(bytes, UTF_8));
            if (!e.isJsonObject()) throw Store.err(0, "The request body must be a JSON object");
            r.body = e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw Store.err(0, "Malformed JSON body");
        }
    }

    /** A solid-colour square PNG (truecolour, no drawing), cached per colour and size. */
    private synchronized byte[] png(String rgb, int width) throws IOException {
        int size = Math.max(8, Math.min(512, width));
        String key = rgb + size;
        if (pngs.containsKey(key)) return pngs.get(key);
        int c = Integer.parseInt(rgb, 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + size * 3];
            for (int x = 0; x < size; x++) {
                row[1 + x * 3] = (byte) (c >> 16);
                row[2 + x * 3] = (byte) (c >> 8);
                row[3 + x * 3] = (byte) c;
            }
            for (int y = 0; y < size; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        pngs.put(key, png.toByteArray());
        return pngs.get(key);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
