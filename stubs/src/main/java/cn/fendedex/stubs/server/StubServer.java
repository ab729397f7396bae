package cn.fendedex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import cn.fendedex.m2.M2;

/**
 * Stand-in for the apps' backend, which can't be had here. It listens on a loopback port and
 * answers, from an in-memory Store seeded from data.json:
 * GET /config (zuhao's start: {"domain": this server's host:port}), POST /api (the M2-encoded
 * {"path", "param"} of both apps, answered with the M2-encoded {"code", "msg", "data"}), GET / (the
 * caller's IP between code tags), POST /debug.php (crash reports, kept and printed) and GET
 * /download/<name>.apk (the placeholder apk that app.update offers, see UpdateApi, or a game's, see GameApi).
 * Start: see README.md. The apps reach it through the setting fendedex.server.
 */
public class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Map<String, Api> methods = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    /** starts a server with a fresh store on the port (0: any free port) */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.load());
        UpdateApi.register(server);
        ZuhaoApi.register(server);
        AssistantApi.register(server);
        ProductApi.register(server);
        TradeApi.register(server);
        GameApi.register(server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8868);
        System.out.println("[stand-in server] listening at " + server.url()
                + " (run the apps with -Dfendedex.server=" + server.url() + ")");
    }

    public String domain() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public String url() {
        return "http://" + domain();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** adds the backend method under its name; both apps share one table of methods */
    public void register(String path, Api api) {
        if (methods.put(path, api) != null) {
            throw new IllegalStateException("method registered twice: " + path);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.endsWith("/api")) {
                byte[] request = M2.M2Decode(body);
                byte[] reply = request == null ? new byte[0]
                        : M2.M2Encode(api(new String(request, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                send(exchange, request == null ? 400 : 200, reply);
            } else if (path.equals("/config")) {
                JsonObject config = store.object("config").deepCopy();
                if (!config.has("domain")) {
                    config.addProperty("domain", domain());
                }
                send(exchange, 200, config.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                String name = path.substring("/download/".length());
                byte[] apk = UpdateApi.apk(store, name);
                apk = apk != null ? apk : GameApi.apk(store, name);
                send(exchange, apk == null ? 404 : 200, apk == null ? new byte[0] : apk);
            } else if (path.equals("/debug.php")) {
                String report = new String(body, StandardCharsets.UTF_8);
                JsonObject row = new JsonObject();
                row.addProperty("report", report);
                store.insert("crash_logs", row);
                System.out.println("[stand-in server] crash report:\n" + report);
                send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                send(exchange, 200, ("<p>IP: <code>" + ip + "</code></p>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** one API call: the reply JSON */
    String api(String request) {
        JsonObject reply = new JsonObject();
        String path = null;
        try {
            JsonObject json = JsonParser.parseString(request).getAsJsonObject();
            path = json.has("path") ? json.get("path").getAsString() : null;
            JsonObject param = json.has("param") && json.get("param").isJsonObject()
                    ? json.getAsJsonObject("param") : new JsonObject();
            Api api = methods.get(path);
            if (api == null) {
                throw new ApiError(1, "未知的接口：" + path);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "");
            reply.add("data", gson.toJsonTree(api.call(new Call(path, param, store))));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "服务器错误：" + e);
            e.printStackTrace();
        }
        System.out.println("[stand-in server] " + path + " -> " + reply.get("code"));
        return gson.toJson(reply);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
