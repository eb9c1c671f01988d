// Stand-in for the app's backend, which can't be had here: a plain com.sun.net.httpserver server
// answering every call the app makes from in-memory state (State) seeded from stubs/server/seed.json.
package neetsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The replacement backend. {@code start(0)} binds a free port on 127.0.0.1; point the app at
 * {@link #baseUrl()} with the system property {@code neets.server}. Routes live in MainApi,
 * CommunityApi and AccountApi; the state they share lives in State.
 */
public class NeetsServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswered;
    private volatile String failing;
    private volatile int failingStatus;

    private NeetsServer(HttpServer http) throws IOException {
        this.http = http;
        String host = http.getAddress().getAddress().getHostAddress();
        this.base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        this.state = State.load(seedText().replace("{base}", base), base);
        MainApi.register(this, state);
        CommunityApi.register(this, state);
        AccountApi.register(this, state);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "neets-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on the loopback address (127.0.0.1); port 0 picks a free port. */
    public static NeetsServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new NeetsServer(http);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the neets server", e);
        }
    }

    private static NeetsServer shared;

    /**
     * The one server of this JVM, started on a free loopback port on first use, with the app's
     * setting (the system property neets.server) pointed at it. The app under test, the tests and
     * the start command share it.
     */
    public static synchronized NeetsServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("neets.server", shared.baseUrl());
        }
        return shared;
    }

    /** For example "http://127.0.0.1:41234/" (the form the neets.server property takes). */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    public State state() {
        return state;
    }

    /**
     * Until called again with null, every request whose path and query contain this text fails:
     * with status 0 the connection is closed unanswered, else that status comes with an empty body.
     */
    public void failWhile(String text, int status) {
        failingStatus = status;
        failing = text;
    }

    /** True when no request is being answered and the last answer went out at least ms ago. */
    public boolean quietFor(long ms) {
        return open.get() == 0 && System.currentTimeMillis() - lastAnswered >= ms;
    }

    public static void main(String[] args) throws Exception {
        NeetsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** The seed: the file named by the property neets.seed, else stubs/server/seed.json found from the working directory up. */
    private static String seedText() throws IOException {
        String prop = System.getProperty("neets.seed");
        if (prop != null) {
            return new String(Files.readAllBytes(Paths.get(prop)), StandardCharsets.UTF_8);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) {
                return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stubs/server/seed.json not found (set -Dneets.seed=...)");
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{") && !p.equals("**")) n++;
            }
            this.literals = n;
        }

        /** Path variables when segs match; a last part "**" takes one or more remaining segments as "**". */
        Map<String, String> match(String[] segs) {
            boolean rest = parts.length > 0 && parts[parts.length - 1].equals("**");
            if (rest ? segs.length < parts.length : segs.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (rest && i == parts.length - 1) {
                    vars.put("**", String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length)));
                } else if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** Registers a route; {name} segments become path variables. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) out.add(s);
        }
        return out.toArray(new String[0]);
    }

    private void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String fail = failing;
        if (fail != null && ex.getRequestURI().toString().contains(fail)) {
            if (failingStatus == 0) {
                ex.close();
            } else {
                send(ex, failingStatus, "application/json;charset=UTF-8", new byte[0], null);
            }
            return;
        }
        Object result;
        int status = 200;
        Req req = null;
        try {
            req = new Req(ex, base);
            Route best = null;
            Map<String, String> vars = null;
            for (Route rt : routes) {
                if (!rt.method.equals(req.method)) continue;
                Map<String, String> v = rt.match(req.segs);
                if (v != null && (best == null || rt.literals > best.literals)) {
                    best = rt;
                    vars = v;
                }
            }
            if (best == null) {
                throw new ApiError(404, "接口不存在: " + req.method + " " + req.path);
            }
            req.vars = vars;
            synchronized (state) {
                result = best.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            result = State.error(e.key, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = State.error("500", "服务器错误: " + e);
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            send(ex, raw.status, raw.type, raw.bytes, raw.headers);
            return;
        }
        String json = result instanceof String ? (String) result : GSON.toJson(result == null ? JsonNull.INSTANCE : result);
        if (status == 200) {
            // A success body must never contain the word the clients take as the error marker.
            json = json.replace("extension", "ext\\u0065nsion");
        }
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- request / response types

    /** A thrown error becomes {"code","message","extension":{"message"}} with this HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String key;

        ApiError(int status, String message) {
            this(status, String.valueOf(status), message);
        }

        ApiError(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    /** A non-JSON answer (images, files, pages, Qiniu replies with their headers). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String body) {
            return new Raw(200, "text/html;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One parsed request. */
    static final class Req {
        final String method;
        final String path;
        final String[] segs;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;
        final String host;
        Map<String, String> vars;
        private JsonElement json;

        Req(HttpExchange ex, String base) throws IOException {
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            path = raw.replaceAll("/{2,}", "/");
            segs = split(path);
            for (int i = 0; i < segs.length; i++) {
                segs[i] = decode(segs[i], false);
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = eq < 0 ? kv : kv.substring(0, eq);
                    String v = eq < 0 ? "" : kv.substring(eq + 1);
                    query.put(decode(k, true), decode(v, true));
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
                body = bo.toByteArray();
            }
            String h = headers.get("host");
            host = h == null ? base : "http://" + h;
        }

        /** Percent-decodes; '+' stays '+' because the app sends keywords unencoded. */
        private static String decode(String s, boolean keepPlus) {
            try {
                return URLDecoder.decode(keepPlus ? s.replace("+", "%2B") : s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        String q(String name, String def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object when there is none or it is not JSON (form bodies). */
        JsonElement json() {
            if (json == null) {
                try {
                    String t = text().trim();
                    json = t.isEmpty() ? new JsonObject() : JsonParser.parseString(t);
                } catch (Exception e) {
                    json = new JsonObject();
                }
                if (json.isJsonNull()) json = new JsonObject();
            }
            return json;
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The first non-empty string among these keys of the JSON body (then the query). */
        String s(String... keys) {
            JsonObject o = obj();
            for (String k : keys) {
                JsonElement e = o.get(k);
                if (e != null && !e.isJsonNull()) {
                    String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!v.isEmpty()) return v;
                }
            }
            for (String k : keys) {
                String v = query.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        /** The caller: the aliasId of "Authorization: userId=...", or null. */
        String user() {
            String a = headers.get("authorization");
            if (a == null) return null;
            int i = a.indexOf("userId=");
            if (i < 0) return null;
            String id = a.substring(i + 7).trim();
            int end = id.indexOf(',');
            if (end >= 0) id = id.substring(0, end);
            return id.isEmpty() || "null".equals(id) ? null : id;
        }

        /** Multipart parts: name -> (filename, type, bytes), in order. */
        List<Part> parts() {
            List<Part> out = new ArrayList<>();
            String ct = headers.get("content-type");
            if (ct == null || !ct.contains("boundary=")) return out;
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition")) {
                        p.name = attr(line, "name");
                        p.filename = attr(line, "filename");
                    } else if (l.startsWith("content-type")) {
                        p.type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                out.add(p);
                pos = next;
            }
            return out;
        }

        private static String attr(String line, String name) {
            int i = line.indexOf(" " + name + "=\"");
            if (i < 0) i = line.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            int e = line.indexOf('"', s);
            return e < 0 ? null : line.substring(s, e);
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static final class Part {
        String name;
        String filename;
        String type = "application/octet-stream";
        byte[] bytes;
    }

    // ---------------------------------------------------------------- generated images

    /** A small PNG of one solid colour. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 255);
                    raw.write((rgb >> 8) & 255);
                    raw.write(rgb & 255);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
