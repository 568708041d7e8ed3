/*
 * Stand-in for the server's paths behind the share posters: the reading share (/base/soldazo/user_statistics/share:
 * a share link, the user's study statistics from CampPaths and a quote from poster-content.json, one for each day the
 * user studied) and the poster progress activity (/base/soldazo/activity/progress/...): each user's created scenes are
 * kept in memory, and the scene on offer is the one after the last created; and the short links of the shares without
 * WeChat (/base/tinyurl/add): each long link gets one short link under this server's /t/, which leads (302) to it.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterPaths {
    /** The progress activity scenes each user has created, in order. */
    public static final Map<Long, List<Integer>> SCENES = new ConcurrentHashMap<>();
    /** The long links by their short code, in the order made (the code is the index in base 36). */
    private static final List<String> LINKS = new CopyOnWriteArrayList<>();

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/base/soldazo/user_statistics/share", (body, user) -> {
            JSONObject statistics = CampPaths.statistics(user);
            JSONArray quotes = content.getJSONArray("quotes");
            JSONObject quote = quotes.getJSONObject(statistics.getInt("day_count") % quotes.length());
            return ent(new JSONObject().put("url", server.url() + "/share/statistics/" + user.mid)
                    .put("study_statistics", statistics).put("quote", quote));
        });
        server.handle("/base/tinyurl/add", (body, user) -> {
            String url = body.getString("url");
            java.net.URI uri = java.net.URI.create(url);
            if (uri.getScheme() == null || !uri.getScheme().startsWith("http") || uri.getHost() == null) {
                throw new AppServer.ApiError(-1, "not a web link");
            }
            synchronized (LINKS) {
                if (!LINKS.contains(url)) {
                    LINKS.add(url);
                }
            }
            return new JSONObject().put("info", new JSONObject().put("original_url", url).put("expired_at", 0)
                    .put("encoded_url", server.url() + "/t/" + Integer.toString(LINKS.indexOf(url), 36)));
        });
        server.serveRedirects("/t/", code -> {
            try {
                return LINKS.get(Integer.parseInt(code, 36));
            } catch (RuntimeException e) {
                return null;
            }
        });
        server.handle("/base/soldazo/activity/progress/get", (body, user) ->
                ent(new JSONObject().put("scene", scenes(user).size() + 1)));
        server.handle("/base/soldazo/activity/progress/create", (body, user) -> {
            List<Integer> scenes = scenes(user);
            if (body.optInt("scene") != scenes.size() + 1) {
                throw new AppServer.ApiError(-1, "no such scene on offer");
            }
            scenes.add(body.getInt("scene"));
            return new JSONObject();
        });
    }

    private static List<Integer> scenes(AppServer.User user) {
        return SCENES.computeIfAbsent(user.mid, mid -> new CopyOnWriteArrayList<>());
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject load() {
        return AppServer.content("poster-content.json");
    }
}
