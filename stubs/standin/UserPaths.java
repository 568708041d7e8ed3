/*
 * Stand-in for the server's paths of the my-info page's friends and reports (/base/soldazo/user/..., report/...): whom
 * each user follows (and since when), whom a user took off the recommended and whom a user reported are kept in memory.
 * The recommended users (the other accounts, first registered first, leaving out those followed, taken off or
 * reported), the follow and fan lists, the search (by UID or a part of the name) and the profile's counts are answered
 * from the accounts the server holds; the overview from the study that CampPaths and KetPaths hold; the reasons to
 * report a user from feedback-content.json. Another's follows, fans and overview show unless that user hid them (privacy
 * ids 2, 3 and 5 as FeedbackPaths keeps them).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPaths {
    /** Whom each user follows, in the order followed, with the time (seconds). */
    private static final Map<Long, Map<Long, Long>> FOLLOWS = new ConcurrentHashMap<>();
    /** Whom each user took off the recommended users. */
    private static final Map<Long, Set<Long>> REMOVED = new ConcurrentHashMap<>();
    /** The reports each user made ({target_id, reason, created_at}). */
    private static final Map<Long, List<JSONObject>> REPORTS = new ConcurrentHashMap<>();
    private static final int PRIVACY_FOLLOWS = 2, PRIVACY_FANS = 3, PRIVACY_OVERVIEW = 5;

    public static void register(AppServer server) {
        JSONObject content = AppServer.content("feedback-content.json");
        server.handle("/base/soldazo/user/recommend", (body, user) -> {
            List<AppServer.User> others = accounts(server, user);
            others.removeIf(other -> follows(user).containsKey(other.mid) || links(REMOVED, user.mid).contains(other.mid)
                    || REPORTS.getOrDefault(user.mid, List.of()).stream().anyMatch(report -> report.optLong("target_id") == other.mid));
            return page(others, user, new JSONObject().put("limit", others.size()));
        });
        server.handle("/base/soldazo/user/recommend/remove", (body, user) -> {
            links(REMOVED, user.mid).add(account(server, body.getLong("uid")).mid);
            return new JSONObject();
        });
        server.handle("/base/soldazo/user/follow", (body, user) -> {
            AppServer.User followed = account(server, body.getLong("followed_id"));
            if (followed == user) {
                throw new AppServer.ApiError(-1, "one can't follow oneself");
            }
            if (body.getInt("action_type") == 1) {
                follows(user).putIfAbsent(followed.mid, System.currentTimeMillis() / 1000);
            } else {
                follows(user).remove(followed.mid);
            }
            return new JSONObject();
        });
        // query_type 1: whom the uid follows, 2: who follows the uid; latest first
        server.handle("/base/soldazo/user/follow/list", (body, user) -> {
            AppServer.User owner = account(server, body.getLong("uid"));
            boolean fans = body.getInt("query_type") == 2;
            List<AppServer.User> users = new ArrayList<>();
            Map<Long, Long> since = new LinkedHashMap<>();
            for (AppServer.User other : accounts(server, owner)) {
                Long time = fans ? follows(other).get(owner.mid) : follows(owner).get(other.mid);
                if (time != null) {
                    users.add(other);
                    since.put(other.mid, time);
                }
            }
            users.sort((a, b) -> Long.compare(since.get(b.mid), since.get(a.mid)));
            JSONObject page = page(users, user, body);
            for (int i = 0; i < page.getJSONObject("ent").getJSONArray("list").length(); i++) {
                JSONObject item = page.getJSONObject("ent").getJSONArray("list").getJSONObject(i);
                item.put("follow_time", since.get(item.getLong("id")));
            }
            boolean visible = owner == user || FeedbackPaths.shown(owner, fans ? PRIVACY_FANS : PRIVACY_FOLLOWS);
            return visible ? page : new JSONObject().put("ent", new JSONObject().put("visible", false));
        });
        server.handle("/base/soldazo/user/search", (body, user) -> {
            String keyword = body.getString("keyword").trim().toLowerCase(Locale.ROOT);
            List<AppServer.User> found = accounts(server, user);
            found.removeIf(other -> !String.valueOf(other.mid).equals(keyword)
                    && (keyword.isEmpty() || !other.member.optString("name").toLowerCase(Locale.ROOT).contains(keyword)));
            return page(found, user, new JSONObject().put("limit", found.size()));
        });
        server.handle("/base/soldazo/user/statistics", (body, user) -> {
            AppServer.User owner = account(server, body.getLong("uid"));
            if (owner != user && !FeedbackPaths.shown(owner, PRIVACY_OVERVIEW)) {
                return new JSONObject().put("ent", new JSONObject().put("visible", false));
            }
            JSONObject study = CampPaths.statistics(owner);
            return new JSONObject().put("ent", new JSONObject().put("visible", true)
                    .put("level", KetPaths.reportedLevel(owner, 0)).put("read_day_count", study.getInt("day_count"))
                    .put("practice_time", study.getInt("pratice_duration_secs")).put("read_book_count", study.getInt("book_count"))
                    .put("read_word_count", study.getInt("total_vocabulary")).put("join_time", owner.registered)
                    .put("personal_win_day_count", study.getInt("personal_win_day_cnt"))
                    .put("is_win_today", study.getBoolean("is_win_today")));
        });
        server.handle("/base/soldazo/report/config", (body, user) -> new JSONObject().put("ent", new JSONObject()
                .put("report_type", body.getInt("report_type")).put("reason_list", reasons(content, body))));
        server.handle("/base/soldazo/report/user", (body, user) -> {
            AppServer.User target = account(server, body.getLong("target_id"));
            JSONArray reasons = reasons(content, body);
            boolean known = false;
            for (int i = 0; i < reasons.length(); i++) {
                known |= reasons.getString(i).equals(body.optString("reason"));
            }
            if (target == user || !known) {
                throw new AppServer.ApiError(-1, "no such report");
            }
            REPORTS.computeIfAbsent(user.mid, mid -> new CopyOnWriteArrayList<>()).add(new JSONObject().put("target_id", target.mid)
                    .put("reason", body.getString("reason")).put("created_at", System.currentTimeMillis() / 1000));
            return new JSONObject();
        });
    }

    /** The profile's counts and whether the viewer follows its owner, put into the profile. */
    static JSONObject relation(AppServer.User owner, AppServer.User viewer, JSONObject profile) throws JSONException {
        return profile.put("follow_count", follows(owner).size())
                .put("fans_count", FOLLOWS.values().stream().filter(followed -> followed.containsKey(owner.mid)).count())
                .put("follow_status", follows(viewer).containsKey(owner.mid) ? 1 : 0);
    }

    private static Map<Long, Long> follows(AppServer.User user) {
        return FOLLOWS.computeIfAbsent(user.mid, mid -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static Set<Long> links(Map<Long, Set<Long>> links, long mid) {
        return links.computeIfAbsent(mid, id -> ConcurrentHashMap.newKeySet());
    }

    private static AppServer.User account(AppServer server, long mid) {
        AppServer.User user = server.user(mid);
        if (user == null) {
            throw new AppServer.ApiError(-404, "no such user");
        }
        return user;
    }

    /** The accounts the server holds other than the user, first registered first. */
    private static List<AppServer.User> accounts(AppServer server, AppServer.User user) {
        List<AppServer.User> others = server.users();
        others.remove(user);
        return others;
    }

    /** The users from body's offset, at most its limit, as the page's lists read them; follow_status is the viewer's. */
    private static JSONObject page(List<AppServer.User> users, AppServer.User viewer, JSONObject body) throws JSONException {
        int offset = Math.min(body.optInt("offset"), users.size()), end = Math.min(users.size(), offset + body.optInt("limit", 50));
        JSONArray list = new JSONArray();
        for (AppServer.User other : users.subList(offset, end)) {
            list.put(new JSONObject().put("id", other.mid).put("name", other.member.optString("name"))
                    .put("avatar", other.member.optString("avatar")).put("follow_status", follows(viewer).containsKey(other.mid) ? 1 : 0));
        }
        return new JSONObject().put("ent", new JSONObject().put("list", list).put("offset", end).put("more", end < users.size())
                .put("total", users.size()).put("visible", true));
    }

    /** The reasons to report of body's report_type. */
    private static JSONArray reasons(JSONObject content, JSONObject body) throws JSONException {
        JSONArray reasons = content.getJSONObject("report_reasons").optJSONArray(String.valueOf(body.getInt("report_type")));
        if (reasons == null) {
            throw new AppServer.ApiError(-1, "no such report type");
        }
        return reasons;
    }
}
