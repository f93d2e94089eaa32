// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): ApiServer.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's HTTP API: serves the app's *.example hosts on 127.0.0.1 (HTTPS on 443,
 * HTTP on 80), routing by host and path to one handler per endpoint. Every answer is the envelope
 * the app parses: {"code": 200, "message": "...", "content": ...}; a failure carries its reason in
 * message, a code other than 200 and the same HTTP status (400 refused, 401 not logged in, 404
 * unknown path, 500 server fault).
 */
public final class ApiServer {

    /** password of server.p12 and truststore.p12 (also in README.md) */
    static final String STORE_PASSWORD = "apiserver";

    static final String SHOP = "shop";
    static final String LIVE = "live";
    static final String WEB = "web";
    static final String IMAGE = "image";

    /** every *.example host the app's code names, and the site it is */
    static final Map<String, String> HOSTS = new LinkedHashMap<>();

    static {
        for (String h : new String[]{"www.shop.example", "www.shop-api.example", "www.shop-server.example",
                "www.shop-host.example", "api.shop.example", "shop.example", "www.mall.example",
                "www.pharmacy-mall.example", "www.pharmacy.example", "www.store.example", "api.store.example",
                "www.app-host.example", "www.app-server.example"}) {
            HOSTS.put(h, SHOP);
        }
        HOSTS.put("live.stream.example", LIVE);
        for (String h : new String[]{"app.example", "app.shop.example", "appweb.example", "appweb.mall.example",
                "appweb.pharmacy-mall.example", "appweb.shop.example", "web.example", "share.example"}) {
            HOSTS.put(h, WEB);
        }
        HOSTS.put("image.shop.example", IMAGE);
    }

    private static ApiServer instance;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final ShopData data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final boolean log = !"false".equals(System.getProperty("apiserver.log"));
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /** One endpoint: computes the content of the envelope, or throws ApiError. */
    interface Handler {
        Object handle(Req req);
    }

    private ApiServer(ShopData data) {
        this.data = data;
        AccountApi account = new AccountApi(data);
        GoodsApi goods = new GoodsApi(data);
        HomeApi home = new HomeApi(data, goods);

        // login and account security
        route(SHOP, "/api/user/login/userLogin", account::userLogin);
        route(SHOP, "/api/user/login/codeLogin", account::codeLogin);
        route(SHOP, "/api/user/common/sendSms", account::sendSms);
        route(SHOP, "/api/user/accountSecurity/verifyResetPassword", account::resetPassword);
        route(SHOP, "/api/user/login/invalid", account::logout);
        // user info
        route(SHOP, "/api/user/info/myHomePage", account::myHomePage);
        route(SHOP, "/api/user/info/userRank", account::userRank);
        route(SHOP, "/api/user/assets/allAmount", account::allAmount);
        route(SHOP, "/api/user/info/salesman", account::mySalesman);
        route(SHOP, "/api/salesman/salesman_msg", account::salesmanInfo);
        route(SHOP, "/api/common/getConfig", account::config);
        // home page
        route(SHOP, "/api/promotion/ad/index", home::homeIndex);
        route(SHOP, "/api/promotion/ad/intact/style_info", home::styleInfo);
        route(SHOP, "/api/promotion/ad/intact/judge_pass", home::judgePass);
        route(SHOP, "/api/promotion/ad/intact/activity_floor", home::activityFloor);
        route(SHOP, "/api/promotion/ad/intact/diy_floor", home::diyFloor);
        route(SHOP, "/api/promotion/ad/intact/brand_floor", home::brandFloor);
        route(SHOP, "/api/promotion/ad/intact/recommended_floor", home::recommendedFloor);
        route(SHOP, "/api/promotion/ad/adIndexByPosition", home::adsByPosition);
        route(SHOP, "/api/promotion/ad/adContent", home::adContent);
        route(SHOP, "/api/promotion/coupon/notReceivedHongbaoPop", home::hongbaoPop);
        route(SHOP, "/api/promotion/coupon/receiveHongbao", home::receiveHongbao);
        route(SHOP, "/api/salesman/ad", home::salesmanAd);
        // goods, categories, search
        route(SHOP, "/api/goods/search/onCondition", goods::searchIds);
        route(SHOP, "/api/goods/goodsInfo/list", goods::goodsList);
        route(SHOP, "/api/goodsCate/cateLabelChild", goods::categoryChildren);
        route(SHOP, "/api/GoodsCate/clinicMenu", goods::categoryMenu);
        route(SHOP, "/api/goods/search/hotWords", goods::hotWords);
        route(SHOP, "/api/goods/search/suggest", goods::suggest);
        route(SHOP, "/api/goods/cart/getBasketCount", goods::basketCount);
        // each area's further endpoints
        home.register(this);
        goods.register(this);
        account.register(this);
        new OrderApi(data, goods).register(this);
        new SalesmanApi(data, goods).register(this);
        new LiveApi(data, goods).register(this);
    }

    /** Adds an endpoint. Paths match without regard to case or doubled slashes. */
    void route(String site, String path, Handler handler) {
        routes.put(site + " " + normalize(path), handler);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    // ------------------------------ life cycle ------------------------------

    /**
     * Starts the server once per JVM (later calls return the running one): loads
     * stubs/api-server/shop-data.json and binds 127.0.0.1:443 (HTTPS) and 127.0.0.1:80 (HTTP).
     */
    public static synchronized ApiServer start() {
        if (instance != null) return instance;
        Path dir = Paths.get(System.getProperty("apiserver.dir", "stubs/api-server"));
        try {
            ApiServer server = new ApiServer(ShopData.load(dir.resolve("shop-data.json")));
            server.bind(dir.resolve("server.p12"));
            instance = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in failed to start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.https.stop(0);
        instance.http.stop(0);
        instance.pool.shutdownNow();
        instance = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in serving " + HOSTS.size() + " hosts on 127.0.0.1:443 (https) and :80 (http)");
        Thread.currentThread().join();
    }

    private void bind(Path keyStoreFile) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(keyStoreFile)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::exchange);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        try {
            // the dispatcher threads take the daemon state of the thread that starts them: a daemon,
            // so that a JVM which never calls stop() can still exit
            Thread starter = new Thread(() -> {
                https.start();
                http.start();
            }, "api-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (RuntimeException e) {
            https.stop(0);
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
    }

    // ------------------------------ one exchange ------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        Map<String, Object> envelope = new LinkedHashMap<>();
        String host = hostOf(ex);
        String path = ex.getRequestURI().getRawPath();
        if (IMAGE.equals(HOSTS.get(host)) && path.startsWith("/goods/")) {
            image(ex);
            return;
        }
        try {
            String site = HOSTS.get(host);
            Handler handler = site == null ? null : routes.get(site + " " + normalize(path));
            if (handler == null) {
                throw new ApiError(404, site == null ? "未知主机 " + host : "接口不存在: " + path);
            }
            Req req = new Req(ex, host, path);
            Object content;
            synchronized (data) {
                req.session = req.token == null ? null : data.sessions.get(req.token);
                content = handler.handle(req);
            }
            if (content instanceof Raw) {
                byte[] page = ((Raw) content).body;
                ex.getResponseHeaders().set("Content-Type", ((Raw) content).type);
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            status = 200;
            envelope.put("code", 200);
            envelope.put("message", req.message);
            envelope.put("content", content);
        } catch (ApiError e) {
            status = e.code < 600 ? e.code : 200;
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("content", e.content);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.put("code", 500);
            envelope.put("message", "服务器错误: " + e);
            envelope.put("content", null);
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        if (log) {
            System.out.println("[api-server] " + ex.getRequestMethod() + " " + host + path + " -> " + status
                    + (status == 200 ? "" : " " + envelope.get("message")));
        }
    }

    /** the image host's goods pictures: each is the same plain grey 8x8 PNG (other pictures stay unserved) */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGN4gAMwDC0JAKSXqAHu0VR/AAAAAElFTkSuQmCC");

    private static void image(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, PLACEHOLDER_PNG.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(PLACEHOLDER_PNG);
        }
    }

    private static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) return "";
        int colon = host.lastIndexOf(':');
        if (colon > 0 && !host.endsWith("]")) host = host.substring(0, colon);
        return host.toLowerCase(Locale.ROOT);
    }

    /** An answer sent as it is rather than in the envelope (the web hosts' H5 pages, the documents' PDFs, the app's package). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        Raw(String type, String text) {
            this(type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused request: code is both the envelope's code and the HTTP status (200 for the shop's own codes, such as 200926). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        /** what the answer carries along (null: nothing) */
        Object content;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(int code, String message, Object content) {
            this(code, message);
            this.content = content;
        }
    }

    static ApiError fail(String message) {
        return new ApiError(400, message);
    }

    // ------------------------------ the request ------------------------------

    /**
     * A request's parameters, merged from the query string, a form body, a JSON object body and the
     * text parts of a multipart body (file parts go to files), and its login token: header "token"
     * (as TokenRequestBase sends it), header "hesytoken" (web views), or parameter "token".
     */
    static final class Req extends Params {
        final String method;
        final String host;
        final String path;
        final Headers headers;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final String token;
        ShopData.Session session;
        /** message of a successful answer */
        String message = "请求成功";

        Req(HttpExchange ex, String host, String path) throws IOException {
            super(new JsonObject());
            this.method = ex.getRequestMethod();
            this.host = host;
            this.path = path;
            this.headers = ex.getRequestHeaders();
            addPairs(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = headers.getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (body.length > 0) {
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, headers.getFirst("Content-Type"));
                } else if (type.contains("json") || (!type.contains("form") && looksLikeJson(body))) {
                    JsonElement json;
                    try {
                        json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    } catch (RuntimeException e) {
                        throw fail("请求体不是有效的 JSON");
                    }
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            params.add(e.getKey(), e.getValue());
                        }
                    } else {
                        params.add("body", json);
                    }
                } else {
                    addPairs(new String(body, StandardCharsets.UTF_8));
                }
            }
            String t = headers.getFirst("token");
            if (isEmpty(t)) t = headers.getFirst("hesytoken");
            if (isEmpty(t)) t = str("token", null);
            this.token = isEmpty(t) ? null : t;
        }

        private static boolean looksLikeJson(byte[] body) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.startsWith("{") || s.startsWith("[");
        }

        /** a=1&b=2&&c[]=3&c[]=4 */
        private void addPairs(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                addValue(k, new JsonPrimitive(v));
            }
        }

        private void addValue(String key, JsonElement value) {
            boolean many = key.endsWith("[]");
            if (many) key = key.substring(0, key.length() - 2);
            JsonElement old = params.get(key);
            if (old == null && !many) {
                params.add(key, value);
            } else {
                JsonArray arr;
                if (old == null) {
                    arr = new JsonArray();
                } else if (old.isJsonArray()) {
                    arr = old.getAsJsonArray();
                } else {
                    arr = new JsonArray();
                    arr.add(old);
                }
                arr.add(value);
                params.add(key, arr);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void parseMultipart(byte[] body, String contentType) {
            String boundary = null;
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) throw fail("multipart 请求缺少 boundary");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String name = headerParam(partHeaders, "name");
                String fileName = headerParam(partHeaders, "filename");
                if (name != null) {
                    if (fileName != null) {
                        String key = files.containsKey(name) ? name + "#" + files.size() : name;
                        files.put(key, content);
                        fileNames.put(key, fileName);
                    } else {
                        addValue(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String headers, String param) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
                for (String piece : line.split(";")) {
                    piece = piece.trim();
                    if (piece.startsWith(param + "=")) {
                        return piece.substring(param.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        /** the logged-in account, or a 401 failure */
        ShopData.Account account(ShopData data) {
            ShopData.Account a = optionalAccount(data);
            if (a == null) {
                throw new ApiError(401, token == null ? "请先登录" : "登录已失效，请重新登录");
            }
            return a;
        }

        /** the logged-in account, or null when the request carries no valid token */
        ShopData.Account optionalAccount(ShopData data) {
            return session == null ? null : data.account(session.accountId);
        }
    }

    /** Typed access to request parameters (or to any JSON object of the same kind). */
    static class Params {
        final JsonObject params;

        Params(JsonObject params) {
            this.params = params == null ? new JsonObject() : params;
        }

        boolean has(String key) {
            JsonElement e = params.get(key);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String key, String def) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return def;
            if (e.isJsonPrimitive()) return e.getAsString();
            if (e.isJsonArray()) {
                List<String> list = list(key);
                return String.join(",", list);
            }
            return e.toString();
        }

        /** a parameter that must be present and not blank */
        String need(String key, String what) {
            String v = str(key, null);
            if (v == null || v.trim().isEmpty()) throw fail("请填写" + what);
            return v.trim();
        }

        int integer(String key, int def) {
            String v = str(key, null);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数 " + key + " 应为数字: " + v);
            }
        }

        double number(String key, double def) {
            String v = str(key, null);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数 " + key + " 应为数字: " + v);
            }
        }

        /** a JSON array, a comma separated string, or repeated key[] parameters */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else {
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                s = s.trim();
                if (s.startsWith("[")) {
                    try {
                        for (JsonElement x : JsonParser.parseString(s).getAsJsonArray()) {
                            out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                        }
                        return out;
                    } catch (RuntimeException ignored) {
                        // not a JSON array: split below
                    }
                }
                for (String part : s.split(",")) {
                    if (!part.trim().isEmpty()) out.add(part.trim());
                }
            }
            return out;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** an ordered JSON object from key, value pairs */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** money as the app shows it: "12.50" */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
