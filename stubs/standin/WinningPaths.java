/*
 * Stand-in for the server's winning-streak and weekly rank paths (/base/soldazo/activity/...): the goals on offer and the
 * rank levels come from winning-content.json beside this file; each user's chosen goal, experience from earlier weeks and
 * friend-winning pairs are kept in memory, and the streaks, calendar and rank experience are worked out from the study
 * days that CampPaths holds (its users who study are the friends one may invite). A lecture reply tells of a won day
 * (activity_info, through LecturePaths); the coins are earned by finished lectures and by goals the streak reached. A
 * friend has won the day who finished a lecture studied that day. A reminder to a friend in a pair goes to the friend
 * through PushServer, as a notice of the app's push (title, and the text as its alert's body); the share card's
 * mini-program code is a QR picture of the page and scene asked for, which this server serves.
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinningPaths {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /** The day count of each user's chosen goal (0 or absent: none). */
    private static final Map<Long, Integer> GOALS = new ConcurrentHashMap<>();
    /** The users who have opened the rank: one group. */
    private static final Map<Long, AppServer.User> RANKED = new ConcurrentHashMap<>();
    /** The rank experience each user brought from earlier weeks; each study day adds 10. */
    private static final Map<Long, Integer> EXPERIENCE = new ConcurrentHashMap<>();
    /** Friend winning: whom each user has invited, and each user's friends in a pair. */
    private static final Map<Long, Set<Long>> INVITED = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Long>> FRIENDS = new ConcurrentHashMap<>();
    /** The day on which each user was last told of a won day. */
    private static final Map<Long, LocalDate> WON = new ConcurrentHashMap<>();

    /** Sets the experience the server holds for the user from earlier weeks, as its operators would. */
    public static void setExperience(AppServer.User user, int exp) {
        EXPERIENCE.put(user.mid, exp);
    }

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/base/soldazo/user/send_push_tip", (body, user) -> {
            long uid = body.getLong("uid");
            if (!links(FRIENDS, user.mid).contains(uid)) {
                throw new AppServer.ApiError(-1, "not a friend in a pair");
            }
            String route = body.optString("router");
            PushServer.of(server).sendTo(uid, new JSONObject().put("mid", uid).put("type", body.getInt("tip_type"))
                    .put("route", route).put("data", new JSONObject().put("title", body.getString("tip_title")).put("route", route)
                            .put("notify_info", new JSONObject().put("alert", new JSONObject()
                                    .put("title", body.getString("tip_title")).put("body", body.getString("tip_text")))))
                    .toString());
            return new JSONObject();
        });
        // The code's picture: a QR of "<page>?scene=<scene>" as wide as asked (at most 1280), served under /wechat/qrcode/.
        server.handle("/wechatapi/base/wechatrobot/minigramqroce/get", (body, user) -> {
            String link = body.getString("page") + "?scene=" + body.getString("scene");
            int width = Math.max(1, Math.min(1280, body.optInt("width", 430)));
            return new JSONObject().put("url", server.url() + "/wechat/qrcode/" + width + "/"
                    + java.net.URLEncoder.encode(link, java.nio.charset.StandardCharsets.UTF_8));
        });
        server.serveFiles("/wechat/qrcode/", WinningPaths::qrCode);
        server.handle("/base/soldazo/activity/user/change", (body, user) -> {
            if (body.getInt("action_type") == 2) {
                GOALS.remove(user.mid);
            } else {
                goal(content, body.getInt("win_day_goal"));
                GOALS.put(user.mid, body.getInt("win_day_goal"));
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/activity/personal_win/info", (body, user) -> {
            int chosen = GOALS.getOrDefault(user.mid, 0);
            JSONArray winGoals = new JSONArray();
            if (chosen != 0) {
                winGoals.put(goal(content, chosen));
            }
            return ent(new JSONObject().put("personal_win_day_cnt", streak(user))
                    .put("praise_text", content.getString("praise_text")).put("btn_text", content.getString("btn_text"))
                    .put("jump_url", "").put("win_goals", winGoals).put("new_win_goals", newGoals(content, user)));
        });
        server.handle("/base/soldazo/user/coins/summary", (body, user) -> {
            int coins = 0;
            for (long id : CampPaths.playedLectures(user)) {
                coins += CampPaths.userLecture(user, id).getBoolean("is_study_finish") ? content.getInt("lecture_coins") : 0;
            }
            JSONArray goals = content.getJSONArray("win_goals");
            for (int i = 0; i < goals.length(); i++) {
                JSONObject goal = goals.getJSONObject(i);
                coins += goal.getInt("award_type") == 1 && streak(user) >= goal.getInt("day_cnt") ? goal.getInt("award_cnt") : 0;
            }
            return ent(new JSONObject().put("total_coins", coins));
        });
        server.handle("/base/soldazo/activity/personal_win/tip", (body, user) -> {
            int chosen = GOALS.getOrDefault(user.mid, 0);
            LocalDate today = LocalDate.now();
            return ent(new JSONObject().put("personal_win_day_cnt", streak(user))
                    .put("praise_text", content.getString("praise_text")).put("praise_audio", "")
                    .put("win_calendars", calendar(user, today.withDayOfMonth(1), today))
                    .put("friends_win_info", new JSONObject().put("friend_win_list", friendWins(content, user))
                            .put("tip_text", content.getString("friend_tip_text")))
                    .put("new_win_goals", newGoals(content, user))
                    .put("cur_win_goals", chosen == 0 ? new JSONArray() : new JSONArray().put(goal(content, chosen))));
        });
        server.handle("/base/soldazo/activity/personal_win/calendar", (body, user) -> {
            JSONArray range = body.getJSONArray("days_range");
            LocalDate start = LocalDate.parse(String.valueOf(range.getInt(0)), DAY);
            LocalDate end = LocalDate.parse(String.valueOf(range.getInt(1)), DAY);
            LocalDate first = CampPaths.studyDays(user).stream().min(LocalDate::compareTo).orElse(LocalDate.now());
            return ent(new JSONObject().put("win_calendars", calendar(user, start, end))
                    .put("win_day_cnt", streak(user)).put("end_day", Integer.parseInt(LocalDate.now().format(DAY)))
                    .put("start_month", Integer.parseInt(first.withDayOfMonth(1).format(DAY)))
                    .put("end_month", Integer.parseInt(LocalDate.now().withDayOfMonth(1).format(DAY))));
        });
        server.handle("/base/soldazo/activity/rank/get", (body, user) -> {
            RANKED.put(user.mid, user);
            List<JSONObject> users = new ArrayList<>();
            for (AppServer.User member : RANKED.values()) {
                int exp = experience(member);
                users.add(new JSONObject().put("id", member.mid).put("uid", member.mid)
                        .put("activity_id", body.getInt("activity_id")).put("state", 1).put("group_id", 1)
                        .put("level", level(content, exp)).put("last_level", level(content, exp)).put("total_exp", exp)
                        .put("last_week_group_rank", 1 + RANKED.keySet().stream().filter(mid -> EXPERIENCE.getOrDefault(mid, 0) > EXPERIENCE.getOrDefault(member.mid, 0)).count())
                        .put("user_info", new JSONObject().put("nickname", member.member.optString("name"))
                                .put("avatar", member.member.optString("avatar"))));
            }
            users.sort((a, b) -> b.optInt("total_exp") - a.optInt("total_exp"));
            long end = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return ent(new JSONObject().put("end_ts", end).put("countdown_sec", end - System.currentTimeMillis() / 1000)
                    .put("rank_users", new JSONArray(users)));
        });
        server.handle("/base/soldazo/user/friend/list", (body, user) -> {
            List<JSONObject> users = new ArrayList<>();
            for (AppServer.User other : CampPaths.students()) {
                if (other.mid != user.mid) {
                    users.add(new JSONObject().put("id", other.mid).put("name", other.member.optString("name"))
                            .put("avatar", other.member.optString("avatar"))
                            .put("follow_status", links(INVITED, user.mid).contains(other.mid) ? 1 : 0));
                }
            }
            int offset = body.optInt("offset"), end = Math.min(users.size(), offset + body.optInt("limit", 50));
            return ent(new JSONObject().put("list", new JSONArray(users.subList(Math.min(offset, end), end)))
                    .put("more", end < users.size()).put("offset", end).put("total", users.size()));
        });
        server.handle("/base/soldazo/user/friend_win/change", (body, user) -> {
            long uid = body.getLong("uid");
            switch (body.getInt("change_type")) {
                case 1: // invite a user who studies
                    if (CampPaths.students().stream().noneMatch(other -> other.mid == uid) || uid == user.mid) {
                        throw new AppServer.ApiError(-1, "no such user");
                    }
                    links(INVITED, user.mid).add(uid);
                    break;
                case 2: // accept an invitation
                    if (!links(INVITED, uid).remove(user.mid)) {
                        throw new AppServer.ApiError(-1, "no invitation");
                    }
                    links(FRIENDS, user.mid).add(uid);
                    links(FRIENDS, uid).add(user.mid);
                    break;
                case 3: // end a pair, or turn an invitation down
                    links(FRIENDS, user.mid).remove(uid);
                    links(FRIENDS, uid).remove(user.mid);
                    links(INVITED, uid).remove(user.mid);
                    break;
                default: // 4: take one's invitation back
                    links(INVITED, user.mid).remove(uid);
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/activity/friend_win/info", (body, user) -> {
            JSONArray invites = new JSONArray(), mine = new JSONArray(), pairs = new JSONArray();
            for (AppServer.User other : CampPaths.students()) {
                if (links(INVITED, other.mid).contains(user.mid)) {
                    invites.put(friend(user, other, 1));
                }
                if (links(INVITED, user.mid).contains(other.mid)) {
                    mine.put(friend(user, other, 1));
                }
                if (links(FRIENDS, user.mid).contains(other.mid)) {
                    pairs.put(friend(user, other, 2));
                }
            }
            return ent(new JSONObject().put("invite_list", invites).put("my_invite_list", mine).put("progress_list", pairs));
        });
    }

    /**
     * A lecture reply's activity_info: personal_win is true once a day, on the first reply after a user with a goal has
     * finished a lecture studied that day.
     */
    static JSONObject activityInfo(AppServer.User user) throws JSONException {
        LocalDate today = LocalDate.now();
        boolean win = GOALS.getOrDefault(user.mid, 0) != 0 && wonToday(user) && !today.equals(WON.get(user.mid));
        if (win) {
            WON.put(user.mid, today);
        }
        return new JSONObject().put("personal_win", win);
    }

    private static Set<Long> links(Map<Long, Set<Long>> links, long mid) {
        return links.computeIfAbsent(mid, id -> ConcurrentHashMap.newKeySet());
    }

    /** A friend as friend_win/info lists one: status 1 invited, 2 in a pair; win_count is the pair's streak. */
    private static JSONObject friend(AppServer.User user, AppServer.User other, int status) throws JSONException {
        return new JSONObject().put("uid", other.mid).put("name", other.member.optString("name"))
                .put("avatar", other.member.optString("avatar")).put("status", status)
                .put("win_count", status == 2 ? pairStreak(user, other) : 0)
                .put("is_win_today", wonToday(other));
    }

    /** The user's friends in a pair, as the finishing screen shows them. */
    private static JSONArray friendWins(JSONObject content, AppServer.User user) throws JSONException {
        JSONArray result = new JSONArray();
        for (AppServer.User other : CampPaths.students()) {
            if (links(FRIENDS, user.mid).contains(other.mid)) {
                result.put(new JSONObject().put("uid", other.mid).put("name", other.member.optString("name"))
                        .put("avatar", other.member.optString("avatar")).put("friend_win_day_cnt", pairStreak(user, other))
                        .put("personal_win_day_cnt", streak(other)).put("tip_text", content.getString("friend_tip_text"))
                        .put("is_win_today", wonToday(other)));
            }
        }
        return result;
    }

    /** Whether the user has won the day: finished a lecture studied today. */
    private static boolean wonToday(AppServer.User user) throws JSONException {
        for (long id : CampPaths.dayLectures(user).getOrDefault(LocalDate.now(), Set.of())) {
            if (CampPaths.userLecture(user, id).getBoolean("is_study_finish")) {
                return true;
            }
        }
        return false;
    }

    /** The PNG of a QR code: "<width>/<the text>" in (the server has decoded the path). */
    private static byte[] qrCode(String request) {
        int slash = request.indexOf('/');
        try {
            int width = Integer.parseInt(request.substring(0, slash));
            String text = request.substring(slash + 1);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, width, width);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, width, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < width; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (RuntimeException | com.google.zxing.WriterException | java.io.IOException e) {
            return null;
        }
    }

    /** Days in a row on which both studied. */
    private static int pairStreak(AppServer.User user, AppServer.User other) {
        Set<LocalDate> both = new HashSet<>(CampPaths.studyDays(user));
        both.retainAll(CampPaths.studyDays(other));
        return streak(both);
    }

    /** This week's study days at 10 each on top of the experience kept from earlier weeks. */
    private static int experience(AppServer.User user) {
        return EXPERIENCE.getOrDefault(user.mid, 0) + CampPaths.studyDays(user).size() * 10;
    }

    /** The user's rank level, and the top one (CampPaths offers the rank certificate only there). */
    static int rankLevel(AppServer.User user) throws JSONException {
        return level(load(), experience(user));
    }

    static int topRankLevel() throws JSONException {
        return load().getJSONArray("rank_level_exp").length();
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject goal(JSONObject content, int days) throws JSONException {
        JSONArray goals = content.getJSONArray("win_goals");
        for (int i = 0; i < goals.length(); i++) {
            if (goals.getJSONObject(i).getInt("day_cnt") == days) {
                return goals.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such goal");
    }

    /** The goals the user may still choose: those longer than the chosen one. */
    private static JSONArray newGoals(JSONObject content, AppServer.User user) throws JSONException {
        JSONArray goals = content.getJSONArray("win_goals"), result = new JSONArray();
        for (int i = 0; i < goals.length(); i++) {
            if (goals.getJSONObject(i).getInt("day_cnt") > GOALS.getOrDefault(user.mid, 0)) {
                result.put(goals.getJSONObject(i));
            }
        }
        return result;
    }

    /** Days of study in a row, up to today (or yesterday while today has none yet). */
    private static int streak(AppServer.User user) {
        return streak(CampPaths.studyDays(user));
    }

    private static int streak(Set<LocalDate> days) {
        LocalDate day = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int streak = 0;
        for (; days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        return streak;
    }

    /** One entry per day from start to end (at most today): win_status 1 studied, 0 not. */
    private static JSONArray calendar(AppServer.User user, LocalDate start, LocalDate end) throws JSONException {
        JSONArray result = new JSONArray();
        Set<LocalDate> days = CampPaths.studyDays(user);
        for (LocalDate day = start; !day.isAfter(end) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            result.put(new JSONObject().put("date_day", Integer.parseInt(day.format(DAY))).put("win_status", days.contains(day) ? 1 : 0));
        }
        return result;
    }

    /** The rank level (1-based) whose experience threshold the user has reached. */
    private static int level(JSONObject content, int exp) throws JSONException {
        JSONArray levels = content.getJSONArray("rank_level_exp");
        int level = 1;
        while (level < levels.length() && exp >= levels.getInt(level)) {
            level++;
        }
        return level;
    }

    /** winning-content.json from the class path (beside this class), else from stubs/standin under the working folder. */
    private static JSONObject load() {
        return AppServer.content("winning-content.json");
    }
}
