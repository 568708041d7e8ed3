/*
 * Stand-in for the server's trial-class prepare paths: the trial course screen's parents' item asks
 * lecture/get_with_course/id for the prepare lecture; it is answered from expclass-content.json beside this file with
 * its course from camp-content.json, and every other lecture by the path's own handler (LecturePaths); the prepare
 * lecture's study is kept here, the rest goes to CampPaths. The prepare screen's rows: a token for the mini program's
 * live booking (uid_token/get), an auth code for the subscription (authcode/get), the calendar of the user's trial
 * course (its lectures one a day, an .ics file served under /trial-calendar/), the preparation's progress with its
 * stars, and the mini-program URL scheme that a phone without WeChat shows as a QR code (generatescheme).
 */
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpClassPaths {
    private static final String LECTURE_WITH_COURSE = "/base/soldazo/lecture/get_with_course/id";
    private static final String BEGIN_STUDYING = "/base/soldazo/user_lecture/begin_studying";
    private static final String STUDY_REPORT = "/base/soldazo/user_lecture_study/report";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Each user's calendar key (the .ics file's name), and the users who fetched their calendar file. */
    private static final Map<Long, String> CALENDAR_KEYS = new ConcurrentHashMap<>();
    private static final Set<Long> CALENDAR_FETCHED = ConcurrentHashMap.newKeySet();
    /** The users who began or reported study of the prepare lecture (its guide video). */
    private static final Set<Long> GUIDE_STUDIED = ConcurrentHashMap.newKeySet();

    public static void register(AppServer server) {
        JSONObject content = load();
        JSONObject prepare = content.optJSONObject("prepare_lecture");
        AppServer.Handler lectures = server.handler(LECTURE_WITH_COURSE);
        server.handle(LECTURE_WITH_COURSE, (body, user) -> {
            if (body.getLong("lecture_id") != prepare.getLong("id")) {
                return lectures.handle(body, user);
            }
            return new JSONObject().put("ent", new JSONObject()
                    .put("user_lecture", new JSONObject().put("lecture", prepare).put("owned", true).put("status", 4))
                    .put("user_course", new JSONObject().put("course", course(prepare.getLong("course_id"))).put("course_start_at", 0))
                    .put("user_course_setting", MrdPaths.courseSettings(user, prepare.getLong("course_id"))));
        });
        AppServer.Handler begin = server.handler(BEGIN_STUDYING), report = server.handler(STUDY_REPORT);
        server.handle(BEGIN_STUDYING, (body, user) -> {
            if (body.getLong("lecture_id") != prepare.getLong("id")) {
                return begin.handle(body, user);
            }
            GUIDE_STUDIED.add(user.mid);
            return new JSONObject();
        });
        server.handle(STUDY_REPORT, (body, user) -> {
            if (body.getJSONObject("lecture_info").getLong("lecture_id") != prepare.getLong("id")) {
                return report.handle(body, user);
            }
            GUIDE_STUDIED.add(user.mid);
            return new JSONObject();
        });
        server.handle("/base/soldazo/uid_token/get", (body, user) -> ent(new JSONObject().put("soldazo_token", key())));
        server.handle("/baseapi/base/account/authcode/get", (body, user) -> ent(new JSONObject().put("code", key())));
        // The calendar of the trial course, for a user who was given it (none, and the row hides, for any other).
        server.handle("/base/soldazo/trial_course_calendar_url/get", (body, user) -> ent(new JSONObject().put("calendar_url",
                TrialPaths.course(user) == null ? ""
                        : server.url() + "/trial-calendar/" + CALENDAR_KEYS.computeIfAbsent(user.mid, mid -> key()) + ".ics")));
        server.serveFiles("/trial-calendar/", name -> {
            for (Map.Entry<Long, String> entry : CALENDAR_KEYS.entrySet()) {
                if (name.equals(entry.getValue() + ".ics")) {
                    CALENDAR_FETCHED.add(entry.getKey());
                    return calendar(server.user(entry.getKey()));
                }
            }
            return null;
        });
        // The preparation's steps: the guide and the calendar are done here; the live booking, the official account and
        // the teacher are done in WeChat, which the stand-in does not see. Each step done gives the content's stars.
        server.handle("/base/soldazo/user_lecture_prepare/progress", (body, user) -> {
            boolean guide = GUIDE_STUDIED.contains(user.mid), calendar = CALENDAR_FETCHED.contains(user.mid);
            int stars = content.getInt("prepare_item_stars");
            return ent(new JSONObject().put("has_studied_guide", guide).put("has_booked_livecast", false)
                    .put("has_subscribe_official_account", false).put("has_subscribe_calendar", calendar)
                    .put("has_added_teacher", false).put("item_stars", stars)
                    .put("total_stars", stars * ((guide ? 1 : 0) + (calendar ? 1 : 0))));
        });
        // WeChat's plain URL scheme of the mini program page that the request names, with its query.
        server.handle("/base/wechatrobot/minprogram/generatescheme", (body, user) -> {
            StringBuilder link = new StringBuilder("weixin://dl/business/?appid=").append(encode(body.getString("appid")))
                    .append("&path=").append(encode(body.getString("path")));
            if (!body.optString("query").isEmpty()) {
                link.append("&query=").append(encode(body.getString("query")));
            }
            link.append("&env_version=").append(encode(body.optString("env_version", "release")));
            return ent(new JSONObject().put("openlink", link.toString()));
        });
    }

    /** An iCalendar file of the user's trial course: its lectures, one a day from tomorrow, as all-day events. */
    private static byte[] calendar(AppServer.User user) {
        try {
            JSONObject course = TrialPaths.course(user);
            JSONArray lectures = CampPaths.content().getJSONArray("lectures");
            StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//standin//trial course//EN\r\n");
            LocalDate day = LocalDate.now();
            for (int i = 0; course != null && i < lectures.length(); i++) {
                JSONObject lecture = lectures.getJSONObject(i);
                if (lecture.getLong("course_id") == course.getLong("id")) {
                    day = day.plusDays(1);
                    ics.append("BEGIN:VEVENT\r\nUID:").append(user.mid).append('-').append(lecture.getLong("id"))
                            .append("@standin\r\nDTSTART;VALUE=DATE:").append(day.format(DateTimeFormatter.BASIC_ISO_DATE))
                            .append("\r\nSUMMARY:").append(course.getString("name")).append(' ')
                            .append(lecture.optString("alias_name")).append(": ").append(lecture.getString("name"))
                            .append("\r\nEND:VEVENT\r\n");
                }
            }
            return ics.append("END:VCALENDAR\r\n").toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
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
