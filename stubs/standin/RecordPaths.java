/*
 * Stand-in for the server's reading record paths (/base/soldazo/readrecord/..., bookshelf/lecture/list,
 * user_reading/statistics, learn_duration/trend): the calendar of study days, the books read and their study time in a
 * range of days, the shelf of books read and the reading totals, all worked out from the study that CampPaths holds; the
 * my-info page's learning trend from the study time each user reported per day. The listening time and books are those
 * of the plays that the listening player reported (source "practice", kept per lecture by CampPaths).
 */
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordPaths {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    public static void register(AppServer server) {
        // The my-info page's trend: the minutes of study (a begun minute counted whole) on each day of [day_from, day_to]
        // of the page's owner (uid) and, on another's page, of the viewer too, each series named by member id; another's
        // is shown unless the owner hid the learning data (privacy id 1).
        server.handle("/base/soldazo/learn_duration/trend", (body, user) -> {
            AppServer.User owner = server.user(body.getLong("uid"));
            if (owner == null) {
                throw new AppServer.ApiError(-404, "no such user");
            }
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate day = day(body.getInt("day_from")); !day.isAfter(day(body.getInt("day_to"))); day = day.plusDays(1)) {
                days.add(day);
            }
            JSONArray axis = new JSONArray(), series = new JSONArray();
            days.forEach(day -> axis.put(day.format(DAY)));
            for (AppServer.User one : owner == user ? List.of(owner) : List.of(owner, user)) {
                Map<LocalDate, Integer> seconds = CampPaths.daySeconds(one);
                JSONArray minutes = new JSONArray();
                int total = 0;
                for (LocalDate day : days) {
                    int dayMinutes = (seconds.getOrDefault(day, 0) + 59) / 60;
                    minutes.put(dayMinutes);
                    total += dayMinutes;
                }
                series.put(new JSONObject().put("name", String.valueOf(one.mid)).put("total", total).put("data", minutes));
            }
            boolean visible = owner == user || FeedbackPaths.shown(owner, 1);
            JSONObject trend = new JSONObject().put("visible", visible);
            return ent(visible ? trend.put("trend_data", new JSONObject().put("x_axis", axis).put("series", series)) : trend);
        });
        server.handle("/base/soldazo/readrecord/learn_calendar", (body, user) -> {
            JSONArray range = body.getJSONArray("days_range"), calendar = new JSONArray();
            Set<LocalDate> days = inCategory(body) ? CampPaths.studyDays(user) : Set.of();
            for (LocalDate day = day(range.getInt(0)); !day.isAfter(day(range.getInt(1))); day = day.plusDays(1)) {
                calendar.put(new JSONObject().put("date_day", Integer.parseInt(day.format(DAY)))
                        .put("has_learned", days.contains(day)));
            }
            return ent(new JSONObject().put("learn_days", days.size()).put("calendar", calendar));
        });
        server.handle("/base/soldazo/readrecord/learn_info", (body, user) -> {
            Set<Long> ids = lectures(user, body);
            JSONArray lectures = new JSONArray(), books = new JSONArray(), page = new JSONArray();
            int duration = 0, practice = 0, words = 0;
            for (long id : ids) {
                JSONObject lecture = CampPaths.userLecture(user, id).getJSONObject("lecture");
                JSONObject study = CampPaths.studies(user).get(id);
                duration += study.optInt("duration");
                practice += study.optInt("practice_duration");
                words += lecture.getInt("new_words");
                lectures.put(new JSONObject().put("id", id).put("source", "soldazo")
                        .put("front_picture", lecture.getJSONObject("front_picture")));
                if (study.optInt("practice_duration") > 0) {
                    books.put(new JSONObject().put("name", lecture.getString("name")).put("source", "soldazo"));
                }
            }
            boolean course = "course".equals(body.getString("scene_type"));
            JSONArray list = course ? lectures : books;
            int offset = body.getInt("offset"), end = Math.min(list.length(), offset + body.getInt("limit"));
            for (int i = offset; i < end; i++) {
                page.put(list.get(i));
            }
            return ent(new JSONObject().put("learn_duration", duration).put("read_num", ids.size()).put("word_num", words)
                    .put("practice_duration", practice).put(course ? "lecture_list" : "practice_book_infos", page)
                    .put("offset", end).put("more", end < list.length()));
        });
        server.handle("/base/soldazo/user_reading/statistics", (body, user) -> {
            boolean en = body.getBoolean("is_en"); // the content's books are all English
            Map<Long, JSONObject> studies = CampPaths.studies(user);
            long vocabulary = 0, duration = 0;
            for (Map.Entry<Long, JSONObject> study : studies.entrySet()) {
                vocabulary += CampPaths.userLecture(user, study.getKey()).getJSONObject("lecture").getInt("vocabulary");
                duration += study.getValue().optInt("duration");
            }
            return ent(new JSONObject().put("book_cnt", en ? studies.size() : 0).put("vocabulary_cnt", en ? vocabulary : 0)
                    .put("read_day_cnt", en ? CampPaths.studyDays(user).size() : 0).put("read_duration", en ? duration : 0)
                    .put("moerduo_duration", en ? listening(user) : 0));
        });
        server.handle("/base/soldazo/bookshelf/lecture/list", (body, user) -> {
            JSONArray items = new JSONArray();
            Long[] ids = inCategory(body) ? CampPaths.studies(user).keySet().toArray(new Long[0]) : new Long[0];
            int offset = body.getInt("offset"), end = Math.min(ids.length, offset + body.getInt("limit"));
            for (int i = offset; i < end; i++) {
                items.put(CampPaths.userLecture(user, ids[i]));
            }
            return ent(new JSONObject().put("items", items).put("offset", end).put("more", end < ids.length)
                    .put("total", ids.length));
        });
    }

    /** The seconds the listening player reported of all the user's lectures (CampPaths' statistics and UserPaths' overview too). */
    static int listening(AppServer.User user) {
        int listening = 0;
        for (JSONObject study : CampPaths.studies(user).values()) {
            listening += study.optInt("practice_duration");
        }
        return listening;
    }

    /** The lectures studied on the days of body's days_range [first, last], in the category asked for. */
    private static Set<Long> lectures(AppServer.User user, JSONObject body) throws JSONException {
        Set<Long> ids = new LinkedHashSet<>();
        JSONArray range = body.getJSONArray("days_range");
        LocalDate first = day(range.getInt(0)), last = day(range.getInt(1));
        for (Map.Entry<LocalDate, Set<Long>> entry : CampPaths.dayLectures(user).entrySet()) {
            if (inCategory(body) && !entry.getKey().isBefore(first) && !entry.getKey().isAfter(last)) {
                ids.addAll(entry.getValue());
            }
        }
        return ids;
    }

    /** No category_tags means all; else the tag must be the content's language (category1). */
    private static boolean inCategory(JSONObject body) throws JSONException {
        JSONArray tags = body.optJSONArray("category_tags");
        JSONArray languages = CampPaths.content().getJSONArray("category1");
        for (int i = 0; tags != null && i < languages.length(); i++) {
            if (languages.getString(i).equals(tags.getString(0))) {
                return true;
            }
        }
        return tags == null;
    }

    private static LocalDate day(int yyyyMMdd) {
        return LocalDate.parse(String.valueOf(yyyyMMdd), DAY);
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }
}
