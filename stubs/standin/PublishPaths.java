/*
 * Stand-in for the server's reading-show (check-in) paths (/base/soldazo/checkin/...): posts are kept in memory,
 * each under its author, with the members who like each; the lists (each post's like count and whether the reader
 * likes it) and the share statistics are worked out from what was posted and liked. The check-in challenges
 * (/base/soldazo/clock_in_application/...) that a user signed up to on a challenge's page (signUp): each one's
 * progress is the days with a post of the user within its days, finished once that reaches its target; the user
 * chooses which one comes first. Also the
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
    /** Per check-in id, the members who like it. */
    private static final java.util.Map<Integer, java.util.Set<Long>> LIKES = new java.util.concurrent.ConcurrentHashMap<>();
    /** Per member, the challenges signed up to: the record the list answers, with its config under "config". */
    private static final java.util.Map<Long, List<JSONObject>> CHALLENGES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong NEXT_CHALLENGE = new java.util.concurrent.atomic.AtomicLong(1);

    /**
     * Signs the user up to a challenge as its page (the web page a challenge ad leads to) would: its config (name, scene,
     * et: its end in epoch seconds) and the days of check-in it asks; from today to the config's end, the one that comes
     * first if no other of the user's does. Answers its id.
     */
    public static long signUp(AppServer.User user, JSONObject config, int target) throws JSONException {
        long now = System.currentTimeMillis() / 1000, id = NEXT_CHALLENGE.getAndIncrement();
        List<JSONObject> mine = CHALLENGES.computeIfAbsent(user.mid, mid -> new java.util.concurrent.CopyOnWriteArrayList<>());
        boolean first = mine.stream().noneMatch(challenge -> challenge.optBoolean("priority"));
        mine.add(new JSONObject().put("id", id).put("scene", config.getInt("scene")).put("application_target", target)
                .put("start_day", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
                .put("end_day", config.getLong("et")).put("course_ids", new JSONArray()).put("sale_order_id", "0")
                .put("priority", first).put("created_at", now).put("updated_at", now)
                .put("config", new JSONObject(config.toString())));
        return id;
    }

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
        server.handle("/base/soldazo/user_checkin/list", (body, user) -> page(select(user.mid, 0, null), body, user));
        server.handle("/base/soldazo/checkin/list", (body, user) ->
                page(select(0, body.optLong("lecture_id"), body.optJSONArray("checkin_types")), body, user));
        server.handle("/base/soldazo/checkin/like", (body, user) -> {
            if (!likes(body.getInt("checkin_id")).add(user.mid)) {
                throw new AppServer.ApiError(-1, "already liked");
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/checkin/cancel_like", (body, user) -> {
            if (!likes(body.getInt("checkin_id")).remove(user.mid)) {
                throw new AppServer.ApiError(-1, "not liked");
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/clock_in_application/list", (body, user) -> challenges(user));
        // priority 1 puts the challenge first (the others then come after it), 2 after.
        server.handle("/base/soldazo/clock_in_application/update", (body, user) -> {
            int priority = body.getInt("priority");
            if (priority != 1 && priority != 2) {
                throw new AppServer.ApiError(-1, "no such priority");
            }
            JSONObject found = null;
            for (JSONObject challenge : CHALLENGES.getOrDefault(user.mid, List.of())) {
                found = challenge.getLong("id") == body.getLong("id") ? challenge : found;
            }
            if (found == null) {
                throw new AppServer.ApiError(-1, "no such challenge");
            }
            for (JSONObject challenge : priority == 1 ? CHALLENGES.get(user.mid) : List.<JSONObject>of()) {
                challenge.put("priority", false);
            }
            found.put("priority", priority == 1).put("updated_at", System.currentTimeMillis() / 1000);
            return new JSONObject();
        });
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

    /** The user's challenges (status 2 and the day it was finished once the days with a post reach the target), their
     * configs, and the progress of each scene: the days with a post within its first challenge's days. */
    private static JSONObject challenges(AppServer.User user) throws JSONException {
        java.util.TreeSet<Long> days = new java.util.TreeSet<>(); // the start of each day with a post, in epoch seconds
        for (JSONObject checkin : select(user.mid, 0, null)) {
            days.add(java.time.Instant.ofEpochSecond(checkin.getLong("created_at")).atZone(ZoneId.systemDefault())
                    .toLocalDate().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        }
        JSONArray activity = new JSONArray(), configs = new JSONArray();
        JSONObject progress = new JSONObject();
        for (JSONObject challenge : CHALLENGES.getOrDefault(user.mid, List.of())) {
            JSONObject record = new JSONObject(challenge.toString());
            configs.put(record.remove("config"));
            List<Long> done = new ArrayList<>(days.subSet(record.getLong("start_day"), true, record.getLong("end_day"), true));
            int target = record.getInt("application_target");
            record.put("status", done.size() >= target ? 2 : 1).put("finish_day", done.size() >= target ? done.get(target - 1) : 0);
            if (!progress.has(String.valueOf(record.getInt("scene")))) {
                progress.put(String.valueOf(record.getInt("scene")), done.size());
            }
            activity.put(record);
        }
        return new JSONObject().put("ent", new JSONObject().put("activity", activity).put("configs", configs)
                .put("progress", progress));
    }

    /** The members who like a posted check-in. */
    private static java.util.Set<Long> likes(int checkinId) {
        synchronized (CHECKINS) {
            if (checkinId < 1 || checkinId > CHECKINS.size()) {
                throw new AppServer.ApiError(-1, "no such check-in");
            }
        }
        return LIKES.computeIfAbsent(checkinId, id -> java.util.concurrent.ConcurrentHashMap.newKeySet());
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

    private static JSONObject page(List<JSONObject> all, JSONObject body, AppServer.User user) throws JSONException {
        int offset = body.optInt("offset");
        int end = Math.min(all.size(), offset + body.optInt("limit", PAGE));
        JSONArray items = new JSONArray();
        for (int i = offset; i < end; i++) {
            java.util.Set<Long> likes = LIKES.getOrDefault(all.get(i).getInt("id"), java.util.Set.of());
            items.put(new JSONObject().put("checkin", new JSONObject(all.get(i).toString()).put("like_count", likes.size()))
                    .put("liked", likes.contains(user.mid)));
        }
        return new JSONObject().put("ent", new JSONObject().put("items", items).put("offset", end)
                .put("total", all.size()).put("more", end < all.size()));
    }
}
