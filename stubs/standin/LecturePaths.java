/*
 * Stand-in for the server's lecture and course-detail paths that the lecture detail and trial course screens call
 * (/base/soldazo/lecture/..., user_course/detail): lectures and courses come from camp-content.json (CampPaths), and
 * each lecture's study, progress and lock state from what the user reported through CampPaths' study paths; its class
 * parts (guide with questions, related lectures, phonics video) from ClassPaths, its PK-song parts from SongPaths, its
 * cartoon parts (shown in beginner mode) from MrdPaths; the
 * lecture reply's activity_info (a won day) from WinningPaths. The progress that a part reports (modules/progress_report,
 * e.g. the sing-song's) is kept per user and part and comes back as that part's cur_progress.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturePaths {
    /** Per user: the progress that each lecture part (by module id) reported, the highest kept. */
    private static final Map<Long, Map<Long, Integer>> PROGRESS = new ConcurrentHashMap<>();
    /** Lecture detail module type of the original text ("原文"), played by the voice or video class screen. */
    private static final int MODULE_ORIGIN = 10;

    public static void register(AppServer server) {
        JSONObject content = CampPaths.content();
        server.handle("/base/soldazo/lecture/get_with_course/id", (body, user) -> {
            JSONObject userLecture = userLecture(content, user, body.getLong("lecture_id"));
            userLecture.put("status", status(content, user, body.getLong("lecture_id")));
            JSONObject course = course(content, userLecture.getJSONObject("lecture").getLong("course_id"));
            return ent(new JSONObject().put("user_lecture", userLecture)
                    .put("user_course", new JSONObject().put("course", course).put("course_start_at", 0))
                    .put("user_course_setting", MrdPaths.courseSettings(user, course.getLong("id")))
                    .put("activity_info", WinningPaths.activityInfo(user)));
        });
        server.handle("/base/soldazo/lecture/modules/list", (body, user) -> {
            long id = body.getLong("lecture_id");
            JSONObject userLecture = userLecture(content, user, id);
            JSONArray modules = new JSONArray();
            if (userLecture.getJSONObject("lecture").has("original_resource")) {
                modules.put(new JSONObject().put("id", id * 100 + MODULE_ORIGIN).put("lecture_id", id)
                        .put("m_name", "原文").put("m_type", MODULE_ORIGIN).put("unLock", true)
                        .put("cur_progress", userLecture.getInt("studyed_rate"))
                        .put("conf", new JSONObject().put("router_conf", new JSONObject().put("action", "play"))));
            }
            JSONArray classModules = ClassPaths.modules(id);
            for (int i = 0; i < classModules.length(); i++) {
                modules.put(classModules.get(i));
            }
            JSONArray songParts = SongPaths.parts(user, id);
            for (int i = 0; i < songParts.length(); i++) {
                modules.put(songParts.get(i));
            }
            JSONArray cartoonParts = MrdPaths.cartoonParts(id);
            for (int i = 0; i < cartoonParts.length(); i++) {
                modules.put(cartoonParts.get(i));
            }
            if (KetPaths.sentenceModule(id) != null) {
                modules.put(KetPaths.sentenceModule(id));
            }
            Map<Long, Integer> reported = PROGRESS.getOrDefault(user.mid, Map.of());
            for (int i = 0; i < modules.length(); i++) {
                if (reported.containsKey(modules.getJSONObject(i).getLong("id"))) {
                    modules.getJSONObject(i).put("cur_progress", reported.get(modules.getJSONObject(i).getLong("id")));
                }
            }
            return ent(new JSONObject().put("modules", modules));
        });
        server.handle("/base/soldazo/lecture/modules/progress_report", (body, user) -> {
            JSONArray modules = server.handler("/base/soldazo/lecture/modules/list").handle(body, user)
                    .getJSONObject("ent").getJSONArray("modules");
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.getJSONObject(i);
                if (module.getLong("id") == body.getLong("module_id") && module.getInt("m_type") == body.getInt("m_type")) {
                    PROGRESS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>())
                            .merge(module.getLong("id"), Math.max(0, Math.min(100, body.getInt("progress"))), Math::max);
                    return new JSONObject();
                }
            }
            throw new AppServer.ApiError(-1, "no such lecture part");
        });
        server.handle("/base/soldazo/user_course/detail", (body, user) -> {
            long courseId = body.getLong("course_id");
            JSONObject course = course(content, courseId);
            // a series of the course lists its own lectures; no series (or another tab's name) lists them all
            String series = course.optJSONArray("series_list") != null && course.getJSONArray("series_list").toString()
                    .contains("\"" + body.optString("series") + "\"") ? body.optString("series") : null;
            JSONArray lectures = content.getJSONArray("lectures"), userLectures = new JSONArray();
            boolean previousFinished = true;
            for (int i = 0; i < lectures.length(); i++) {
                if (lectures.getJSONObject(i).getLong("course_id") == courseId
                        && (series == null || series.equals(lectures.getJSONObject(i).optString("series")))) {
                    JSONObject userLecture = userLecture(content, user, lectures.getJSONObject(i).getLong("id"));
                    // a lecture opens once the one before it is finished
                    userLectures.put(userLecture.put("status", previousFinished ? 4 : 3));
                    previousFinished = userLecture.getBoolean("is_study_finish");
                }
            }
            return ent(new JSONObject().put("user_lectures", userLectures)
                    .put("user_course", new JSONObject().put("course", course).put("course_start_at", 0)
                            .put("owned", true).put("bought", TrialPaths.bought(user, courseId))
                            .put("courseType", course.getInt("course_type"))));
        });
    }

    /** CampPaths' view of the user's study, with the resource in the form the players read ({type, audio}). */
    private static JSONObject userLecture(JSONObject content, AppServer.User user, long id) throws JSONException {
        JSONObject userLecture = CampPaths.userLecture(user, id);
        JSONObject lecture = new JSONObject(userLecture.getJSONObject("lecture").toString());
        JSONObject origin = lecture.optJSONObject("original_resource");
        if (origin != null) {
            lecture.put("original_resource", new JSONObject().put("type", "audio").put("audio", origin));
        }
        ClassPaths.addGuide(lecture);
        return userLecture.put("lecture", lecture);
    }

    /** As user_course/detail: 4 (open) when the lecture before it in its course is finished or there is none, else 3. */
    private static int status(JSONObject content, AppServer.User user, long id) throws JSONException {
        JSONArray lectures = content.getJSONArray("lectures");
        long courseId = userLecture(content, user, id).getJSONObject("lecture").getLong("course_id");
        boolean previousFinished = true;
        for (int i = 0; i < lectures.length(); i++) {
            JSONObject lecture = lectures.getJSONObject(i);
            if (lecture.getLong("id") == id) {
                break;
            }
            if (lecture.getLong("course_id") == courseId) {
                previousFinished = userLecture(content, user, lecture.getLong("id")).getBoolean("is_study_finish");
            }
        }
        return previousFinished ? 4 : 3;
    }

    private static JSONObject course(JSONObject content, long id) throws JSONException {
        JSONArray courses = content.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getLong("id") == id) {
                return courses.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such course");
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }
}
