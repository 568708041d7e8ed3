/*
 * Stand-in for the log report server: it answers the report settings per log type that its operators
 * set, keeps the log items and crash files that arrive, and refuses reports while it is down. The device reports
 * (/stat/report_device_info, the latest per android id), the user events of the camp (by member id) and the offline
 * packages' usage reports (a GET of /statistics/report, its query) are kept too.
 */
package standin;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogPaths {
    /** The log items that arrived, as the app sent them (logtype, subtype, content ...). */
    public static final List<JSONObject> LOGS = new CopyOnWriteArrayList<>();
    /** The uploaded crash files' bytes, by file name. */
    public static final Map<String, byte[]> CRASH_FILES = new ConcurrentHashMap<>();
    /** The reports refused while the server was down. */
    public static final AtomicInteger REFUSED = new AtomicInteger();
    public static volatile boolean down;
    /** The latest device report of each device, by its android id. */
    public static final Map<String, JSONObject> DEVICES = new ConcurrentHashMap<>();
    /** The event types each member reported, oldest first. */
    public static final Map<Long, List<Integer>> USER_EVENTS = new ConcurrentHashMap<>();
    /** The queries of the offline packages' usage reports. */
    public static final List<String> STATISTICS = new CopyOnWriteArrayList<>();
    private static final JSONArray CONFIGS = new JSONArray();

    /** Sets how the app reports one log type: strategy 0 delayed, 1 immediately; netControl bit 1 mobile, bit 2 wifi. */
    public static synchronized void setConfig(int logType, int strategy, int netControl) throws JSONException {
        CONFIGS.put(new JSONObject().put("logtype", logType).put("strategy", strategy)
                .put("netcontrol", netControl).put("rate", 100));
    }

    private static synchronized JSONObject configs() throws JSONException {
        return new JSONObject().put("ent", new JSONObject().put("items", new JSONArray(CONFIGS.toString()))
                .put("clientip", "127.0.0.1"));
    }

    public static void register(AppServer server) {
        AppServer.Handler report = (body, user) -> {
            if (down) {
                REFUSED.incrementAndGet();
                throw new AppServer.ApiError(-500, "report server unavailable");
            }
            JSONArray data = body.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                LOGS.add(new JSONObject(data.getString(i)));
            }
            return configs();
        };
        server.handleOpen("/report/log/config", (body, user) -> configs());
        server.handleOpen("/report/log/data", report);
        server.handleOpen("/report/realtime/log/data", report);
        server.handleOpen("/stat/report_device_info", (body, user) -> {
            DEVICES.put(body.getJSONObject("device").optString("android_id"), body);
            return new JSONObject();
        });
        server.handle("/base/soldazo/user_event/report", (body, user) -> {
            USER_EVENTS.computeIfAbsent(user.mid, mid -> new CopyOnWriteArrayList<>()).add(body.getInt("event_type"));
            return new JSONObject();
        });
        server.serveFiles(AppServer.BASE_URI + "/statistics/report", query -> {
            STATISTICS.add(query.substring(query.indexOf('?') + 1));
            return "{\"ret\": 1, \"msg\": \"\", \"data\": {}}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        server.handleOpen("/upload/base/report/crashfile", (body, user) -> {
            JSONObject file = body.getJSONObject("data");
            CRASH_FILES.put(file.getString("name"), Base64.getDecoder().decode(file.getString("base64")));
            return new JSONObject();
        });
    }
}
