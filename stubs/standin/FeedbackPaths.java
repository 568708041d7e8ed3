/*
 * Stand-in for the server's "my info", privacy and suggestion paths (/base/soldazo/...): a user's profile is read from
 * what the account paths stored for that user (name, avatar, registration) and the follows that UserPaths keeps; what
 * each user sets visible or hidden (the privacy ids the settings screen shows: 1 learning, 2 follows, 3 fans, 5
 * overview; visible 1, hidden 2) and the suggestions a user sends are kept in memory and answered back, suggestions
 * newest first, a page at a time. The WeChat customer service (its corp id and link) and the reasons to report a user
 * (UserPaths) are those that feedback-content.json beside this file holds.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackPaths {
    private static final Map<Long, List<JSONObject>> SUGGESTIONS = new ConcurrentHashMap<>();
    private static final Map<Long, Map<Integer, Integer>> PRIVACY = new ConcurrentHashMap<>();
    private static final int[] PRIVACY_IDS = {1, 2, 3, 5};
    private static long nextId = 1;

    /** Whether the user shows that part of the my-info page to others (a privacy id, visible unless set hidden). */
    static boolean shown(AppServer.User user, int privacyId) {
        return PRIVACY.getOrDefault(user.mid, Map.of()).getOrDefault(privacyId, 1) == 1;
    }

    public static void register(AppServer server) {
        JSONObject content = AppServer.content("feedback-content.json");
        server.handle("/base/soldazo/wechat_customer_service/get", (body, user) ->
                new JSONObject().put("ent", new JSONObject(content.getJSONObject("customer_service").toString())));
        // One's own or another's profile, with the follows and fans that UserPaths keeps.
        server.handle("/base/soldazo/user/profile", (body, user) -> {
            AppServer.User owner = server.user(body.optLong("uid"));
            if (owner == null) {
                throw new AppServer.ApiError(-404, "no such user");
            }
            return new JSONObject().put("ent", UserPaths.relation(owner, user, profile(owner).put("id", owner.mid)
                    .put("register_time", owner.registered)));
        });
        server.handle("/base/soldazo/privacy/config", (body, user) -> {
            Map<Integer, Integer> set = PRIVACY.getOrDefault(user.mid, Map.of());
            JSONArray list = new JSONArray();
            for (int id : PRIVACY_IDS) {
                list.put(new JSONObject().put("privacy_id", id).put("visible", set.getOrDefault(id, 1)));
            }
            return new JSONObject().put("ent", new JSONObject().put("privacy_type", 1).put("list", list));
        });
        server.handle("/base/soldazo/privacy/set", (body, user) -> {
            int visible = body.optInt("visible");
            if (java.util.Arrays.stream(PRIVACY_IDS).noneMatch(id -> id == body.optInt("privacy_id")) || visible < 1 || visible > 2) {
                throw new AppServer.ApiError(-400, "bad privacy setting");
            }
            PRIVACY.computeIfAbsent(user.mid, id -> new ConcurrentHashMap<>()).put(body.getInt("privacy_id"), visible);
            return new JSONObject();
        });
        server.handle("/base/soldazo/feedback/add", (body, user) -> {
            if (body.optString("category").isEmpty() || body.optString("content").trim().isEmpty()) {
                throw new AppServer.ApiError(-400, "category and content are required");
            }
            long now = System.currentTimeMillis() / 1000;
            JSONObject suggestion = new JSONObject().put("id", nextId++).put("created_at", now).put("updated_at", now)
                    .put("user", profile(user).put("id", user.mid)).put("content", body.getString("content"))
                    .put("category", body.getString("category")).put("reply", "")
                    .put("resources", body.optJSONArray("resources") == null ? new JSONArray() : body.getJSONArray("resources"));
            SUGGESTIONS.computeIfAbsent(user.mid, id -> new ArrayList<>()).add(0, suggestion);
            return new JSONObject().put("ent", new JSONObject().put("id", suggestion.getLong("id"))
                    .put("content", suggestion.getString("content")).put("created_at", now));
        });
        server.handle("/base/soldazo/user_feedback/list", (body, user) -> {
            List<JSONObject> all = SUGGESTIONS.getOrDefault(user.mid, new ArrayList<>());
            int offset = Math.min(body.optInt("offset"), all.size());
            int end = Math.min(offset + body.optInt("limit", 20), all.size());
            return new JSONObject().put("ent", new JSONObject().put("feedbacks", new JSONArray(all.subList(offset, end)))
                    .put("more", end < all.size()).put("offset", end).put("total", all.size()));
        });
    }

    private static JSONObject profile(AppServer.User user) throws org.json.JSONException {
        return new JSONObject().put("name", user.member.optString("name")).put("avatar", user.member.optString("avatar"));
    }
}
