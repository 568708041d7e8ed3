/*
 * Stand-in for the server's reading-show (check-in) paths (/base/soldazo/checkin/...): posts are kept in memory,
 * each under its author; the lists and the share statistics are worked out from what was posted. Also the
 * third-party device paths (/baseapi/base/account/thirdparty/device/...), each user's bound devices in memory, and
 * the device maker's code server that a device's QR link (/mivaria/qr/<device id>) reaches: {"rc":"0","data":{"clientId"}}.
 */
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishPaths {
    private static final List<JSONObject> CHECKINS = new ArrayList<>();
    private static final int PAGE = 20;
    private static final java.util.Map<Long, List<JSONObject>> DEVICES = new java.util.concurrent.ConcurrentHashMap<>();

    public static void register(AppServer server) {
        server.handle("/base/soldazo/checkin/add", (body, user) -> {
            String content = body.optString("content").trim();
            JSONArray resources = body.optJSONArray("resources");
            if (content.isEmpty() && (resources == null || resources.length() == 0)) {
                throw new AppServer.ApiError(-1, "empty check-in");
            }
            JSONObject checkin = new JSONObject().put("lecture_id", body.optLong("lecture_id")).put("content", content)
                    .put("resources", resources == null ? new JSONArray() : resources)
                    .put("created_at", System.currentTimeMillis() / 1000).put("like_count", 0)
                    .put("user", new JSONObject().put("id", user.mid).put("name", user.member.optString("name"))
                            .put("avatar", user.member.optString("avatar")));
            synchronized (CHECKINS) {
                checkin.put("id", CHECKINS.size() + 1);
                CHECKINS.add(checkin);
            }
            return new JSONObject().put("ent", new JSONObject(checkin.toString()));
        });
        server.handle("/base/soldazo/checkin/share", (body, user) -> {
            List<JSONObject> mine = select(user.mid, 0, null);
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            java.util.Set<Long> days = new java.util.HashSet<>();
            int todayCount = 0;
            for (JSONObject checkin : mine) {
                days.add(checkin.getLong("created_at") / 86400);
                todayCount += checkin.getLong("created_at") >= today ? 1 : 0;
            }
            return new JSONObject().put("ent", new JSONObject().put("url", server.url() + "/share/checkin/" + user.mid)
                    .put("study_statistics", new JSONObject().put("day_count", days.size()).put("today_book_count", todayCount)));
        });
        server.handle("/base/soldazo/user_checkin/list", (body, user) -> page(select(user.mid, 0, null), body));
        server.handle("/base/soldazo/checkin/list", (body, user) ->
                page(select(0, body.optLong("lecture_id"), body.optJSONArray("checkin_types")), body));
        server.serveFiles("/mivaria/qr/", rest -> code(rest.split("\\?")[0]));
        server.handle("/baseapi/base/account/thirdparty/device/list", (body, user) ->
                new JSONObject().put("ent", new JSONObject().put("device_items", new JSONArray(devices(user.mid)))));
        server.handle("/baseapi/base/account/thirdparty/device/bind", (body, user) -> {
            String id = body.optString("device_id");
            if (id.isEmpty()) {
                throw new AppServer.ApiError(-1, "no device");
            }
            devices(user.mid).removeIf(device -> id.equals(device.optString("device_id")));
            devices(user.mid).add(new JSONObject().put("device_id", id).put("device_type", body.optInt("device_type"))
                    .put("bind_time", System.currentTimeMillis() / 1000));
            return new JSONObject();
        });
        server.handle("/baseapi/base/account/thirdparty/device/unbind", (body, user) -> {
            if (!devices(user.mid).removeIf(device -> body.optString("device_id").equals(device.optString("device_id")))) {
                throw new AppServer.ApiError(-1, "not bound");
            }
            return new JSONObject();
        });
    }

    /** The maker's reply for a device id (the rest of the QR link's path; the app adds its own query). */
    private static byte[] code(String id) {
        return (id.isEmpty() ? "{\"rc\":\"1\",\"err\":\"unknown device\"}"
                : "{\"rc\":\"0\",\"data\":{\"clientId\":\"" + id + "\"}}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static List<JSONObject> devices(long mid) {
        return DEVICES.computeIfAbsent(mid, key -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Newest first: one author's posts (mid != 0), or one lecture's posts holding a resource of the given types. */
    private static List<JSONObject> select(long mid, long lectureId, JSONArray types) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        synchronized (CHECKINS) {
            for (int i = CHECKINS.size() - 1; i >= 0; i--) {
                JSONObject checkin = CHECKINS.get(i);
                if (mid != 0 ? checkin.getJSONObject("user").getLong("id") == mid
                        : checkin.getLong("lecture_id") == lectureId && hasType(checkin, types)) {
                    found.add(checkin);
                }
            }
        }
        return found;
    }

    private static boolean hasType(JSONObject checkin, JSONArray types) throws JSONException {
        if (types == null) {
            return true;
        }
        JSONArray resources = checkin.getJSONArray("resources");
        for (int i = 0; i < resources.length(); i++) {
            for (int j = 0; j < types.length(); j++) {
                if (types.getString(j).equals(resources.getJSONObject(i).optString("type"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JSONObject page(List<JSONObject> all, JSONObject body) throws JSONException {
        int offset = body.optInt("offset");
        int end = Math.min(all.size(), offset + body.optInt("limit", PAGE));
        JSONArray items = new JSONArray();
        for (int i = offset; i < end; i++) {
            items.put(new JSONObject().put("checkin", all.get(i)).put("liked", false));
        }
        return new JSONObject().put("ent", new JSONObject().put("items", items).put("offset", end)
                .put("total", all.size()).put("more", end < all.size()));
    }
}
