/*
 * Stand-in for the server's trial-class prepare lecture: the trial course screen's parents' item asks
 * lecture/get_with_course/id for it; it is answered from expclass-content.json beside this file with its course from
 * camp-content.json, and every other lecture by the path's own handler (LecturePaths).
 */
package standin;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpClassPaths {
    private static final String LECTURE_WITH_COURSE = "/base/soldazo/lecture/get_with_course/id";

    public static void register(AppServer server) {
        JSONObject prepare = load().optJSONObject("prepare_lecture");
        AppServer.Handler lectures = server.handler(LECTURE_WITH_COURSE);
        server.handle(LECTURE_WITH_COURSE, (body, user) -> {
            if (body.getLong("lecture_id") != prepare.getLong("id")) {
                return lectures.handle(body, user);
            }
            return new JSONObject().put("ent", new JSONObject()
                    .put("user_lecture", new JSONObject().put("lecture", prepare).put("owned", true).put("status", 4))
                    .put("user_course", new JSONObject().put("course", course(prepare.getLong("course_id"))).put("course_start_at", 0))
                    .put("user_course_setting", new JSONObject()));
        });
    }

    private static JSONObject course(long id) throws JSONException {
        JSONArray courses = CampPaths.content().getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getLong("id") == id) {
                return courses.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such course");
    }

    /** expclass-content.json from the class path (beside this class), else from stubs/standin under the working folder. */
    private static JSONObject load() {
        return AppServer.content("expclass-content.json");
    }
}
