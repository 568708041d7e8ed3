/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on this machine
 * (the JDK's HttpServer, on localhost) that keeps its accounts in
 * memory and answers the way the app reads replies: {"ret": 1, "msg": "", "data": {...}}, where only
 * ret == 1 is success. The app reaches it through its "app.server.url" setting, never a fixed address.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
    /** Every app path is served under this prefix (ServerHelper's kBaseUri). */
    public static final String BASE_URI = "/klian";
    /** The reply code the app reads as a failed token check. */
    public static final int RET_AUTH_FAIL = -11;

    public interface Handler {
        /** Returns the reply's data object; throws ApiError for a reply with ret other than 1. */
        JSONObject handle(JSONObject body, User user) throws JSONException;
    }

    public static class ApiError extends RuntimeException {
        final int ret;

        public ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    public static class User {
        public final long mid;
        public final String phone;
        /** When the account registered, in seconds. */
        public final long registered = System.currentTimeMillis() / 1000;
        public String area;
        public String token;
        /** The key that this account's devices keep to refresh an expired token (the login info's "pw"). */
        final String refreshKey;
        public final JSONObject member = new JSONObject();
        /** The vendor push tokens bound to this account, by the key the app sends (e.g. "vivoPushtoken"). */
        public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

        User(long mid, String phone, String refreshKey) {
            this.mid = mid;
            this.phone = phone;
            this.refreshKey = refreshKey;
        }

        /** The login info that the account classes parse: id, token and member_info. */
        public JSONObject loginInfo() throws JSONException {
            return new JSONObject().put("mid", mid).put("token", token).put("pw", refreshKey).put("phone", phone)
                    .put("area", area).put("member_info", new JSONObject(member.toString()));
        }
    }

    private HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> openHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> streams = new ConcurrentHashMap<>();
    /** An empty animation in the JSON form that the app's animation views load. */
    private static final byte[] PLACEHOLDER_ANIMATION =
            "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}".getBytes(StandardCharsets.UTF_8);

    /** Plain GET routes by path prefix (files, report URLs): the rest of the path in, the bytes out (null: 404). */
    private final Map<String, java.util.function.Function<String, byte[]>> files = new ConcurrentHashMap<>();
    /** Plain GET routes by path prefix that lead elsewhere: the rest of the path in, the address to go to out (null: 404). */
    private final Map<String, java.util.function.Function<String, String>> redirects = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** The nonce last handed to each member id for a token refresh. */
    private final Map<Long, String> nonces = new ConcurrentHashMap<>();
    private final JSONObject onlineConfig = new JSONObject();
    private int onlineConfigVersion = 1;
    private final Map<String, Boolean> features = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextMid = 10001;

    public AppServer() {
        Handler sendCode = (body, user) -> {
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(body.optString("phone"), code);
            return new JSONObject().put("ent", new JSONObject().put("status", 0).put("vtype", "login"));
        };
        openHandlers.put("/baseapi/base/account/vcode/login/regist/get", sendCode);
        openHandlers.put("/base/account/vcode/get", sendCode);
        openHandlers.put("/baseapi/base/account/v2/login", this::loginWithCode);
        openHandlers.put("/appconfig/get/v2", (body, user) -> {
            JSONObject reply = new JSONObject().put("version", onlineConfigVersion);
            if (body.optInt("version") != onlineConfigVersion) {
                reply.put("config", new JSONObject(onlineConfig.toString())).put("resource", new JSONObject());
            }
            return reply;
        });
        openHandlers.put("/appconfig/feature_check/list", (body, user) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Boolean> feature : features.entrySet()) {
                list.put(new JSONObject().put("featurename", feature.getKey()).put("status", feature.getValue() ? 1 : 0));
            }
            return new JSONObject().put("ent", new JSONObject().put("featurelist", list));
        });
        handlers.put("/account/logout", (body, user) -> {
            usersByToken.remove(user.token);
            user.token = null;
            return new JSONObject();
        });
        handlers.put("/account/member_info", (body, user) -> user.loginInfo());
        handlers.put("/account/refresh", (body, user) -> {
            usersByToken.remove(user.token);
            issueToken(user);
            return user.loginInfo();
        });
        // A token is refreshed with the account's key: a nonce for the member id, then the key md5(refresh key + nonce +
        // mid) proves the device; the answer carries the token, a new one if the old one expired.
        openHandlers.put("/account/nonce_uptoken", (body, user) -> {
            String nonce = Long.toHexString(random.nextLong());
            nonces.put(body.getLong("mid"), nonce);
            return new JSONObject().put("nonce", nonce);
        });
        openHandlers.put("/account/uptoken", (body, ignored) -> {
            User user = user(body.getLong("mid"));
            String nonce = nonces.remove(body.getLong("mid"));
            if (user == null || nonce == null || !nonce.equals(body.optString("nonce"))
                    || !md5((user.refreshKey + nonce + user.mid).getBytes(StandardCharsets.UTF_8)).equals(body.optString("key"))) {
                throw new ApiError(RET_AUTH_FAIL, "refresh refused");
            }
            // a token that still holds is kept, so that the device's requests in flight with it are not refused
            if (user.token == null || !usersByToken.containsKey(user.token)) {
                issueToken(user);
            }
            return user.loginInfo();
        });
        handlers.put("/push/bind", (body, user) -> {
            for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.endsWith("Pushtoken")) {
                    user.pushTokens.put(key, body.getString(key));
                }
            }
            if (body.has("clientid")) { // the app's own push channel: its messages to this user go to that client
                PushServer.of(this).bind(body.getString("clientid"), user.mid);
            }
            return new JSONObject();
        });
        handlers.put("/push/unbind", (body, user) -> {
            user.pushTokens.keySet().removeIf(key -> body.optString(key).equals(user.pushTokens.get(key)));
            if (body.has("clientid")) {
                PushServer.of(this).unbind(body.getString("clientid"), user.mid);
            }
            return new JSONObject();
        });
        PushServer.register(this);
        // The dispatch service that the app's host scheduling asks at start: the one server host is this server, the one
        // endpoint (connectiontype 0: both) the route to its push server's connection socket.
        openHandlers.put("/base/dispatch/domain/get", (body, user) -> new JSONObject().put("ent", new JSONObject()
                .put("connectiontype", 0).put("domains", new JSONArray().put(java.net.URI.create(url()).getAuthority()))
                .put("endpoints", new JSONArray().put(PushServer.of(this).connectionRoute().toString()))));
        updates("/account/update_name", "name", "name");
        updates("/account/update_enname", "enname", "enname");
        updates("/account/update_gender", "gender", "gender");
        updates("/account/update_birthday", "birthday", "birthday");
        updates("/account/update_sign/v2", "sign", "sign");
        updates("/account/update_agelevel", "agelevel", "agelevel");
        updates("/account/update_avatar", "Avatar", "avatar");
        updates("/account/set_avatar", "avatar", "avatar");
        OrderPaths.register(this);
        BookListPaths.register(this);
        ImPaths.register(this);
        UploadPaths.register(this);
        CampPaths.register(this);
        OfflinePaths.register(this);
        AdPaths.register(this);
        LecturePaths.register(this);
        ExpClassPaths.register(this);
        FeedbackPaths.register(this);
        WinningPaths.register(this);
        KetPaths.register(this);
        PublishPaths.register(this);
        MrdPaths.register(this);
        WordMemoryPaths.register(this);
        SettingsPaths.register(this);
        TrialPaths.register(this);
        RecordPaths.register(this);
        LogPaths.register(this);
        BookPaths.register(this);
        ReadingAlongPaths.register(this);
        WpmPaths.register(this);
        SongPaths.register(this);
        PosterPaths.register(this);
        SplashPaths.register(this);
        AppConfigPaths.register(this);
        SpeakingPaths.register(this);
        ClassPaths.register(this);
        MainPaths.register(this);
        UserPaths.register(this);
        // Pictures and animations of the content data, its sounds as a second of silence; its video files are not kept (404).
        serveFiles("/placeholder/", name -> {
            try {
                return name.endsWith(".json") ? PLACEHOLDER_ANIMATION : name.endsWith(".mp4") ? null
                        : name.endsWith(".mp3") ? ClassPaths.silence(1) : placeholderPng(placeholderColor(name));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The plain colour of a content picture under /placeholder/: computed from its name, so that each book's cover differs. */
    static int placeholderColor(String name) {
        return new java.util.Random(name.replaceFirst("\\?.*", "").hashCode()).nextInt() & 0xFFFFFF;
    }

    /** A small picture of one solid colour in PNG. */
    private static byte[] placeholderPng(int color) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A content file of the stand-in: from the class path (beside these classes), else from stubs/standin under the working folder. */
    static JSONObject content(String file) {
        try (java.io.InputStream in = AppServer.class.getResourceAsStream(file)) {
            byte[] raw = in != null ? in.readAllBytes() : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/standin", file));
            return new JSONObject(new String(raw, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(file + ": " + e.getMessage(), e);
        }
    }

    /** Starts on a free port of this machine. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public void shutdown() {
        server.stop(0);
    }

    /** The value for the app's "app.server.url" setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The handler of a signed-in path, for a Paths class that answers in front of it. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** Adds or replaces the handler of a path that needs a signed-in user. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Adds the handler of a signed-in path answered as server-sent events: the "events" ({id, event, data}) of its data. */
    public void handleStream(String path, Handler handler) {
        streams.put(path, handler);
    }

    private void stream(HttpExchange exchange, Handler handler) throws IOException {
        StringBuilder text = new StringBuilder();
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            User user = usersByToken.get(body.optString("token"));
            if (user == null) {
                throw new ApiError(RET_AUTH_FAIL, "not signed in");
            }
            JSONArray events;
            synchronized (this) {
                events = handler.handle(body, user).getJSONArray("events");
            }
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                text.append("id: ").append(event.getString("id")).append("\nevent: ").append(event.getString("event"))
                        .append("\ndata: ").append(event.getString("data")).append("\n\n");
            }
        } catch (ApiError | JSONException e) {
            exchange.sendResponseHeaders(e instanceof ApiError ? 401 : 400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Adds or replaces the handler of a path that needs no signed-in user. */
    public void handleOpen(String path, Handler handler) {
        openHandlers.put(path, handler);
    }

    /** Serves plain GETs under a path prefix with what files answers for the rest of the path and query. */
    public void serveFiles(String prefix, java.util.function.Function<String, byte[]> files) {
        this.files.put(prefix, files);
    }

    /** Serves plain GETs under a path prefix with a redirect (302) to what target answers for the rest of the path. */
    public void serveRedirects(String prefix, java.util.function.Function<String, String> target) {
        redirects.put(prefix, target);
    }

    /** Sets a value of the online config; the config gets a new version, which the app fetches. */
    public synchronized void setOnlineConfig(String key, Object value) throws JSONException {
        onlineConfig.put(key, value);
        onlineConfigVersion++;
    }

    /** Switches a feature of the gray list on or off, as the server's operators would. */
    public void setFeature(String name, boolean on) {
        features.put(name, on);
    }

    /** The last verification code sent to a phone (what the user reads from the text message). */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** The accounts the server holds, first registered first. */
    public java.util.List<User> users() {
        java.util.List<User> users = new java.util.ArrayList<>(usersByPhone.values());
        users.sort(java.util.Comparator.comparingLong(user -> user.mid));
        return users;
    }

    /** The account of a member id, or null. */
    public User user(long mid) {
        for (User user : usersByPhone.values()) {
            if (user.mid == mid) {
                return user;
            }
        }
        return null;
    }

    /** The user's token runs out: the server no longer knows it, and the device must refresh it. */
    public void expireToken(User user) {
        usersByToken.remove(user.token);
    }

    /** The md5 of the bytes in lower-case hex. */
    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the user's session; an unregistered account is forgotten too. */
    public void signOut(User user, boolean forgetAccount) {
        usersByToken.remove(user.token);
        user.token = null;
        if (forgetAccount) {
            usersByPhone.remove(user.phone);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Map.Entry<String, java.util.function.Function<String, String>> route : redirects.entrySet()) {
            if (path.startsWith(route.getKey())) {
                String target = route.getValue().apply(path.substring(route.getKey().length()));
                if (target != null) {
                    exchange.getResponseHeaders().set("Location", target);
                }
                exchange.sendResponseHeaders(target == null ? 404 : 302, -1);
                exchange.close();
                return;
            }
        }
        for (Map.Entry<String, java.util.function.Function<String, byte[]>> route : files.entrySet()) {
            if (path.startsWith(route.getKey())) {
                String query = exchange.getRequestURI().getRawQuery();
                byte[] bytes = route.getValue().apply(path.substring(route.getKey().length()) + (query == null ? "" : "?" + query));
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (bytes != null) {
                        out.write(bytes);
                    }
                }
                return;
            }
        }
        if (path.startsWith(BASE_URI)) {
            path = path.substring(BASE_URI.length());
        }
        if (streams.containsKey(path)) {
            stream(exchange, streams.get(path));
            return;
        }
        Handler open = openHandlers.get(path);
        Handler handler = open != null ? open : handlers.get(path);
        int status = 200;
        JSONObject reply;
        try {
            if (handler == null) {
                status = 404;
                reply = error(-404, "no such path: " + path);
            } else {
                byte[] raw = exchange.getRequestBody().readAllBytes();
                if (raw.length > 1 && raw[0] == (byte) 0x1f && raw[1] == (byte) 0x8b) { // LogReporter gzips its batches
                    raw = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(raw)).readAllBytes();
                }
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String text = new String(raw, StandardCharsets.UTF_8);
                JSONObject body = type != null && type.startsWith("multipart/form-data") ? Multipart.parse(type, raw)
                        : text.isEmpty() ? new JSONObject() : new JSONObject(text);
                User user = usersByToken.get(body.optString("token"));
                if (open == null && user == null) {
                    throw new ApiError(RET_AUTH_FAIL, "not signed in");
                }
                JSONObject data;
                synchronized (this) {
                    data = handler.handle(body, user);
                }
                reply = new JSONObject().put("ret", 1).put("msg", "").put("data", data);
            }
        } catch (ApiError e) {
            reply = error(e.ret, e.getMessage());
        } catch (JSONException e) {
            status = 400;
            reply = error(-400, "bad request: " + e.getMessage());
        }
        // The content data names its media under example.com; they are served here (see the /placeholder/ route).
        String base = url() + "/placeholder/";
        String text = reply.toString().replace("https://example.com/placeholder/", base)
                .replace("https:\\/\\/example.com\\/placeholder\\/", base.replace("/", "\\/"));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject loginWithCode(JSONObject body, User ignored) throws JSONException {
        String phone = body.optString("phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(body.optString("code"))) {
            throw new ApiError(-2, "wrong verification code");
        }
        codes.remove(phone);
        User user = usersByPhone.get(phone);
        boolean isNew = user == null;
        if (isNew) {
            user = new User(nextMid++, phone, Long.toHexString(random.nextLong()));
            user.member.put("name", "").put("cate", body.optInt("cate", 1));
            usersByPhone.put(phone, user);
        } else if (user.token != null) { // a user who logged out has none
            usersByToken.remove(user.token);
        }
        user.area = body.optString("area");
        issueToken(user);
        return new JSONObject().put("isnew", isNew).put("logininfo", user.loginInfo());
    }

    private void issueToken(User user) {
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(user.mid);
        usersByToken.put(user.token, user);
    }

    /** A path that copies one field of the request into the member's profile and answers the login info. */
    private void updates(String path, String requestKey, String memberKey) {
        handlers.put(path, (body, user) -> {
            if (!body.has(requestKey)) {
                throw new ApiError(-400, "missing " + requestKey);
            }
            user.member.put(memberKey, body.get(requestKey));
            return user.loginInfo();
        });
    }

    private static JSONObject error(int ret, String msg) {
        try {
            return new JSONObject().put("ret", ret).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
