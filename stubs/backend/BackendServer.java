/*
 * Stand-in for the SDK's backend, written for the tests and the example run. It speaks the
 * project's own transport protocol (see BackendProtocol) over HTTPS on 127.0.0.1:443 and keeps
 * its state in memory. It is not a real service.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.qw7277.sdk.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static final String LOOKUP_HOST = "sdk-host.example";

    private static final Set<String> API_PATHS = Set.of("/", "/api/AppInit", "/api/GetClsGc",
            "/api/DeviceActive", "/api/BugLy", "/api/OutLog", "/api/RoleLogUp", "/api/kf/CheckReal",
            "/api/CheckOrder", "/api/LoginTokenValidate");

    private static final Set<String> PAGES = Set.of("/sdk/index.html", "/sdkyhxy2.html", "/sdkysxy2.html");

    private static HttpsServer server;
    private static ExecutorService executor;
    private static Map<String, JsonObject> games = Map.of();

    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static final Queue<JsonObject> messages = new ConcurrentLinkedQueue<>();
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private static final Set<String> acceptedTokens = ConcurrentHashMap.newKeySet();
    private static final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    /** Guarded by itself. */
    private static final Map<String, List<Map<String, String>>> received = new HashMap<>();

    private BackendServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            games = loadGames();
            SSLContext sslContext = sslContext();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            https.createContext("/", BackendServer::handle);
            executor = Executors.newFixedThreadPool(4);
            https.setExecutor(executor);
            https.start();
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        failing.clear();
        messages.clear();
        paidOrders.clear();
        acceptedTokens.clear();
        answers.clear();
        synchronized (received) {
            received.clear();
        }
    }

    public static void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    public static void queueMessage(String type, String url, String width, String height) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("url", url);
        message.addProperty("width", width);
        message.addProperty("height", height);
        messages.add(message);
    }

    public static void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public static void acceptToken(String token) {
        acceptedTokens.add(token);
    }

    /** From now on answers this path with the given JSON, as a server whose answer lacks a field would. */
    public static void setAnswer(String path, String json) {
        answers.put(path, JsonParser.parseString(json).getAsJsonObject());
    }

    public static List<Map<String, String>> requests(String path) {
        synchronized (received) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> params : received.getOrDefault(path, List.of())) {
                copy.add(new LinkedHashMap<>(params));
            }
            return copy;
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/") && !LOOKUP_HOST.equals(hostOf(exchange))) {
                send(exchange, 200, "text/plain; charset=utf-8", "ok");
            } else if (PAGES.contains(path)) {
                record(path, Map.of("query", String.valueOf(exchange.getRequestURI().getRawQuery()), "host", hostOf(exchange)));
                if (failing.contains(path)) {
                    send(exchange, 500, null, "");
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(path));
                }
            } else if (API_PATHS.contains(path)) {
                handleApi(exchange, path, body);
            } else {
                send(exchange, 404, null, "");
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                try {
                    send(exchange, 500, null, "");
                } catch (IOException ignored) {
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void record(String path, Map<String, String> params) {
        synchronized (received) {
            received.computeIfAbsent(path, key -> new ArrayList<>()).add(params);
        }
    }

    private static void handleApi(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> params;
        try {
            params = BackendProtocol.decodeForm(body);
        } catch (RuntimeException e) {
            params = null;
        }
        if (params != null) {
            record(path, params);
        }
        if (failing.contains(path)) {
            send(exchange, 500, null, "");
            return;
        }

        JsonObject game = params == null ? null : games.get(params.get("game_id"));
        JsonObject answer;
        if (game == null || !BackendProtocol.signValid(params, game.get("app_key").getAsString())) {
            answer = BackendProtocol.answer(0, "签名错误");
        } else {
            answer = answers.containsKey(path) ? answers.get(path) : answerFor(path, params, game);
        }
        // The host look-up is the one endpoint whose answer is plain JSON.
        String json = path.equals("/") ? answer.toString() : BackendProtocol.encrypt(answer);
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    private static JsonObject answerFor(String path, Map<String, String> params, JsonObject game) {
        switch (path) {
            case "/":
                JsonObject host = new JsonObject();
                host.addProperty("domain", LOOKUP_HOST);
                host.addProperty("ip", "127.0.0.1");
                host.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return BackendProtocol.answer(1, "ok", host);
            case "/api/AppInit":
                return BackendProtocol.answer(1, "ok", game.get("config"));
            case "/api/GetClsGc":
                JsonElement clientId = game.getAsJsonObject("client_ids").get(params.getOrDefault("type", ""));
                if (clientId == null) {
                    return BackendProtocol.answer(0, "未知渠道类型");
                }
                JsonObject channel = new JsonObject();
                channel.add("client_id", clientId);
                channel.addProperty("game_id", params.get("game_id"));
                return BackendProtocol.answer(1, "ok", channel);
            case "/api/RoleLogUp":
                if (present(params.get("uid")) && present(params.get("token"))) {
                    return BackendProtocol.answer(1, "ok");
                }
                return BackendProtocol.answer(0, "登录已失效，请重新登录");
            case "/api/kf/CheckReal":
                JsonObject message = messages.poll();
                if (message == null) {
                    return BackendProtocol.answer(0, "暂无消息");
                }
                return BackendProtocol.answer(1, "ok", message);
            case "/api/CheckOrder":
                if (paidOrders.contains(params.getOrDefault("order_id", ""))) {
                    return BackendProtocol.answer(1, "已支付");
                }
                return BackendProtocol.answer(0, "未支付");
            case "/api/LoginTokenValidate":
                String token = params.getOrDefault("token", "");
                if (acceptedTokens.contains(token)) {
                    return BackendProtocol.answer(1, "ok", new JsonPrimitive(syncId(token)));
                }
                return BackendProtocol.answer(0, "token无效");
            default:
                // /api/DeviceActive, /api/BugLy and /api/OutLog are only recorded.
                return BackendProtocol.answer(1, "ok");
        }
    }

    /** A literal "null" is what the client sends for a null value, so it counts as missing. */
    private static boolean present(String value) {
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    private static String syncId(String token) {
        String uid = EncryptUtils.toMD5(token).substring(0, 8);
        JsonObject sync = new JsonObject();
        sync.addProperty("uid", uid);
        sync.addProperty("username", "user_" + uid);
        sync.addProperty("token", token);
        return sync.toString();
    }

    private static String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                + "</title></head><body><p>stand-in page " + path + "</p></body></html>";
    }

    private static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return (colon < 0 ? host : host.substring(0, colon)).toLowerCase();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, JsonObject> loadGames() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/games.json")) {
            if (in == null) {
                throw new IOException("missing resource /backend/games.json");
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, JsonObject> loaded = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                loaded.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
            return loaded;
        }
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        String file = System.getProperty("backend.keystore", "target/backend.p12");
        char[] password = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
