/*
 * Stand-in for the server's sing-along (ktv) paths: the song modules and the stages (platforms) come from song-content.json
 * beside this file, the lectures from camp-content.json; the users' works and likes are kept in memory. A module counts as
 * sung (learn status 1) once the user has finished a work on it. The modules are also their lectures' PK-song parts
 * (type 22), which LecturePaths lists among each lecture's parts.
 */
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongPaths {
    private static final String KTV = "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/";
    private static final Map<Long, JSONObject> WORKS = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Long>> LIKERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_WORK = new AtomicLong(7001);

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/base/soldazo/interaction_ktv/module/list", (body, user) -> {
            JSONArray modules = content.getJSONArray("modules");
            JSONArray matching = new JSONArray();
            int sung = 0;
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = new JSONObject(modules.getJSONObject(i).toString());
                boolean done = latest(user, module.getLong("lecture_id"), module.getLong("id")) != null;
                sung += done ? 1 : 0;
                if ((done ? 1 : 2) == body.getInt("learn_status")) {
                    matching.put(module.put("cur_progress", done ? 100 : 0));
                }
            }
            int offset = body.getInt("offset");
            int end = Math.min(matching.length(), offset + body.getInt("limit"));
            JSONArray page = new JSONArray();
            JSONObject lectures = new JSONObject();
            for (int i = offset; i < end; i++) {
                long lectureId = matching.getJSONObject(i).getLong("lecture_id");
                page.put(matching.getJSONObject(i));
                lectures.put(String.valueOf(lectureId), find(CampPaths.content().getJSONArray("lectures"), lectureId));
            }
            return ent(new JSONObject().put("modules", page).put("lectures", lectures).put("offset", Math.max(end, offset))
                    .put("total", matching.length())
                    .put("learn_status_cnt", new JSONObject().put("1", sung).put("2", modules.length() - sung)));
        });
        server.handle("/readcampapiv2/soldazo/interaction_platform/batch_get", (body, user) -> {
            JSONArray ids = body.getJSONArray("platform_ids");
            JSONObject platforms = new JSONObject();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject platform = find(content.getJSONArray("platforms"), ids.getLong(i));
                if (platform != null) {
                    platforms.put(String.valueOf(ids.getLong(i)), platform);
                }
            }
            return ent(platforms);
        });
        server.handle(KTV + "start", (body, user) -> {
            if (find(content.getJSONArray("platforms"), body.getLong("platform_id")) == null) {
                throw new AppServer.ApiError(-1, "no such stage");
            }
            long id = NEXT_WORK.getAndIncrement();
            WORKS.put(id, new JSONObject().put("id", id).put("uid", user.mid).put("name", body.getString("name"))
                    .put("platform_id", body.getLong("platform_id")).put("lecture_id", body.getLong("lecture_id"))
                    .put("module_id", body.getLong("module_id")).put("sing_mode", body.getInt("sing_mode"))
                    .put("status", 0).put("like_count", 0).put("ct", System.currentTimeMillis() / 1000));
            return ent(new JSONObject().put("user_work_id", id));
        });
        server.handle(KTV + "finish", (body, user) -> {
            JSONObject work = own(body.getLong("user_work_id"), user);
            JSONObject cover = body.getJSONObject("cover");
            JSONObject file = body.getJSONObject("work");
            cover.getJSONObject("image").put("url", cover.getJSONObject("image").getString("uri"));
            file.getJSONObject("video").put("url", file.getJSONObject("video").getString("uri"));
            work.put("cover", cover).put("work", file).put("status", 1).put("finish_at", System.currentTimeMillis() / 1000);
            return ent(new JSONObject().put("user_work_id", work.getLong("id")));
        });
        server.handle(KTV + "get", (body, user) -> ent(work(body.getLong("user_work_id"))));
        server.handle(KTV + "latest", (body, user) -> {
            JSONObject work = latest(user, body.optLong("lecture_id"), body.optLong("module_id"));
            return ent(work == null ? new JSONObject() : new JSONObject().put("user_work", work));
        });
        server.handle(KTV + "like", (body, user) -> {
            JSONObject work = work(body.getLong("user_work_id"));
            Set<Long> likers = LIKERS.computeIfAbsent(work.getLong("id"), id -> ConcurrentHashMap.newKeySet());
            if (body.getBoolean("is_cancel") ? likers.remove(user.mid) : likers.add(user.mid)) {
                work.put("like_count", likers.size());
            }
            return new JSONObject();
        });
    }

    /** A lecture's PK-song parts as the lecture's part list shows them: sung (100) once the user finished a work on one. */
    static JSONArray parts(AppServer.User user, long lectureId) throws JSONException {
        JSONArray modules = load().getJSONArray("modules"), parts = new JSONArray();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            if (module.getLong("lecture_id") == lectureId) {
                boolean done = latest(user, lectureId, module.getLong("id")) != null;
                parts.put(new JSONObject(module.toString()).put("unLock", true).put("cur_progress", done ? 100 : 0));
            }
        }
        return parts;
    }

    /** The user's last finished work on a lecture's module, or null. */
    private static JSONObject latest(AppServer.User user, long lectureId, long moduleId) throws JSONException {
        JSONObject found = null;
        for (JSONObject work : WORKS.values()) {
            if (work.getLong("uid") == user.mid && work.getLong("lecture_id") == lectureId
                    && work.getLong("module_id") == moduleId && work.getInt("status") == 1
                    && (found == null || work.getLong("id") > found.getLong("id"))) {
                found = work;
            }
        }
        return found;
    }

    private static JSONObject work(long id) {
        JSONObject work = WORKS.get(id);
        if (work == null) {
            throw new AppServer.ApiError(-1, "作品不存在");
        }
        return work;
    }

    private static JSONObject own(long id, AppServer.User user) throws JSONException {
        JSONObject work = work(id);
        if (work.getLong("uid") != user.mid) {
            throw new AppServer.ApiError(-1, "not your work");
        }
        return work;
    }

    private static JSONObject find(JSONArray list, long id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject load() {
        return AppServer.content("song-content.json");
    }
}
