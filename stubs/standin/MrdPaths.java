/*
 * Stand-in for the server's listening and my-course paths (/base/soldazo/practice/..., lecture likes,
 * book list lectures and booklist/get, course_evaluation/list, user_course_review/list, user_course/list and the
 * course settings): the courses and lectures come from CampPaths' camp-content.json (the trial course once the user was
 * given it; a course's series and their lecture counts from the lectures' "series", and a "复习" series of the lectures
 * the user finished, which user_course_review/list lists),
 * the recent list from the lectures CampPaths keeps of each user; likes and book list lectures are kept here.
 * The two system book lists (BookListPaths) hold the user's liked lectures (type 1) and those the user played,
 * last begun first (type 2); deleting from them cancels the like or takes the lecture off the played list.
 * A lecture's audio is served under /mrd-media/ as silence of its duration (ClassPaths' WAV), so it plays offline.
 * A course's stage evaluations ("evaluations" of the content) open once every lecture of the course up to the
 * evaluation's position is finished; the result that the evaluation's web page reports is kept per user by
 * evaluated(), a test's own call. Each user's course settings (beginner_mode, sent by the settings screen) are kept
 * here; in beginner mode the player plays a lecture's cartoon sound ("learn_cartoons" of the content), served under
 * /mrd-media/cartoon-<lecture id>.wav as silence of its duration, and the lecture page (LecturePaths' parts) shows its
 * cartoon parts: watching the cartoon (23) and its sound (24).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
    /** Per user, the played lectures deleted from the played (type 2) book list. */
    private static final Map<Long, Set<Long>> UNLISTED_PLAYED = new ConcurrentHashMap<>();
    /** Per user, the score of each evaluation whose result the evaluation page reported. */
    private static final Map<Long, Map<Long, Integer>> EVALUATED = new ConcurrentHashMap<>();
    /** Per user and course, the settings sent through user/dynamic/settings/set (conf_key to conf_val). */
    private static final Map<Long, Map<Long, JSONObject>> COURSE_SETTINGS = new ConcurrentHashMap<>();
    private static final String REVIEW = "复习";

    private static AppServer server;
    /** camp-content.json (CampPaths), read once, and its lectures. */
    private static JSONObject content;
    private static JSONArray lectures;

    public static void register(AppServer server) {
        MrdPaths.server = server;
        content = CampPaths.content();
        lectures = content.optJSONArray("lectures");
        server.serveFiles("/mrd-media/", name -> {
            try {
                if (name.startsWith("cartoon-")) {
                    return ClassPaths.silence(cartoon(Long.parseLong(name.replace("cartoon-", "").replace(".wav", "")))
                            .getJSONObject("audio").getInt("duration_secs"));
                }
                long id = Long.parseLong(name.replace(".wav", ""));
                return ClassPaths.silence(find(lectures, id).getJSONObject("original_resource").getInt("duration_secs"));
            } catch (java.io.IOException | RuntimeException | JSONException e) {
                return null;
            }
        });
        server.handle("/base/soldazo/practice/courses/list", (body, user) -> {
            JSONArray courses = content.getJSONArray("courses"), shown = new JSONArray();
            for (int i = 0; i < courses.length(); i++) {
                if (CampPaths.shown(content, user, courses.getJSONObject(i).getLong("id"))) {
                    shown.put(courses.getJSONObject(i));
                }
            }
            return ent(new JSONObject().put("courses", shown));
        });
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
        server.handle("/base/soldazo/practice/lectures/agg", (body, user) -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JSONObject> course = list(lectures, "course", body.getLong("course_id"), user);
            for (JSONObject lecture : course) {
                counts.merge(lecture.optString(body.getString("agg_field")), 1, Integer::sum);
            }
            List<JSONObject> finished = finished(user, body.getLong("course_id"));
            if (!finished.isEmpty()) {
                counts.put(REVIEW, finished.size());
            }
            JSONArray items = new JSONArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                items.put(new JSONObject().put("field_value", count.getKey()).put("count", count.getValue()));
            }
            return ent(new JSONObject().put("agg_items", items).put("total", course.size()));
        });
        // A course's lectures of one series ("" for all), a page from offset.
        server.handle("/base/soldazo/practice/lectures/base_info/list", (body, user) -> {
            List<JSONObject> series = new ArrayList<>();
            for (JSONObject lecture : list(lectures, body.getString("type"), body.optLong("course_id"), user)) {
                if (body.optString("series").isEmpty() || body.getString("series").equals(lecture.optString("series"))) {
                    series.add(lecture);
                }
            }
            int offset = body.optInt("offset"), end = Math.min(series.size(), offset + body.optInt("limit", 99));
            JSONArray page = new JSONArray();
            for (JSONObject lecture : series.subList(Math.min(offset, end), end)) {
                page.put(item(new JSONObject(), lecture, body.getString("type"), user));
            }
            return ent(new JSONObject().put("lectures", page).put("offset", end).put("more", end < series.size())
                    .put("total", series.size()));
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
            if (list.getInt("type") == 2) {
                throw new AppServer.ApiError(-1, "the played list fills itself");
            }
            Set<Long> ids = list.getInt("type") == 1 ? LIKED.computeIfAbsent(user.mid, mid -> new LinkedHashSet<>())
                    : BOOK_LIST_LECTURES.computeIfAbsent(list.getLong("id"), id -> new LinkedHashSet<>());
            for (long id : ids(body, "lecture_id", "lecture_ids")) {
                ids.add(find(lectures, id).getLong("id"));
            }
            list.put("lectureCount", ids.size());
            return new JSONObject();
        });
        server.handle("/base/soldazo/booklist/lecture/delete", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            Set<Long> deleted = ids(body, "lecture_id", "lecture_ids");
            if (list.getInt("type") == 2) {
                UNLISTED_PLAYED.computeIfAbsent(user.mid, mid -> new LinkedHashSet<>()).addAll(deleted);
            } else {
                (list.getInt("type") == 1 ? LIKED.getOrDefault(user.mid, new LinkedHashSet<>())
                        : BOOK_LIST_LECTURES.getOrDefault(list.getLong("id"), new LinkedHashSet<>())).removeAll(deleted);
            }
            list.put("lectureCount", lectureIds(user, list).size());
            return new JSONObject();
        });
        // A lecture dragged to just after another (0: to the top).
        server.handle("/base/soldazo/booklist/lecture/sort", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            List<Long> order = new ArrayList<>(BOOK_LIST_LECTURES.getOrDefault(list.getLong("id"), new LinkedHashSet<>()));
            long moved = body.getLong("lecture_id"), after = body.optLong("after_lecture_id");
            if (!order.remove(moved) || (after != 0 && !order.contains(after))) {
                throw new AppServer.ApiError(-1, "no such lecture in the book list");
            }
            order.add(after == 0 ? 0 : order.indexOf(after) + 1, moved);
            BOOK_LIST_LECTURES.put(list.getLong("id"), new LinkedHashSet<>(order));
            return new JSONObject();
        });
        server.handle("/base/soldazo/booklist/get", (body, user) -> {
            JSONObject list = BookListPaths.list(user, body.getLong("booklist_id"));
            List<Long> ids = lectureIds(user, list);
            int offset = body.optInt("offset"), end = Math.min(ids.size(), offset + body.optInt("limit", 99));
            JSONArray items = new JSONArray();
            for (long id : ids.subList(Math.min(offset, end), end)) {
                items.put(shaped(find(lectures, id), "booklist", user));
            }
            return ent(new JSONObject(list.toString()).put("lectureCount", ids.size()).put("items", items)
                    .put("offset", end).put("more", end < ids.size()));
        });
        // The lectures of the course that the user has finished, as the shelves and the player list them.
        server.handle("/base/soldazo/user_course_review/list", (body, user) -> {
            JSONArray review = new JSONArray();
            for (JSONObject lecture : finished(user, body.getLong("course_id"))) {
                review.put(item(CampPaths.userLecture(user, lecture.getLong("id")).put("status", 4), lecture, "review", user));
            }
            return ent(new JSONObject().put("lectures", review));
        });
        // A course's stage evaluations: open once each lecture up to its position is finished; done once its result came.
        server.handle("/base/soldazo/course_evaluation/list", (body, user) -> {
            long courseId = body.getLong("course_id");
            JSONArray all = content.optJSONArray("evaluations"), evaluations = new JSONArray();
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject evaluation = all.getJSONObject(i);
                if (evaluation.getLong("course_id") != courseId) {
                    continue;
                }
                boolean open = true;
                for (JSONObject lecture : list(lectures, "course", courseId, user)) {
                    if (lecture.getInt("lecture_number") <= evaluation.getInt("position")) {
                        open &= CampPaths.userLecture(user, lecture.getLong("id")).getBoolean("is_study_finish");
                    }
                }
                Integer score = EVALUATED.getOrDefault(user.mid, Map.of()).get(evaluation.getLong("id"));
                evaluations.put(new JSONObject().put("evaluation", evaluation).put("can_evaluation", open)
                        .put("has_finished", score != null).put("score", score != null ? score : 0)
                        .put("percent", score != null ? percent(evaluation.getLong("id"), user, score) : 0)
                        .put("baby_name", user.member.optString("name")));
            }
            return ent(new JSONObject().put("evaluations", evaluations));
        });
        // The user's courses that match the filters sent (levels, course types, category tags), with their settings.
        server.handle("/base/soldazo/user_course/list", (body, user) -> {
            JSONArray courses = content.getJSONArray("courses"), items = new JSONArray();
            JSONObject settings = new JSONObject();
            for (int i = 0; i < courses.length(); i++) {
                JSONObject course = courses.getJSONObject(i);
                if (CampPaths.shown(content, user, course.getLong("id")) && matches(body.optJSONArray("level"), course.get("level"))
                        && matches(body.optJSONArray("course_type"), course.get("course_type"))
                        && anyMatches(body.optJSONArray("category_tags"), course.getJSONArray("category_tags"))) {
                    items.put(new JSONObject().put("course", course).put("owned", CampPaths.owned(user, course.getLong("id")))
                            .put("bought", TrialPaths.bought(user, course.getLong("id"))));
                    JSONArray set = new JSONArray();
                    JSONObject kept = courseSettings(user, course.getLong("id"));
                    for (String key : kept.keySet()) {
                        set.put(new JSONObject().put("conf_key", key).put("conf_val", kept.get(key)));
                    }
                    settings.put(String.valueOf(course.getLong("id")),
                            new JSONObject().put("course_id", course.getLong("id")).put("settings", set));
                }
            }
            return ent(new JSONObject().put("items", items).put("user_course_setting", settings));
        });
        server.handle("/base/soldazo/user/dynamic/settings/set", (body, user) -> {
            long courseId = body.getLong("course_id");
            find(content.getJSONArray("courses"), courseId);
            if (!"beginner_mode".equals(body.getString("conf_key"))) {
                throw new AppServer.ApiError(-1, "no such setting");
            }
            JSONObject kept = COURSE_SETTINGS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>())
                    .computeIfAbsent(courseId, id -> new JSONObject());
            synchronized (kept) {
                kept.put("beginner_mode", body.getString("conf_val"));
            }
            return new JSONObject();
        });
    }

    /** The evaluation's page reports the user's result (a web page outside the app: only a test's own call sets it). */
    public static void evaluated(AppServer.User user, long evaluationId, int score) throws JSONException {
        find(content.getJSONArray("evaluations"), evaluationId);
        EVALUATED.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>()).put(evaluationId, score);
    }

    /** The share (in percent) of the other users with a result of the evaluation whose score is below this one. */
    private static int percent(long evaluationId, AppServer.User user, int score) {
        int others = 0, below = 0;
        for (Map.Entry<Long, Map<Long, Integer>> results : EVALUATED.entrySet()) {
            Integer other = results.getValue().get(evaluationId);
            if (results.getKey() != user.mid && other != null) {
                others++;
                below += other < score ? 1 : 0;
            }
        }
        return others == 0 ? 0 : below * 100 / others;
    }

    /** The user's settings of a course (conf_key to conf_val; the lecture screens read them as user_course_setting). */
    static JSONObject courseSettings(AppServer.User user, long courseId) throws JSONException {
        JSONObject kept = COURSE_SETTINGS.getOrDefault(user.mid, Map.of()).getOrDefault(courseId, new JSONObject());
        synchronized (kept) { // a copy: settings/set may change the kept one while a reply is written
            return new JSONObject(kept.toString());
        }
    }

    /**
     * A lecture's cartoon parts (none without a cartoon), which the lecture page shows in beginner mode: watching the
     * cartoon (23) and its sound (24), both played on /camp/general_media.
     */
    static JSONArray cartoonParts(long lectureId) throws JSONException {
        JSONArray parts = new JSONArray();
        JSONObject cartoon = cartoon(lectureId);
        if (cartoon != null) {
            parts.put(ClassPaths.module(lectureId, 23, "看动画", "play", "/camp/general_media",
                    new JSONObject().put("type", "video").put("video", cartoon.get("audio"))));
            parts.put(ClassPaths.module(lectureId, 24, "动画原音", "play", "/camp/general_media", cartoon));
        }
        return parts;
    }

    /** The course as the user sees it: with a "复习" series once the user has finished a lecture of it. */
    static JSONObject withReview(AppServer.User user, JSONObject course) throws JSONException {
        if (finished(user, course.getLong("id")).isEmpty()) {
            return course;
        }
        JSONObject reviewed = new JSONObject(course.toString());
        reviewed.getJSONArray("series_list").put(REVIEW);
        return reviewed;
    }

    /** The lectures of a course that the user has finished, in the course's order. */
    private static List<JSONObject> finished(AppServer.User user, long courseId) throws JSONException {
        List<JSONObject> finished = new ArrayList<>();
        for (JSONObject lecture : list(lectures, "course", courseId, user)) {
            if (CampPaths.userLecture(user, lecture.getLong("id")).getBoolean("is_study_finish")) {
                finished.add(lecture);
            }
        }
        return finished;
    }

    /** A lecture's cartoon sound, which the player plays in beginner mode, as a typed resource (null: none) served here. */
    private static JSONObject cartoon(long lectureId) throws JSONException {
        JSONArray cartoons = content.optJSONArray("learn_cartoons");
        for (int i = 0; cartoons != null && i < cartoons.length(); i++) {
            if (cartoons.getJSONObject(i).getLong("lecture_id") == lectureId) {
                return new JSONObject().put("type", "audio").put("audio", new JSONObject()
                        .put("url", server.url() + "/mrd-media/cartoon-" + lectureId + ".wav")
                        .put("duration_secs", cartoons.getJSONObject(i).getInt("duration_secs")));
            }
        }
        return null;
    }

    /** Whether a filter (null or empty: none) holds the value. */
    private static boolean matches(JSONArray filter, Object value) throws JSONException {
        for (int i = 0; filter != null && i < filter.length(); i++) {
            if (String.valueOf(filter.get(i)).equals(String.valueOf(value))) {
                return true;
            }
        }
        return filter == null || filter.length() == 0;
    }

    private static boolean anyMatches(JSONArray filter, JSONArray values) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (filter != null && filter.length() > 0 && matches(filter, values.get(i))) {
                return true;
            }
        }
        return filter == null || filter.length() == 0;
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

    /** The lectures of one of the user's book lists: the liked ones, those played (last begun first), or those added. */
    static List<Long> lectureIds(AppServer.User user, JSONObject list) throws JSONException {
        List<Long> ids = new ArrayList<>();
        if (list.getInt("type") == 1) {
            ids.addAll(LIKED.getOrDefault(user.mid, new LinkedHashSet<>()));
        } else if (list.getInt("type") == 2) {
            for (long id : CampPaths.playedLectures(user)) {
                if (!UNLISTED_PLAYED.getOrDefault(user.mid, new LinkedHashSet<>()).contains(id) && has(lectures, id)) {
                    ids.add(0, id);
                }
            }
        } else {
            ids.addAll(BOOK_LIST_LECTURES.getOrDefault(list.getLong("id"), new LinkedHashSet<>()));
        }
        return ids;
    }

    private static boolean has(JSONArray list, long id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == id) {
                return true;
            }
        }
        return false;
    }

    /** A lecture as the player's lists carry it (MrdLectures): into the item, with the user's like and its cartoon sound. */
    private static JSONObject item(JSONObject into, JSONObject lecture, String listType, AppServer.User user) throws JSONException {
        JSONObject shaped = shaped(lecture, listType, user);
        return into.put("lecture", shaped).put("liked", shaped.getBoolean("liked"))
                .put("learn_cartoons", cartoon(lecture.getLong("id")));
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
