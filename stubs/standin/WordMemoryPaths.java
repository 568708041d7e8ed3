/*
 * Stand-in for the server's word memory paths (/readcampapiv2/word/...): the word libraries, their stages, levels,
 * subcategories and words come from wordmemory-content.json beside this file; each user's current stage per library,
 * the level awards granted and the stars they added are kept in memory, and the answers are worked out from that.
 * Entering is for a user who bought a course other than the free trial course (TrialPaths, where only a test's own
 * call buys one).
 */
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordMemoryPaths {
    /** Per user: library id to its current stage, the levels whose award was granted, and the stars granted. */
    private static class Memory {
        final Map<Long, String> stages = new ConcurrentHashMap<>();
        final Set<Long> granted = ConcurrentHashMap.newKeySet();
        int stars;
    }

    private static final Map<Long, Memory> MEMORY = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/readcampapiv2/word/word_lib/list", (body, user) -> {
            JSONArray libs = content.getJSONArray("libs"), list = new JSONArray();
            for (int i = 0; i < libs.length(); i++) {
                JSONObject lib = libs.getJSONObject(i);
                JSONObject stage = stage(lib, memory(user).stages.get(lib.getLong("libid")));
                list.put(new JSONObject().put("libid", lib.getLong("libid")).put("libname", lib.getString("libname"))
                        .put("image_url", lib.getString("image_url")).put("word_num", lib.getJSONArray("words").length())
                        .put("stage", stage.getString("stage")).put("stage_title", stage.getString("stage_title")));
            }
            return ent(new JSONObject().put("lib_list", list));
        });
        server.handle("/readcampapiv2/word/stage/list", (body, user) -> {
            JSONArray stages = lib(content, body).getJSONArray("stages"), list = new JSONArray();
            for (int i = 0; i < stages.length(); i++) {
                list.put(new JSONObject().put("stage", stages.getJSONObject(i).getString("stage"))
                        .put("stage_title", stages.getJSONObject(i).getString("stage_title")));
            }
            return ent(new JSONObject().put("stage_list", list));
        });
        server.handle("/readcampapiv2/word/level/list", (body, user) -> {
            JSONObject lib = lib(content, body);
            JSONObject stage = stage(lib, body.getString("level"));
            if (!stage.getString("stage").equals(body.getString("level"))) {
                throw new AppServer.ApiError(-1, "no such stage");
            }
            memory(user).stages.put(lib.getLong("libid"), body.getString("level"));
            JSONArray levels = stage.getJSONArray("levels"), list = new JSONArray();
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = new JSONObject(levels.getJSONObject(i).toString()).put("libid", lib.getLong("libid"));
                level.getJSONObject("award_info").put("has_issued", memory(user).granted.contains(level.getLong("level_id")));
                list.put(level);
            }
            return ent(new JSONObject().put("level_list", list));
        });
        // The entry check: only a user who bought a course (not the free trial) may enter; any other gets the content's tips.
        server.handle("/readcampapiv2/word/level/permission/validate", (body, user) -> {
            boolean entitled = TrialPaths.boughtBeyondTrial(user);
            return ent(new JSONObject().put("has_permission", entitled).put("tips", entitled ? "" : content.getString("tips")));
        });
        server.handle("/readcampapiv2/word/level/right/get", (body, user) -> {
            int total = content.getInt("daily_stars") + memory(user).stars;
            return ent(new JSONObject().put("balance", total).put("total", total).put("consume", 0));
        });
        server.handle("/readcampapiv2/word/level/right/grant", (body, user) -> {
            if (!memory(user).granted.add(body.getLong("level_id"))) {
                throw new AppServer.ApiError(-1, "award already granted");
            }
            if (body.getInt("award_type") == 3) {
                memory(user).stars += body.getInt("num");
            }
            return new JSONObject();
        });
        server.handle("/readcampapiv2/word/lib_subcategory/list", (body, user) -> {
            JSONObject lib = lib(content, body);
            JSONArray categories = lib.getJSONArray("subcategories"), list = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
                list.put(category.put("word_num", words(lib, category.getInt("subcategory_type")).length()));
            }
            return ent(new JSONObject().put("subcategory_list", list));
        });
        server.handle("/readcampapiv2/word/booknote/list", (body, user) -> {
            JSONArray words = words(lib(content, body), body.getInt("tab_type")), items = new JSONArray();
            int offset = body.getInt("offset"), end = Math.min(words.length(), offset + body.getInt("limit"));
            for (int i = offset; i < end; i++) {
                items.put(new JSONObject().put("worden", words.getJSONObject(i).getString("worden"))
                        .put("pic_url", "").put("word_status", 0));
            }
            return ent(new JSONObject().put("items", items).put("offset", end).put("more", end < words.length()));
        });
        server.handle("/readcampapiv2/word/detail/get", (body, user) -> {
            JSONArray words = lib(content, body).getJSONArray("words");
            for (int i = 0; i < words.length(); i++) {
                if (words.getJSONObject(i).getString("worden").equals(body.getString("worden"))) {
                    return ent(new JSONObject().put("word_info", new JSONObject(words.getJSONObject(i).toString())
                            .put("libid", body.getLong("libid"))));
                }
            }
            throw new AppServer.ApiError(-1, "no such word");
        });
    }

    private static Memory memory(AppServer.User user) {
        return MEMORY.computeIfAbsent(user.mid, mid -> new Memory());
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject lib(JSONObject content, JSONObject body) throws JSONException {
        JSONArray libs = content.getJSONArray("libs");
        for (int i = 0; i < libs.length(); i++) {
            if (libs.getJSONObject(i).getLong("libid") == body.getLong("libid")) {
                return libs.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such word library");
    }

    /** The named stage of a library, or its first one when the name is unknown. */
    private static JSONObject stage(JSONObject lib, String name) throws JSONException {
        JSONArray stages = lib.getJSONArray("stages");
        for (int i = 0; i < stages.length(); i++) {
            if (stages.getJSONObject(i).getString("stage").equals(name)) {
                return stages.getJSONObject(i);
            }
        }
        return stages.getJSONObject(0);
    }

    private static JSONArray words(JSONObject lib, int type) throws JSONException {
        JSONArray words = lib.getJSONArray("words"), result = new JSONArray();
        for (int i = 0; i < words.length(); i++) {
            if (words.getJSONObject(i).getInt("subcategory_type") == type) {
                result.put(words.getJSONObject(i));
            }
        }
        return result;
    }

    private static JSONObject load() {
        return AppServer.content("wordmemory-content.json");
    }
}
