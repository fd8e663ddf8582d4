// Stand-in for the app's backend (not served): a small HTTP server on 127.0.0.1 with in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Answers the app's endpoints in its envelope {"code":200,"message":"...","data":...}.
 * Usage: {@code BackendServer s = new BackendServer().start(); s.url(); s.state.lastSmsCode(phone); s.stop();}
 * Routes are matched by their path without leading slashes; a path not in the table is matched by its
 * last segment (so "/x/y/getUserInfo" reaches "getUserInfo").
 */
public class BackendServer {
    public static final int CODE_OK = 200;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler returns the whole answer: an envelope from ok/list/fail, or a Raw body. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers to answer a non-OK code. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (files, web pages). */
    public static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public final State state = new State();
    /** WeChat's web API stand-in, started with this server. */
    public final WxApi wx = new WxApi();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> bySegment = new HashMap<>();
    private HttpServer http;
    private String url;
    private final SocketRoutes sockets = new SocketRoutes(state);

    public BackendServer() {
        StartRoutes.register(this);
        MomentRoutes.register(this);
        UserRoutes.register(this);
        MiscRoutes.register(this);
    }

    /** Adds a handler under one or more paths (leading '/' and case do not matter); the first path with a given last segment keeps it. */
    void route(Handler h, String... paths) {
        for (String p : paths) {
            String k = key(p);
            routes.put(k, h);
            bySegment.putIfAbsent(k.substring(k.lastIndexOf('/') + 1), h);
        }
    }

    static String key(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    public BackendServer start() throws IOException {
        return start(0);
    }

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state.baseUrl = url;
        state.socketHost = sockets.start(wx.sslSocketFactory());
        wx.start();
        log("backend listening at " + url);
        log("demo account: phone " + State.DEMO_PHONE + " password " + State.DEMO_PASSWORD
                + " (uid " + state.demo.uid + ")");
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
            wx.stop();
        }
    }

    /** Drops every open live-room socket, as a network loss would. */
    public void dropSockets() throws IOException {
        sockets.dropAll();
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return url;
    }

    /** The address to set as the app's host config: a GET here answers the HostConfig. */
    public String hostConfigUrl() {
        return url + "hostconfig";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        Req r = null;
        try {
            r = parse(ex);
            Handler h = find(r.path);
            if (h == null) throw new Fail(404, "接口不存在: " + r.path);
            synchronized (state) {
                answer = h.handle(r);
            }
        } catch (Fail f) {
            answer = fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(500, "服务器错误: " + e);
        }
        byte[] body;
        String type;
        int status = 200;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).type;
            if (body == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                + (r != null && !r.params.isEmpty() ? " " + r.shown() : "")
                + (answer instanceof Raw ? " -> " + body.length + " bytes" : " -> " + new String(body, StandardCharsets.UTF_8)));
        ex.getResponseHeaders().set("Content-Type", type);
        // a HEAD answer carries the body's length and no body (the server sets neither for HEAD)
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }

    private Handler find(String path) {
        String k = key(path);
        Handler h = routes.get(k);
        if (h == null) h = bySegment.get(k.substring(k.lastIndexOf('/') + 1));
        if (h == null && k.startsWith("files/")) h = routes.get("files");
        if (h == null && k.startsWith("web/")) h = routes.get("web");
        return h;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.server = this;
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) Req.parseForm(q, r.params);
        byte[] body = readAll(ex.getRequestBody());
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")) && body.length > 0) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            Req.parseMultipart(body, ct, r);
        } else if (body.length > 0) {
            Req.parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- envelope helpers ----

    /** CommonParseModel: data is an object ({} when null). */
    static Map<String, Object> ok(Object data) {
        return envelope(CODE_OK, "success", data == null ? new LinkedHashMap<>() : data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return envelope(CODE_OK, message, data == null ? new LinkedHashMap<>() : data);
    }

    /** CommonListResult: data is a list; extra key/value pairs (total, last_id, ...) sit beside it. */
    static Map<String, Object> list(List<?> data, Object... extra) {
        Map<String, Object> m = envelope(CODE_OK, "success", data == null ? new ArrayList<>() : data);
        for (int i = 0; i + 1 < extra.length; i += 2) m.put((String) extra[i], extra[i + 1]);
        return m;
    }

    static Map<String, Object> fail(int code, String message) {
        return envelope(code, message, new LinkedHashMap<>());
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** A JSON object from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> arr(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Starts the server on the given port (default 0 = any free port) and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = new BackendServer().start(port);
        System.out.println(s.url());
        System.out.println("host config: " + s.hostConfigUrl());
        Thread.currentThread().join();
    }
}
