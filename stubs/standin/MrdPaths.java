/*
 * Stand-in for the server's listening and my-course paths (/base/soldazo/practice/...,
 * course_evaluation/list): the courses and lectures come from CampPaths' camp-content.json.
 * Only course play lists are answered; the liked and recent lists need what CampPaths keeps of each user.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MrdPaths {
    public static void register(AppServer server) {
        JSONObject content = CampPaths.content();
        server.handle("/base/soldazo/practice/courses/list", (body, user) ->
                ent(new JSONObject().put("courses", content.getJSONArray("courses"))));
        server.handle("/base/soldazo/practice/lectures/list", (body, user) -> {
            String type = body.getString("type");
            if (!"course".equals(type)) {
                throw new AppServer.ApiError(-1, "no such list");
            }
            long courseId = body.optLong("course_id"), since = body.optLong("since_lecture_id");
            boolean afterSince = body.optBoolean("exclude_since_lecture_id") && since > 0;
            JSONArray lectures = content.getJSONArray("lectures"), page = new JSONArray();
            boolean passed = !afterSince;
            for (int i = 0; i < lectures.length(); i++) {
                JSONObject lecture = lectures.getJSONObject(i);
                if (lecture.getLong("course_id") == courseId && passed) {
                    page.put(userLecture(lecture, type));
                }
                passed |= lecture.getLong("id") == since;
            }
            return ent(new JSONObject().put("lectures", page).put("more", false));
        });
        // The content holds no stage evaluations: each course's list is empty.
        server.handle("/base/soldazo/course_evaluation/list", (body, user) ->
                ent(new JSONObject().put("evaluations", new JSONArray())));
    }

    /** A lecture as the lists carry it: its audio as a typed resource, and the list it was taken from. */
    private static JSONObject userLecture(JSONObject lecture, String listType) throws JSONException {
        JSONObject audio = lecture.getJSONObject("original_resource");
        JSONObject shaped = new JSONObject(lecture.toString()).put("courseType", listType).put("original_resource",
                new JSONObject().put("type", "audio").put("audio", new JSONObject().put("url", audio.getString("url"))));
        return new JSONObject().put("lecture", shaped).put("owned", true);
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
