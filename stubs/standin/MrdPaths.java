/*
 * Stand-in for the server's listening and my-course paths (/base/soldazo/practice/..., lecture likes,
 * book list lectures and booklist/get, course_evaluation/list): the courses and lectures come from CampPaths'
 * camp-content.json,
 * the recent list from the lectures CampPaths keeps of each user; likes and book list lectures are kept here.
 * A lecture's audio is served under /mrd-media/ as silence of its duration (ClassPaths' WAV), so it plays offline.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MrdPaths {
    private static final Map<Long, Set<Long>> LIKED = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Long>> BOOK_LIST_LECTURES = new ConcurrentHashMap<>();

    private static AppServer server;

    public static void register(AppServer server) {
        MrdPaths.server = server;
        JSONObject content = CampPaths.content();
        JSONArray lectures = content.optJSONArray("lectures");
        server.serveFiles("/mrd-media/", name -> {
            try {
                long id = Long.parseLong(name.replace(".wav", ""));
                return ClassPaths.silence(find(lectures, id).getJSONObject("original_resource").getInt("duration_secs"));
            } catch (java.io.IOException | RuntimeException | JSONException e) {
                return null;
            }
        });
        server.handle("/base/soldazo/practice/courses/list", (body, user) ->
                ent(new JSONObject().put("courses", content.getJSONArray("courses"))));
        server.handle("/base/soldazo/practice/lectures/list", (body, user) -> {
            String type = body.getString("type");
            long since = body.optLong("since_lecture_id");
            boolean passed = !(body.optBoolean("exclude_since_lecture_id") && since > 0);
            JSONArray page = new JSONArray();
            for (JSONObject lecture : list(lectures, type, body.optLong("course_id"), user)) {
                if (passed) {
                    page.put(new JSONObject().put("lecture", shaped(lecture, type, user)).put("owned", true));
                }
                passed |= lecture.getLong("id") == since;
            }
            return ent(new JSONObject().put("lectures", page).put("more", false));
        });
        server.handle("/base/soldazo/practice/lectures/recent/list", (body, user) -> {
            JSONArray played = new JSONArray(), courses = new JSONArray();
            Set<Long> courseIds = new LinkedHashSet<>();
            for (JSONObject lecture : list(lectures, "recently_study_finished", 0, user)) {
                played.put(shaped(lecture, "recently_study_finished", user));
                if (courseIds.add(lecture.getLong("course_id"))) {
                    JSONObject course = find(content.getJSONArray("courses"), lecture.getLong("course_id"));
                    courses.put(new JSONObject().put("id", course.getLong("id")).put("category_tags", course.get("category_tags")));
                }
            }
            return ent(new JSONObject().put("lectures", played).put("courses", courses));
        });
        server.handle("/base/soldazo/lecture/like", (body, user) -> {
            Set<Long> liked = LIKED.computeIfAbsent(user.mid, mid -> new LinkedHashSet<>());
            for (long id : ids(body, "lecture_id", "lecture_ids")) {
                liked.add(find(lectures, id).getLong("id"));
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/lecture/cancel_like", (body, user) -> {
            LIKED.getOrDefault(user.mid, new LinkedHashSet<>()).remove(body.getLong("lecture_id"));
            return new JSONObject();
        });
        server.handle("/base/soldazo/booklist/lecture/add", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            Set<Long> ids = BOOK_LIST_LECTURES.computeIfAbsent(list.getLong("id"), id -> new LinkedHashSet<>());
            for (long id : ids(body, "lecture_id", "lecture_ids")) {
                ids.add(find(lectures, id).getLong("id"));
            }
            list.put("lectureCount", ids.size());
            return new JSONObject();
        });
        server.handle("/base/soldazo/booklist/lecture/delete", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            Set<Long> ids = BOOK_LIST_LECTURES.computeIfAbsent(list.getLong("id"), id -> new LinkedHashSet<>());
            ids.removeAll(ids(body, "lecture_id", "lecture_ids"));
            list.put("lectureCount", ids.size());
            return new JSONObject();
        });
        server.handle("/base/soldazo/booklist/get", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            JSONArray items = new JSONArray();
            for (long id : BOOK_LIST_LECTURES.getOrDefault(list.getLong("id"), new LinkedHashSet<>())) {
                items.put(shaped(find(lectures, id), "booklist", user));
            }
            return ent(new JSONObject(list.toString()).put("items", items).put("offset", items.length()).put("more", false));
        });
        // The content holds no stage evaluations: each course's list is empty.
        server.handle("/base/soldazo/course_evaluation/list", (body, user) ->
                ent(new JSONObject().put("evaluations", new JSONArray())));
    }

    /** A play list: a course's lectures, the user's liked ones, or those the user played, last played first. */
    private static List<JSONObject> list(JSONArray lectures, String type, long courseId, AppServer.User user) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        if ("course".equals(type)) {
            for (int i = 0; i < lectures.length(); i++) {
                if (lectures.getJSONObject(i).getLong("course_id") == courseId) {
                    list.add(lectures.getJSONObject(i));
                }
            }
        } else if ("liked".equals(type)) {
            for (long id : LIKED.getOrDefault(user.mid, new LinkedHashSet<>())) {
                list.add(find(lectures, id));
            }
        } else if ("recently_study_finished".equals(type)) {
            for (long id : CampPaths.playedLectures(user)) {
                list.add(0, find(lectures, id));
            }
        } else {
            throw new AppServer.ApiError(-1, "no such list");
        }
        return list;
    }

    /** A lecture as the lists carry it: its audio as a typed resource, the list it was taken from, and the user's like. */
    private static JSONObject shaped(JSONObject lecture, String listType, AppServer.User user) throws JSONException {
        return new JSONObject(lecture.toString()).put("courseType", listType)
                .put("liked", LIKED.getOrDefault(user.mid, new LinkedHashSet<>()).contains(lecture.getLong("id")))
                .put("original_resource", new JSONObject().put("type", "audio")
                        .put("audio", new JSONObject().put("url", server.url() + "/mrd-media/" + lecture.getLong("id") + ".wav")));
    }

    private static Set<Long> ids(JSONObject body, String one, String many) throws JSONException {
        Set<Long> ids = new LinkedHashSet<>();
        if (body.has(one)) {
            ids.add(body.getLong(one));
        }
        JSONArray array = body.optJSONArray(many);
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    private static JSONObject find(JSONArray list, long id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such item");
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }
}
