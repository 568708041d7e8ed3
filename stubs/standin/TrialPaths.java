/*
 * Stand-in for the server's trial course claim (the offer screen's "get now"): the pre-check answers whether the
 * account may still claim the package, and the free order gives it once per account. The package is the trial course
 * (the course_type 2 course of camp-content.json, with its lectures there), which the user's course list then holds
 * (CampPaths). The courses a user bought are kept here too; nothing in the app pays (OrderPaths answers unpaid), so
 * only a test's own call (buy) gives one.
 */
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrialPaths {
    /** The packages given to each account, by member id. */
    static final Map<Long, Set<Long>> GIVEN = new ConcurrentHashMap<>();
    /** The camp courses (other than the trial course) bought by each account, by member id. */
    private static final Map<Long, Set<Long>> BOUGHT = new ConcurrentHashMap<>();

    /** The trial course: the course_type 2 course of the content, read once. */
    private static final JSONObject TRIAL_COURSE = trialCourse(CampPaths.content().optJSONArray("courses"));

    /** The trial course of the content, if the user was given a package. */
    static JSONObject course(AppServer.User user) {
        return given(user).isEmpty() ? null : TRIAL_COURSE;
    }

    private static JSONObject trialCourse(JSONArray courses) {
        for (int i = 0; i < courses.length(); i++) {
            if (courses.optJSONObject(i).optInt("course_type") == 2) {
                return courses.optJSONObject(i);
            }
        }
        return null;
    }

    /** Whether the user got that course through the free order or bought it (buy). */
    static boolean bought(AppServer.User user, long courseId) throws org.json.JSONException {
        JSONObject trial = course(user);
        return trial != null && trial.getLong("id") == courseId || boughtCourses(user).contains(courseId);
    }

    /** Whether the user bought a course other than the trial course (which is free). */
    static boolean boughtBeyondTrial(AppServer.User user) {
        return !boughtCourses(user).isEmpty();
    }

    /** A camp course bought by the user, as a payment would record it; only a test's own call makes one. */
    public static void buy(AppServer.User user, long courseId) throws org.json.JSONException {
        JSONArray courses = CampPaths.content().getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getLong("id") == courseId && courses.getJSONObject(i).getInt("course_type") != 2) {
                BOUGHT.computeIfAbsent(user.mid, mid -> ConcurrentHashMap.newKeySet()).add(courseId);
                return;
            }
        }
        throw new IllegalArgumentException("no camp course " + courseId + " to buy (the free order gives the trial course)");
    }

    public static void register(AppServer server) {
        server.handle("/base/soldazo/order/precheck", (body, user) -> new JSONObject().put("ent",
                new JSONObject().put("result", given(user).contains(body.getLong("package_id")) ? 1 : 0)));
        server.handle("/financeklapi/saleorder/order/give", (body, user) -> {
            if (!given(user).add(body.getLong("package_id"))) {
                throw new AppServer.ApiError(-1, "already claimed");
            }
            return new JSONObject();
        });
    }

    private static Set<Long> boughtCourses(AppServer.User user) {
        return BOUGHT.getOrDefault(user.mid, Set.of());
    }

    private static Set<Long> given(AppServer.User user) {
        return GIVEN.computeIfAbsent(user.mid, mid -> ConcurrentHashMap.newKeySet());
    }
}
