/*
 * Stand-in for the server's KET/PET word-memory and exam paths (/base/soldazo/...): the words, combine questions and
 * mock-exam parts come from ket-content.json beside this file; what each user reports (word results, answers) is kept
 * in memory, and today's words, the plan's remaining count and each part's progress are worked out from that. The plan
 * itself is what user_settings/set stored (CampPaths). Also the grading test's paths: the level and answers a user
 * reported (user_level/...) and the phone of who invited them (invite/...).
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KetPaths {
    /** Per user: word id to its reports ({day, result}), and question id to whether it was answered right. */
    private static class Study {
        final Map<Integer, JSONArray> words = new LinkedHashMap<>();
        final Map<Long, Boolean> answers = new ConcurrentHashMap<>();
        final JSONObject level = new JSONObject();
        String inviterPhone;
    }

    private static final Map<Long, Study> STUDY = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/base/soldazo/user_today_memory_target/list", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONObject plan = CampPaths.settings(user);
            int newLeft = plan.optInt("user_memory_target_new_num", 5);
            int recallLeft = plan.optInt("user_memory_target_recall_num", 10);
            Study study = study(user);
            String today = LocalDate.now().toString();
            JSONArray todayNew = new JSONArray(), todayRecalled = new JSONArray(), recall = new JSONArray(), fresh = new JSONArray();
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.getJSONObject(i);
                JSONArray history = study.words.get(word.getInt("id"));
                if (history == null) {
                    if (newLeft-- > 0) {
                        fresh.put(target(word, null, user));
                    }
                    continue;
                }
                JSONObject last = history.getJSONObject(history.length() - 1);
                boolean first = today.equals(history.getJSONObject(0).getString("day"));
                if (today.equals(last.getString("day"))) {
                    (first ? todayNew : todayRecalled).put(target(word, history, user));
                } else if (last.getInt("result") < 2 && recallLeft-- > 0) {
                    recall.put(target(word, history, user));
                }
            }
            return ent(new JSONObject().put("today_new_study_targets", todayNew).put("today_recalled_study_targets", todayRecalled)
                    .put("recall_study_targets", recall).put("new_targets", fresh));
        });
        server.handle("/base/soldazo/user_memory_target/report", (body, user) -> {
            int id = body.getInt("memory_target_id");
            word(content, id);
            study(user).words.computeIfAbsent(id, k -> new JSONArray())
                    .put(new JSONObject().put("day", LocalDate.now().toString()).put("result", body.getInt("result")));
            return new JSONObject();
        });
        server.handle("/base/soldazo/course_memory_target/config/get", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONObject plan = CampPaths.settings(user);
            int perDay = plan.optInt("user_memory_target_new_num", 5);
            int remaining = 0;
            for (int i = 0; i < words.length(); i++) {
                remaining += study(user).words.containsKey(words.getJSONObject(i).getInt("id")) ? 0 : 1;
            }
            return ent(new JSONObject().put("user_memory_target_new_num", perDay)
                    .put("user_memory_target_recall_num", plan.optInt("user_memory_target_recall_num", 10))
                    .put("remaining_count", remaining)
                    .put("estimated_completion_date", LocalDate.now().plusDays((remaining + perDay - 1) / perDay).toString()));
        });
        server.handle("/base/soldazo/questions/list", (body, user) -> {
            Study study = study(user);
            JSONArray questions = content.getJSONObject("questions").getJSONArray(kind(content, body));
            JSONArray left = new JSONArray();
            JSONObject targets = new JSONObject();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject item = question.getJSONObject("memory_spell_choice");
                if (body.optBoolean("is_restart")) {
                    study.answers.remove(item.getLong("id"));
                }
                if (!Boolean.TRUE.equals(study.answers.get(item.getLong("id")))) {
                    left.put(question);
                    targets.put(String.valueOf(item.getInt("memory_id")), word(content, item.getInt("memory_id")));
                }
            }
            return ent(new JSONObject().put("questions", left).put("memory_targets", targets));
        });
        server.handle("/base/soldazo/question_report/report", (body, user) -> {
            JSONArray answers = body.getJSONArray("answers");
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                study(user).answers.put(answer.getLong("question_id"), answer.getBoolean("is_right"));
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/module/info", (body, user) -> {
            JSONObject modules = content.getJSONObject("modules");
            JSONArray names = body.getJSONArray("module_names");
            JSONObject map = new JSONObject();
            for (int i = 0; i < names.length(); i++) {
                JSONArray ids = modules.optJSONArray(names.getString(i));
                if (ids == null) {
                    continue; // a part with no questions yet: the screen shows it as coming soon
                }
                int done = 0;
                for (int j = 0; j < ids.length(); j++) {
                    done += study(user).answers.containsKey(ids.getLong(j)) ? 1 : 0;
                }
                map.put(names.getString(i), new JSONObject().put("question_cnt", ids.length()).put("finished_question_cnt", done));
            }
            return ent(new JSONObject().put("module_info_map", map));
        });
        registerGrading(server);
    }

    private static void registerGrading(AppServer server) {
        server.handle("/base/soldazo/user_level/get", (body, user) -> ent(new JSONObject(study(user).level.toString())));
        server.handle("/base/soldazo/user_level/report", (body, user) -> {
            JSONObject level = study(user).level;
            level.put("user_level", body.getInt("level")).put("extra", body.optJSONObject("extra"));
            String source = body.has("extra") ? body.getJSONObject("extra").optString("source", "") : "";
            if (!source.isEmpty()) {
                level.put("source", source);
            }
            return new JSONObject();
        });
        server.handle("/base/soldazo/invite/exist", (body, user) ->
                ent(new JSONObject().put("exist", study(user).inviterPhone != null)));
        server.handle("/base/soldazo/invite/bind", (body, user) -> {
            String phone = body.getString("phone");
            if (phone.equals(user.phone)) {
                throw new AppServer.ApiError(-1, "one cannot invite oneself");
            }
            study(user).inviterPhone = phone;
            return new JSONObject();
        });
    }

    private static JSONObject target(JSONObject word, JSONArray history, AppServer.User user) throws JSONException {
        JSONObject mine = new JSONObject().put("memory_target_id", word.getInt("id")).put("user_id", user.mid)
                .put("memory_target_recall_history", history == null ? new JSONArray() : history);
        return new JSONObject().put("memory_target", word).put("user_memory_target", mine);
    }

    private static String kind(JSONObject content, JSONObject body) throws JSONException {
        String kind = content.getJSONObject("courses").optString(body.optString("course_id"), null);
        if (kind == null) {
            throw new AppServer.ApiError(-1, "no such course");
        }
        return kind;
    }

    private static JSONObject word(JSONObject content, int id) throws JSONException {
        JSONObject words = content.getJSONObject("words");
        for (String kind : new String[] {"ket", "pet"}) {
            JSONArray list = words.getJSONArray(kind);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getInt("id") == id) {
                    return list.getJSONObject(i);
                }
            }
        }
        throw new AppServer.ApiError(-1, "no such word");
    }

    private static Study study(AppServer.User user) {
        return STUDY.computeIfAbsent(user.mid, mid -> new Study());
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject load() {
        try (InputStream in = KetPaths.class.getResourceAsStream("ket-content.json")) {
            byte[] raw = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/standin/ket-content.json"));
            return new JSONObject(new String(raw, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("ket-content.json: " + e.getMessage(), e);
        }
    }
}
