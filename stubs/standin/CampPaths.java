/*
 * Stand-in for the server's reading-camp paths that the main and home screens and their first screens call
 * (/base/soldazo/...): the content (courses, lectures, medals, teacher, page config) comes from camp-content.json
 * beside this file; what each user sends (study reports, settings, certificates and their pictures) is kept in memory,
 * and the statistics, recommendations, medals and certificates are worked out from that.
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampPaths {
    private static final Map<Long, Progress> PROGRESS = new ConcurrentHashMap<>();
    private static final Map<Long, AppServer.User> USERS = new ConcurrentHashMap<>();
    /** The pictures html2img/get made (uri, url and the page drawn), by uri. */
    private static final Map<String, JSONObject> SNAPSHOTS = new ConcurrentHashMap<>();
    private static int nextCertId = 1;
    private static final String RANK_CERT = "activity_max_rank";

    /** What one user has sent: lectures begun with their reported study, days of study, settings, certificates. */
    private static class Progress {
        final Map<Long, JSONObject> lectures = new LinkedHashMap<>();
        final Set<LocalDate> days = new HashSet<>();
        final Map<LocalDate, Set<Long>> dayLectures = new LinkedHashMap<>();
        final Map<LocalDate, Integer> daySeconds = new LinkedHashMap<>();
        final Set<Integer> shownMedals = new HashSet<>();
        final JSONObject settings = new JSONObject();
        /** The word plan (new and review word counts) by course_id. */
        final Map<Long, JSONObject> plans = new ConcurrentHashMap<>();
        final List<JSONObject> certs = new ArrayList<>();
        long studyingLectureId;
        /** A lecture studied outside the camp content (e.g. a KET lecture), set by setStudyingLecture. */
        JSONObject otherLecture;
    }

    /** The user now studies a lecture of another server area (its id, course_id and name), until begin_studying. */
    public static void setStudyingLecture(AppServer.User user, JSONObject lecture) {
        progress(user).otherLecture = lecture;
    }

    public static void register(AppServer server) {
        JSONObject content = load();
        servePackageMap(server, content);
        server.handle("/base/soldazo/user_lecture/begin_studying", (body, user) -> {
            JSONObject lecture = lecture(content, body.getLong("lecture_id"));
            Progress progress = progress(user);
            JSONObject study = progress.lectures.computeIfAbsent(lecture.getLong("id"), id -> new JSONObject());
            study.put("study_count", study.optInt("study_count") + 1);
            progress.studyingLectureId = lecture.getLong("id");
            progress.otherLecture = null;
            progress.days.add(LocalDate.now());
            progress.dayLectures.computeIfAbsent(LocalDate.now(), d -> new HashSet<>()).add(lecture.getLong("id"));
            return new JSONObject();
        });
        server.handle("/base/soldazo/user_lecture_study/report", (body, user) -> {
            JSONObject info = body.getJSONObject("lecture_info");
            lecture(content, info.getLong("lecture_id"));
            Progress progress = progress(user);
            JSONObject study = progress.lectures.computeIfAbsent(info.getLong("lecture_id"), id -> new JSONObject());
            study.put("duration", study.optInt("duration") + info.optInt("duration")).put("play_pos", info.optInt("play_pos"));
            if ("practice".equals(body.optString("source"))) { // the listening player's plays (RecordPaths' listening time)
                study.put("practice_duration", study.optInt("practice_duration") + info.optInt("duration"));
            }
            progress.days.add(LocalDate.now());
            progress.dayLectures.computeIfAbsent(LocalDate.now(), d -> new HashSet<>()).add(info.getLong("lecture_id"));
            progress.daySeconds.merge(LocalDate.now(), info.optInt("duration"), Integer::sum);
            return new JSONObject();
        });
        server.handle("/base/soldazo/user_settings/set", (body, user) -> {
            // the word plan comes with its course_id and is kept for that course
            JSONObject settings = body.has("course_id") ? settings(user, body.getLong("course_id")) : progress(user).settings;
            for (String key : new String[] {"use_interaction", "user_memory_target_new_num", "user_memory_target_recall_num"}) {
                if (body.has(key)) {
                    settings.put(key, body.get(key));
                }
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/main_page/config/get", (body, user) -> {
            JSONObject config = new JSONObject(content.getJSONObject("main_page_config").toString());
            JSONObject settings = progress(user).settings;
            config.put("use_interaction", settings.optInt("use_interaction", 1) == 1); // the app sends 1 on, 2 off
            config.put("user_memory_target_recall_num", settings.optInt("user_memory_target_recall_num", 10));
            config.put("user_memory_target_new_num", settings.optInt("user_memory_target_new_num", 5));
            return ent(config);
        });
        server.handle("/base/soldazo/user_study/statistics", (body, user) -> ent(statistics(user)));
        server.handle("/base/soldazo/activity/win/main_info", (body, user) -> {
            Progress progress = progress(user);
            boolean missedToday = !progress.days.contains(LocalDate.now())
                    && progress.days.contains(LocalDate.now().minusDays(1));
            return ent(new JSONObject().put("use_win_keep", missedToday)
                    .put("remain_win_keep_cnt", content.getInt("win_keep_count")).put("tip_text", ""));
        });
        server.handle("/base/soldazo/user_studying_lecture/get", (body, user) -> {
            long id = progress(user).studyingLectureId;
            return ent(userLecture(content, progress(user), id != 0 ? id : content.getLong("free_lecture_id")));
        });
        server.handle("/base/soldazo/user_recommend/list", (body, user) -> {
            Progress progress = progress(user);
            JSONArray newLectures = new JSONArray(), reviewLectures = new JSONArray(), userCourses = new JSONArray();
            JSONArray lectures = content.getJSONArray("lectures");
            for (int i = 0; i < lectures.length(); i++) {
                long id = lectures.getJSONObject(i).getLong("id");
                if (shown(content, user, lectures.getJSONObject(i).getLong("course_id"))) {
                    (progress.lectures.containsKey(id) ? reviewLectures : newLectures).put(userLecture(content, progress, id));
                }
            }
            JSONArray courses = new JSONArray(), contentCourses = content.getJSONArray("courses");
            for (int i = 0; i < contentCourses.length(); i++) {
                JSONObject course = contentCourses.getJSONObject(i);
                int[] rate = courseRate(content, progress, course.getLong("id"));
                // got through the free order (order/give): the one way a course is bought here
                boolean bought = TrialPaths.bought(user, course.getLong("id"));
                if (shown(content, user, course.getLong("id"))) {
                    courses.put(MrdPaths.withReview(user, course)); // its "复习" series once a lecture is finished
                }
                if (bought || rate[1] > 0) {
                    userCourses.put(new JSONObject().put("course", course).put("owned", true).put("bought", bought)
                            .put("studyed_rate", rate[0]).put("studying_lecture_id", progress.studyingLectureId));
                }
            }
            JSONObject coursesList = new JSONObject().put("courses", courses).put("user_courses", userCourses);
            int level = KetPaths.reportedLevel(user,
                    progress.studyingLectureId == 0 ? 1 : lecture(content, progress.studyingLectureId).getInt("level"));
            if (progress.otherLecture != null) {
                coursesList.put("user_studying_lecture", new JSONObject().put("lecture", progress.otherLecture).put("owned", true));
            } else if (progress.studyingLectureId != 0) {
                coursesList.put("user_studying_lecture", userLecture(content, progress, progress.studyingLectureId));
            } else if (level > 0) { // none begun yet: the one to study next
                coursesList.put("user_studying_lecture", userLecture(content, progress, nextLecture(content, level)));
            }
            return ent(new JSONObject().put("user_info", new JSONObject().put("user_level", level))
                    .put("recommend_list", new JSONObject().put("is_show_recommend", true)
                            .put("new_lectures", newLectures).put("review_lectures", reviewLectures))
                    .put("courses_list", coursesList));
        });
        // One course with the user's standing in it (a course certificate takes its level): bought only if given (TrialPaths).
        server.handle("/base/soldazo/course/get/id", (body, user) -> {
            long courseId = body.getLong("course_id");
            int[] rate = courseRate(content, progress(user), courseId);
            return ent(new JSONObject().put("course", find(content.getJSONArray("courses"), courseId, "no such course"))
                    .put("bought", TrialPaths.bought(user, courseId)).put("owned", owned(user, courseId)).put("studyed_rate", rate[0])
                    .put("studying_lecture_id", progress(user).studyingLectureId).put("course_start_at", 0));
        });
        server.handle("/base/soldazo/course_category_tags/list", (body, user) -> ent(new JSONObject()
                .put("category_no1", content.getJSONArray("category1")).put("category_no2", content.getJSONArray("category2"))));
        server.handle("/base/soldazo/user_medals/get", (body, user) -> ent(new JSONObject()
                .put("user_medals", medals(content, progress(user), false))));
        server.handle("/base/soldazo/user_medals/to_show", (body, user) -> {
            Progress progress = progress(user);
            JSONArray toShow = medals(content, progress, true);
            JSONArray all = medals(content, progress, false);
            int owned = 0;
            for (int i = 0; i < all.length(); i++) {
                owned += all.getJSONObject(i).getBoolean("owned") ? 1 : 0;
            }
            for (int i = 0; i < toShow.length(); i++) {
                progress.shownMedals.add(toShow.getJSONObject(i).getJSONObject("medal").getInt("medal_id"));
            }
            return ent(new JSONObject().put("to_show_medals", toShow).put("owned_medals_number", owned));
        });
        server.handle("/base/soldazo/teacher_dynamic_qrcode/get", (body, user) -> ent(
                new JSONObject(content.getJSONObject("teacher").toString()).put("student_fuzzy_phone",
                        user.phone.length() > 7 ? user.phone.substring(0, 3) + "****" + user.phone.substring(7) : user.phone)));
        server.handle("/base/soldazo/user_status/get", (body, user) -> {
            JSONObject free = userLecture(content, progress(user), content.getLong("free_lecture_id"));
            return ent(new JSONObject()
                    .put("free_lecture_status", new JSONObject().put("free_lecture_id", content.getLong("free_lecture_id"))
                            .put("is_study_finish", free.getBoolean("is_study_finish")).put("studyed_rate", free.getInt("studyed_rate")))
                    .put("course_status", new JSONObject()
                            .put("has_only_bought_trial_course", TrialPaths.course(user) != null && !TrialPaths.boughtBeyondTrial(user)))
                    .put("teacher_status", new JSONObject().put("has_added_teacher", false))
                    .put("wechat_official_account_status", new JSONObject().put("is_following", false)));
        });
        // The lecture page's report of a user (the one asked about, whom the stand-in knows): a record of the reported
        // study of the lecture and one of each class answer given in it; avg_rank is the records' mean score (the study
        // rate, 100 for a right answer). No record, no report entry.
        server.handle("/base/soldazo/study_report/get", (body, asking) -> {
            AppServer.User user = server.user(body.optLong("user_id", asking.mid));
            if (user == null) {
                throw new AppServer.ApiError(-1, "no such user");
            }
            long id = body.getLong("lecture_id");
            JSONObject userLecture = userLecture(content, progress(user), id);
            JSONArray records = new JSONArray();
            int score = 0;
            JSONObject study = progress(user).lectures.get(id);
            if (study != null) {
                records.put(new JSONObject().put("type", "study").put("lecture_id", id).put("study_count", study.optInt("study_count"))
                        .put("duration", study.optInt("duration")).put("studyed_rate", userLecture.getInt("studyed_rate")));
                score += userLecture.getInt("studyed_rate");
            }
            for (JSONObject answer : ClassPaths.ANSWERS.getOrDefault(user.mid, List.of())) {
                if (answer.optLong("lecture_id") == id) {
                    records.put(new JSONObject(answer.toString()));
                    score += answer.optBoolean("is_correct") ? 100 : 0;
                }
            }
            return ent(new JSONObject().put("avg_rank", records.length() == 0 ? 0 : score / records.length())
                    .put("records", records).put("user_lecture", userLecture));
        });
        server.handle("/base/soldazo/v2/cert/list", (body, user) -> {
            Progress progress = progress(user);
            JSONArray items = new JSONArray();
            JSONArray courses = content.getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++) {
                JSONObject course = courses.getJSONObject(i);
                if (course.getInt("course_type") == 2) { // the trial course gives no certificate
                    continue;
                }
                JSONObject cert = cert(progress, course.getLong("id"));
                int[] rate = courseRate(content, progress, course.getLong("id"));
                items.put(new JSONObject().put("course_id", course.getLong("id")).put("cert_name", course.getString("name"))
                        .put("cert_template_url", course.getString("cert_template_url")).put("cert_type", "course")
                        .put("level", course.getInt("level"))
                        .put("user_cert_status", cert != null ? 2 : rate[0] == 100 ? 1 : 0)
                        .put("user_cert_image_url", cert != null ? cert.getJSONObject("cert_image").getString("url") : "")
                        .put("cert_number", cert != null ? cert.getInt("cert_number") : 0)
                        .put("user_cert_created_at", cert != null ? cert.getLong("created_at") : 0));
            }
            return ent(new JSONObject().put("items", items).put("more", false).put("offset", items.length())
                    .put("total", items.length()));
        });
        server.handle("/base/soldazo/cert/validate", (body, user) -> {
            if (RANK_CERT.equals(body.optString("cert_type"))) {
                return ent(new JSONObject().put("user_id", user.mid).put("cert_valid", WinningPaths.rankLevel(user) == WinningPaths.topRankLevel())
                        .put("has_cert", rankCert(progress(user), body.getLong("activity_id")) != null));
            }
            long courseId = body.getLong("course_id");
            return ent(new JSONObject().put("course_id", courseId).put("user_id", user.mid)
                    .put("cert_valid", courseRate(content, progress(user), courseId)[0] == 100)
                    .put("has_cert", cert(progress(user), courseId) != null));
        });
        server.handle("/base/soldazo/cert/create", (body, user) -> {
            Progress progress = progress(user);
            long now = System.currentTimeMillis() / 1000;
            if (RANK_CERT.equals(body.optString("cert_type"))) { // the top rank level's certificate, once per activity
                if (WinningPaths.rankLevel(user) != WinningPaths.topRankLevel()) {
                    throw new AppServer.ApiError(-1, "top rank level not reached");
                }
                JSONObject cert = rankCert(progress, body.getLong("activity_id"));
                if (cert == null) {
                    cert = new JSONObject().put("id", nextCertId).put("cert_number", nextCertId++).put("user_id", user.mid)
                            .put("activity_id", body.getLong("activity_id")).put("level", WinningPaths.topRankLevel())
                            .put("cert_type", RANK_CERT).put("created_at", now).put("updated_at", now);
                    progress.certs.add(cert);
                }
                return ent(cert.put("name", body.getString("name")));
            }
            long courseId = body.getLong("course_id");
            if (courseRate(content, progress, courseId)[0] != 100) {
                throw new AppServer.ApiError(-1, "course not finished");
            }
            JSONObject course = find(content.getJSONArray("courses"), courseId, "no such course");
            JSONObject cert = cert(progress, courseId);
            if (cert == null) {
                cert = new JSONObject().put("id", nextCertId).put("cert_number", nextCertId++).put("user_id", user.mid)
                        .put("course_id", courseId).put("course_name", course.getString("name")).put("level", course.getInt("level"))
                        .put("cert_name", course.getString("name")).put("cert_type", body.optString("cert_type", "course"))
                        .put("created_at", now).put("updated_at", now)
                        .put("cert_image", new JSONObject().put("url", course.getString("cert_template_url")));
                progress.certs.add(cert);
            }
            return ent(cert.put("name", body.getString("name")));
        });
        // A certificate page's picture is the server's placeholder; the page it shows is kept with it.
        server.handle("/base/html2img/get", (body, user) -> {
            String uri = "snapshot/" + (SNAPSHOTS.size() + 1);
            JSONObject picture = new JSONObject().put("uri", uri).put("url", "https://example.com/placeholder/" + uri + ".png");
            SNAPSHOTS.put(uri, new JSONObject(picture.toString()).put("page", body.getString("url")));
            return ent(picture);
        });
        server.handle("/base/soldazo/cert/upload", (body, user) -> {
            JSONObject picture = SNAPSHOTS.get(body.getString("cert_uri"));
            JSONObject cert = progress(user).certs.stream().filter(c -> c.optInt("id") == body.optInt("cert_id")).findFirst()
                    .orElseThrow(() -> new AppServer.ApiError(-1, "no such certificate"));
            if (picture == null) {
                throw new AppServer.ApiError(-1, "no such picture");
            }
            return ent(cert.put("cert_image", picture));
        });
    }

    /** Each user's certificates as kept (the rank certificate is kept with the page its picture shows). */
    public static List<JSONObject> certs(AppServer.User user) {
        return progress(user).certs;
    }

    /** The users who have studied (WinningPaths offers them as friends to invite). */
    static List<AppServer.User> students() {
        List<AppServer.User> students = new ArrayList<>();
        for (AppServer.User user : USERS.values()) {
            if (!progress(user).days.isEmpty()) {
                students.add(user);
            }
        }
        return students;
    }

    /** The days on which the user reported study (WinningPaths counts the streak and rank experience from them). */
    static Set<LocalDate> studyDays(AppServer.User user) {
        return progress(user).days;
    }

    /** The seconds of study the user reported on each day (RecordPaths answers the learning trend from them). */
    static Map<LocalDate, Integer> daySeconds(AppServer.User user) {
        return progress(user).daySeconds;
    }

    /** The lectures the user studied on each day, and each lecture's reported study (RecordPaths answers the reading record from them). */
    static Map<LocalDate, Set<Long>> dayLectures(AppServer.User user) {
        return progress(user).dayLectures;
    }

    static Map<Long, JSONObject> studies(AppServer.User user) {
        return progress(user).lectures;
    }

    /** The user's study statistics with the listening player's seconds (PosterPaths answers the reading share with them). */
    static JSONObject statistics(AppServer.User user) throws JSONException {
        return statistics(load(), progress(user)).put("pratice_duration_secs", RecordPaths.listening(user));
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    /** The word plan a user sent through user_settings/set for a course (read by KetPaths). */
    static JSONObject settings(AppServer.User user, long courseId) {
        return progress(user).plans.computeIfAbsent(courseId, id -> new JSONObject());
    }

    /** camp-content.json and one lecture as this user studied it (LecturePaths answers the lecture screens from them). */
    /** The lectures the user has begun or reported, first begun first. */
    static Set<Long> playedLectures(AppServer.User user) {
        return progress(user).lectures.keySet();
    }

    static JSONObject content() {
        return load();
    }

    static JSONObject userLecture(AppServer.User user, long id) throws JSONException {
        return userLecture(load(), progress(user), id);
    }

    /** The online config's course_package_map that the shelves and buy buttons read: {"course id": its package id}, as JSON text. */
    private static void servePackageMap(AppServer server, JSONObject content) {
        try {
            JSONObject map = new JSONObject();
            JSONArray courses = content.getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++) {
                map.put(courses.getJSONObject(i).getString("id"), courses.getJSONObject(i).getJSONObject("package").getLong("package_id"));
            }
            server.setOnlineConfig("course_package_map", map.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Progress progress(AppServer.User user) {
        USERS.put(user.mid, user);
        return PROGRESS.computeIfAbsent(user.mid, mid -> new Progress());
    }

    private static JSONObject find(JSONArray list, long id, String missing) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, missing);
    }

    private static JSONObject lecture(JSONObject content, long id) throws JSONException {
        return find(content.getJSONArray("lectures"), id, "no such lecture");
    }

    /** Whether the user sees the course: the trial course (course_type 2) only once the free order gave it (TrialPaths). */
    static boolean shown(JSONObject content, AppServer.User user, long courseId) throws JSONException {
        return find(content.getJSONArray("courses"), courseId, "no such course").getInt("course_type") != 2
                || TrialPaths.bought(user, courseId);
    }

    /**
     * The lecture to study first at a level: the first lecture of the camp course of that level (of the highest level
     * below it where the content has none of that level; the trial course aside).
     */
    private static long nextLecture(JSONObject content, int level) throws JSONException {
        JSONArray courses = content.getJSONArray("courses"), lectures = content.getJSONArray("lectures");
        JSONObject course = null;
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            if (c.getInt("course_type") != 2 && c.getInt("level") <= level && (course == null || c.getInt("level") > course.getInt("level"))) {
                course = c;
            }
        }
        for (int i = 0; course != null && i < lectures.length(); i++) {
            if (lectures.getJSONObject(i).getLong("course_id") == course.getLong("id")) {
                return lectures.getJSONObject(i).getLong("id");
            }
        }
        return content.getLong("free_lecture_id");
    }

    /** A lecture as the user has studied it; the rate is the reported study time over the lecture's audio length. */
    private static JSONObject userLecture(JSONObject content, Progress progress, long id) throws JSONException {
        JSONObject lecture = lecture(content, id);
        JSONObject study = progress.lectures.getOrDefault(id, new JSONObject());
        int length = lecture.getJSONObject("original_resource").getInt("duration_secs");
        int rate = Math.min(100, study.optInt("duration") * 100 / length);
        return new JSONObject().put("lecture", lecture).put("owned", true).put("status", study.length() > 0 ? 1 : 0)
                .put("study_count", study.optInt("study_count")).put("studyed_rate", rate).put("is_study_finish", rate == 100)
                .put("finished_count", rate == 100 ? 1 : 0).put("guide_play_pos", study.optInt("play_pos"));
    }

    /** Whether the user holds the course: given or bought (TrialPaths), or a lecture of it begun. */
    static boolean owned(AppServer.User user, long courseId) throws JSONException {
        return TrialPaths.bought(user, courseId) || courseRate(load(), progress(user), courseId)[1] > 0;
    }

    /** {rate in percent, lectures begun} of a course. */
    private static int[] courseRate(JSONObject content, Progress progress, long courseId) throws JSONException {
        JSONArray lectures = content.getJSONArray("lectures");
        int total = 0, sum = 0, begun = 0;
        for (int i = 0; i < lectures.length(); i++) {
            JSONObject lecture = lectures.getJSONObject(i);
            if (lecture.getLong("course_id") == courseId) {
                total++;
                sum += userLecture(content, progress, lecture.getLong("id")).getInt("studyed_rate");
                begun += progress.lectures.containsKey(lecture.getLong("id")) ? 1 : 0;
            }
        }
        return new int[] {total == 0 ? 0 : sum / total, begun};
    }

    private static JSONObject cert(Progress progress, long courseId) throws JSONException {
        for (JSONObject cert : progress.certs) {
            if (cert.optLong("course_id") == courseId) {
                return cert;
            }
        }
        return null;
    }

    private static JSONObject rankCert(Progress progress, long activityId) {
        return progress.certs.stream().filter(cert -> RANK_CERT.equals(cert.optString("cert_type"))
                && cert.optLong("activity_id") == activityId).findFirst().orElse(null);
    }

    private static JSONObject statistics(JSONObject content, Progress progress) throws JSONException {
        int words = 0, vocabulary = 0, duration = 0;
        for (Map.Entry<Long, JSONObject> entry : progress.lectures.entrySet()) {
            JSONObject lecture = lecture(content, entry.getKey());
            words += lecture.getInt("new_words");
            vocabulary += lecture.getInt("vocabulary");
            duration += entry.getValue().optInt("duration");
        }
        int streak = 0;
        LocalDate day = LocalDate.now();
        if (!progress.days.contains(day)) {
            day = day.minusDays(1);
        }
        while (progress.days.contains(day)) {
            streak++;
            day = day.minusDays(1);
        }
        return new JSONObject().put("book_count", progress.lectures.size()).put("day_count", progress.days.size())
                .put("word_count", words).put("total_vocabulary", vocabulary).put("study_duration_secs", duration)
                .put("is_win_today", progress.days.contains(LocalDate.now())).put("continuous_day_count", streak)
                .put("personal_win_day_cnt", streak);
    }

    /** The medals with their progress (books read against the threshold); onlyNew keeps the owned ones not yet shown. */
    private static JSONArray medals(JSONObject content, Progress progress, boolean onlyNew) throws JSONException {
        JSONArray medals = content.getJSONArray("medals"), result = new JSONArray();
        int books = progress.lectures.size();
        for (int i = 0; i < medals.length(); i++) {
            JSONObject medal = medals.getJSONObject(i);
            boolean owned = books >= medal.getInt("threshold");
            boolean shown = progress.shownMedals.contains(medal.getInt("medal_id"));
            if (!onlyNew || owned && !shown) {
                result.put(new JSONObject().put("medal", medal).put("owned", owned).put("has_showed", shown)
                        .put("progress", Math.min(books, medal.getInt("threshold"))));
            }
        }
        return result;
    }

    /** camp-content.json from the class path (beside this class), else from stubs/standin under the working folder. */
    private static final JSONObject CONTENT = AppServer.content("camp-content.json");

    /** The content, read once: the static helpers that other Paths classes call in their loops share it. */
    private static JSONObject load() {
        return CONTENT;
    }
}
