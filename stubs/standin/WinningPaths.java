/*
 * Stand-in for the server's winning-streak and weekly rank paths (/base/soldazo/activity/...): the goals on offer and the
 * rank levels come from winning-content.json beside this file; each user's chosen goal is kept in memory, and the streak,
 * calendar and rank experience are worked out from the study days that CampPaths holds.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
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

    public static void register(AppServer server) {
        JSONObject content = load();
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
        server.handle("/base/soldazo/activity/personal_win/tip", (body, user) -> {
            int chosen = GOALS.getOrDefault(user.mid, 0);
            LocalDate today = LocalDate.now();
            return ent(new JSONObject().put("personal_win_day_cnt", streak(user))
                    .put("praise_text", content.getString("praise_text")).put("praise_audio", "")
                    .put("win_calendars", calendar(user, today.withDayOfMonth(1), today))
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
                int exp = CampPaths.studyDays(member).size() * 10;
                users.add(new JSONObject().put("id", member.mid).put("uid", member.mid)
                        .put("activity_id", body.getInt("activity_id")).put("state", 1).put("group_id", 1)
                        .put("level", level(content, exp)).put("last_level", level(content, exp)).put("total_exp", exp)
                        .put("user_info", new JSONObject().put("nickname", member.member.optString("name"))
                                .put("avatar", member.member.optString("avatar"))));
            }
            users.sort((a, b) -> b.optInt("total_exp") - a.optInt("total_exp"));
            long end = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return ent(new JSONObject().put("end_ts", end).put("countdown_sec", end - System.currentTimeMillis() / 1000)
                    .put("rank_users", new JSONArray(users)));
        });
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
        Set<LocalDate> days = CampPaths.studyDays(user);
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
        try (InputStream in = WinningPaths.class.getResourceAsStream("winning-content.json")) {
            byte[] raw = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/standin/winning-content.json"));
            return new JSONObject(new String(raw, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("winning-content.json: " + e.getMessage(), e);
        }
    }
}
