/*
 * Stand-in for the server's book list paths (/base/soldazo/booklist/...): each user's lists are kept
 * in memory; a name may stand once per user. Each user has two system lists first, which the user can neither
 * rename nor delete: the liked lectures (type 1) and the played ones (type 2), whose lectures MrdPaths computes.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListPaths {
    private static final Map<Long, List<JSONObject>> LISTS = new ConcurrentHashMap<>();
    private static int nextId = 1;

    public static void register(AppServer server) {
        server.handle("/base/soldazo/booklist/create", (body, user) -> {
            List<JSONObject> lists = lists(user);
            String name = body.getString("name");
            checkFree(lists, name);
            JSONArray lectures = body.optJSONArray("lecture_ids");
            long now = System.currentTimeMillis();
            JSONObject list = new JSONObject().put("id", nextId++).put("name", name).put("type", 0)
                    .put("lectureCount", lectures == null ? 0 : lectures.length()).put("ct", now).put("ut", now);
            lists.add(list);
            return new JSONObject().put("ent", new JSONObject().put("booklist", list));
        });
        server.handle("/base/soldazo/booklist/query", (body, user) -> {
            List<JSONObject> lists = new ArrayList<>();
            JSONArray types = body.optJSONArray("type");
            for (JSONObject list : lists(user)) {
                if (types == null || has(types, list.getInt("type"))) {
                    lists.add(list.put("lectureCount", MrdPaths.lectureIds(user, list).size()));
                }
            }
            int offset = body.optInt("offset"), end = Math.min(lists.size(), offset + body.optInt("limit", 50));
            JSONArray items = new JSONArray();
            for (int i = offset; i < end; i++) {
                items.put(lists.get(i));
            }
            return new JSONObject().put("ent", new JSONObject().put("items", items).put("offset", end)
                    .put("more", end < lists.size()));
        });
        server.handle("/base/soldazo/booklist/update", (body, user) -> {
            JSONObject list = own(user, body.getLong("booklist_id"));
            String name = body.getString("name");
            if (!name.equals(list.getString("name"))) {
                checkFree(lists(user), name);
            }
            list.put("name", name).put("ut", System.currentTimeMillis());
            return new JSONObject().put("ent", new JSONObject().put("booklist", list));
        });
        server.handle("/base/soldazo/booklist/delete", (body, user) -> {
            JSONArray ids = body.getJSONArray("booklist_ids");
            for (int i = 0; i < ids.length(); i++) {
                lists(user).remove(own(user, ids.getLong(i)));
            }
            return new JSONObject();
        });
    }

    /** The user's lists, the two system lists first. */
    private static synchronized List<JSONObject> lists(AppServer.User user) throws JSONException {
        if (!LISTS.containsKey(user.mid)) {
            List<JSONObject> lists = new ArrayList<>();
            lists.add(new JSONObject().put("id", nextId++).put("name", "我喜欢的").put("type", 1).put("isSystem", true));
            lists.add(new JSONObject().put("id", nextId++).put("name", "我读过的").put("type", 2).put("isSystem", true));
            LISTS.put(user.mid, lists);
        }
        return LISTS.get(user.mid);
    }

    private static boolean has(JSONArray values, int value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getInt(i) == value) {
                return true;
            }
        }
        return false;
    }

    private static void checkFree(List<JSONObject> lists, String name) throws JSONException {
        for (JSONObject list : lists) {
            if (list.getString("name").equals(name)) {
                throw new AppServer.ApiError(-1, "name exists");
            }
        }
    }

    /** A list of the user's own making. */
    private static JSONObject own(AppServer.User user, long id) throws JSONException {
        JSONObject list = list(user, id);
        if (list.getInt("type") != 0) {
            throw new AppServer.ApiError(-1, "a system book list can't be changed");
        }
        return list;
    }

    /** The user's list of that id (MrdPaths adds lectures to it and deletes them). */
    static JSONObject list(AppServer.User user, long id) throws JSONException {
        for (JSONObject list : lists(user)) {
            if (list.optLong("id") == id) {
                return list;
            }
        }
        throw new AppServer.ApiError(-1, "no such book list");
    }
}
