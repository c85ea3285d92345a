// Stands in for the app's backend, Google Maps web services and FCM, which cannot be reached here: one local HTTP server over an in-memory store.
package localserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Routes /api/ to Backend, /maps/api/ to Maps, /fcm/send to an FCM stand-in and /public/ to stored images. */
public final class LocalServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");
    private static LocalServer running;

    record Upload(String fileName, String contentType, byte[] bytes) { }

    /** One request: query string, URL-encoded or multipart form fields, file parts, the raw body and the server's root URL as the client named it. */
    record Req(String path, Map<String, String> params, Map<String, Upload> files, String body, String base) {
        String get(String name) {
            String v = params.get(name);
            return v == null ? null : v.trim();
        }
    }

    record Reply(int code, String type, byte[] body) {
        static Reply json(int code, JsonElement e) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(UTF_8));
        }
    }

    private final Object lock = new Object();
    private final Runnable stopHandle = this::stop;
    private final int port;
    private final JsonObject seed;
    private final Maps maps;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> fcmMessages = Collections.synchronizedList(new ArrayList<>());
    private Backend backend;

    /**
     * Idempotent within one class loader. A copy loaded by another class loader (another Robolectric sandbox) leaves a
     * stop handle, a JDK type, in the system properties; it is stopped so that this copy can take the port.
     */
    public static synchronized LocalServer start(int port) {
        if (running != null) return running;
        if (System.getProperties().get("localserver.stop." + port) instanceof Runnable other) other.run();
        try {
            running = new LocalServer(port);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("local server cannot start on port " + port, e);
        }
        System.getProperties().put("localserver.stop." + port, running.stopHandle);
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("[localserver] listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private LocalServer(int port) throws IOException, InterruptedException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/data.json")) {
            if (in == null) throw new IOException("/localserver/data.json is not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        this.port = port;
        backend = new Backend(seed);
        maps = new Maps(seed, port);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so a test JVM can exit.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public void stop() {
        synchronized (LocalServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
            System.getProperties().remove("localserver.stop." + port, stopHandle);
        }
    }

    public void reset() {
        synchronized (lock) {
            backend = new Backend(seed);
        }
        fcmMessages.clear();
    }

    public String smsCode(String countryCode, String phone) {
        synchronized (lock) {
            return backend.smsCode(countryCode, phone);
        }
    }

    /** The push token the account last sent through update-token, or null. */
    public String fcmToken(int accountId) {
        synchronized (lock) {
            return backend.fcmToken(accountId);
        }
    }

    /** Puts the delegate on the customer's wish list (the app itself only lists and deletes entries). */
    public void addToWishList(int customerId, int delegateId) {
        synchronized (lock) {
            backend.addToWishList(customerId, delegateId);
        }
    }

    public List<String> fcmMessages() {
        return new ArrayList<>(fcmMessages);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply = null;
        try {
            Req req = read(ex);
            String path = req.path();
            if (path.startsWith("/api/")) {
                JsonObject body;
                synchronized (lock) {
                    body = backend.handle(path.substring(5), req);
                }
                reply = body == null ? null : Reply.json(200, body);
            } else if (path.startsWith("/maps/api/")) {
                reply = maps.handle(path.substring(10), req);
            } else if (path.equals("/fcm/send")) {
                reply = fcm(req.body());
            } else if (path.contains("/public/")) {
                Upload image;
                synchronized (lock) {
                    image = backend.image(path.substring(path.lastIndexOf("/public/") + 8));
                }
                reply = image == null ? null : new Reply(200, image.contentType(), image.bytes());
            }
            if (reply == null) reply = Reply.json(404, obj("status", 404, "message", "غير موجود"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("status", 500, "message", String.valueOf(e)));
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        }
    }

    /** FCM legacy send: records the raw body; an id that is missing, empty or "null" counts as a failure. */
    private Reply fcm(String raw) {
        // The Authorization header is ignored and no token is checked, so any non-empty id other
        // than "null" gets a message_id. Firebase Cloud Messaging instead answers 401 without a
        // valid server key and reports InvalidRegistration or NotRegistered for unknown tokens.
        fcmMessages.add(raw);
        System.out.println("[localserver] FCM message: " + raw);
        JsonObject body;
        try {
            body = JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Reply(400, "text/plain; charset=utf-8", "JSON_PARSING_ERROR".getBytes(UTF_8));
        }
        JsonArray ids = body.get("registration_ids") instanceof JsonArray list ? list : new JsonArray();
        if (!(body.get("registration_ids") instanceof JsonArray)) ids.add(body.get("to"));
        int failure = 0;
        JsonArray results = new JsonArray();
        for (JsonElement id : ids) {
            String s = id == null || id.isJsonNull() ? "" : id.getAsString().trim();
            boolean missing = s.isEmpty() || s.equals("null");
            failure += missing ? 1 : 0;
            results.add(missing ? obj("error", "MissingRegistration")
                    : obj("message_id", "0:" + UUID.randomUUID().toString().replace("-", "")));
        }
        return Reply.json(200, obj("multicast_id", Math.abs((long) raw.hashCode()), "success", ids.size() - failure,
                "failure", failure, "canonical_ids", 0, "results", results));
    }

    private static Req read(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        Matcher boundary = BOUNDARY.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1), params, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, UTF_8), params);
        }
        return new Req(ex.getRequestURI().getPath(), params, files, new String(body, UTF_8),
                "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), UTF_8));
        }
    }

    /** Multipart form data, split on the boundary in ISO-8859-1 so the bytes of file parts stay as they were. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers), file = PART_FILE.matcher(headers), type = PART_TYPE.matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                files.put(name.group(1), new Upload(file.group(1), type.find() ? type.group(1) : "application/octet-stream", content));
            } else {
                params.put(name.group(1), new String(content, UTF_8));
            }
        }
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) return GSON.toJsonTree(c.stream().map(LocalServer::el).toList());
        return new JsonPrimitive(v.toString());
    }

    /** A solid colour square PNG; the colour is picked from the key. */
    static byte[] png(int size, String key) {
        int[] palette = {0x2E7D32, 0x1565C0, 0xC62828, 0xEF6C00, 0x6A1B9A, 0x00838F, 0xAD1457, 0x5D4037};
        int rgb = palette[Math.floorMod(key.hashCode(), palette.length)], rowLength = 1 + size * 3;
        byte[] raw = new byte[size * rowLength];
        for (int i = 0; i < raw.length; i++) {
            int x = i % rowLength;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            deflate.write(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data).putInt((int) crc.getValue()).array());
    }
}
