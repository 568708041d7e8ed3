/*
 * Stand-in for the server's book list paths (/base/soldazo/booklist/...): each user's lists are kept
 * in memory; a name may stand once per user.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListPaths {
    private static final Map<Long, List<JSONObject>> LISTS = new ConcurrentHashMap<>();
    private static int nextId = 1;

    public static void register(AppServer server) {
        server.handle("/base/soldazo/booklist/create", (body, user) -> {
            List<JSONObject> lists = LISTS.computeIfAbsent(user.mid, mid -> new ArrayList<>());
            String name = body.getString("name");
            for (JSONObject list : lists) {
                if (list.getString("name").equals(name)) {
                    throw new AppServer.ApiError(-1, "name exists");
                }
            }
            JSONArray lectures = body.optJSONArray("lecture_ids");
            long now = System.currentTimeMillis();
            JSONObject list = new JSONObject().put("id", nextId++).put("name", name).put("type", 0)
                    .put("lectureCount", lectures == null ? 0 : lectures.length()).put("ct", now).put("ut", now);
            lists.add(list);
            return new JSONObject().put("ent", new JSONObject().put("booklist", list));
        });
        server.handle("/base/soldazo/booklist/query", (body, user) -> {
            List<JSONObject> lists = LISTS.getOrDefault(user.mid, new ArrayList<>());
            int offset = body.optInt("offset"), end = Math.min(lists.size(), offset + body.optInt("limit", 50));
            JSONArray items = new JSONArray();
            for (int i = offset; i < end; i++) {
                items.put(lists.get(i));
            }
            return new JSONObject().put("ent", new JSONObject().put("items", items).put("offset", end)
                    .put("more", end < lists.size()));
        });
    }

    /** The user's list of that id (MrdPaths adds lectures to it and deletes them). */
    static JSONObject list(AppServer.User user, long id) {
        for (JSONObject list : LISTS.getOrDefault(user.mid, new ArrayList<>())) {
            if (list.optLong("id") == id) {
                return list;
            }
        }
        throw new AppServer.ApiError(-1, "no such book list");
    }
}
