/*
 * Stand-in for the server's KET/PET word-memory and exam paths (/base/soldazo/...): the words, combine questions and
 * mock-exam parts come from ket-content.json beside this file; what each user reports (word results, answers) is kept
 * in memory, and today's words, the plan's remaining count and each part's progress are worked out from that. The plan
 * itself is what user_settings/set stored for the course asked (CampPaths). Also the grading test's paths: the level and answers a user
 * reported (user_level/...) and the phone of who invited them (invite/...). The learned-word detail marks each word by
 * module: 1 reported on a word card, 2 spelled right. A lecture's sentences to put together (module 3) are listed by
 * lecture_id, and the lecture detail shows their part (LecturePaths). The exercises counted are the course's word
 * questions answered. Reading along (module 30) goes to ReadingAlongPaths,
 * the speaking exam's answers (modules 18, 63) to SpeakingPaths.
 */
package standin;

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
    private static JSONObject loaded;

    public static void register(AppServer server) {
        JSONObject content = loaded = load();
        server.handle("/base/soldazo/user_today_memory_target/list", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONObject plan = CampPaths.settings(user, body.getLong("course_id"));
            int newLeft = plan.optInt("user_memory_target_new_num", 5);
            int recallLeft = plan.optInt("user_memory_target_recall_num", 10);
            Study study = study(user);
            String today = LocalDate.now().toString();
            JSONArray todayNew = new JSONArray(), todayRecalled = new JSONArray(), recall = new JSONArray(), fresh = new JSONArray();
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.getJSONObject(i);
                JSONArray history = study.words.get(word.getInt("id"));
                if (history == null) {
                    fresh.put(target(word, null, user));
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
            while (fresh.length() > Math.max(0, newLeft - todayNew.length())) {
                fresh.remove(fresh.length() - 1); // the plan's new words of the day count those learned today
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
        server.handle("/base/soldazo/user_ket_word/learn/detail", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONArray questions = content.getJSONObject("questions").getJSONArray(kind(content, body));
            Study study = study(user);
            JSONArray learned = new JSONArray();
            int memory = 0, spell = 0, exercises = 0;
            for (int j = 0; j < questions.length(); j++) { // the course's word questions answered, right or not
                exercises += study.answers.containsKey(questions.getJSONObject(j).getJSONObject("memory_spell_choice").getLong("id")) ? 1 : 0;
            }
            for (int i = 0; i < words.length(); i++) {
                int id = words.getJSONObject(i).getInt("id");
                int modules = study.words.containsKey(id) ? 1 : 0; // 1: word card, 2: spelled right
                for (int j = 0; j < questions.length(); j++) {
                    JSONObject item = questions.getJSONObject(j).getJSONObject("memory_spell_choice");
                    modules |= item.getInt("memory_id") == id && Boolean.TRUE.equals(study.answers.get(item.getLong("id"))) ? 2 : 0;
                }
                if (modules != 0) {
                    memory += modules & 1;
                    spell += modules >> 1;
                    learned.put(new JSONObject().put("name", words.getJSONObject(i).getJSONObject("word").getString("name")).put("modules", modules));
                }
            }
            return ent(new JSONObject().put("total_learned_words", learned.length()).put("word_memory_count", memory)
                    .put("word_spell_count", spell).put("word_exercise_count", exercises).put("words", learned));
        });
        server.handle("/base/soldazo/course_memory_target/config/get", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONObject plan = CampPaths.settings(user, body.getLong("course_id"));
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
        // The course's word list, one tab: learn_status 1 the words the user has reported, 2 those not yet.
        server.handle("/base/soldazo/course_memory_target/list", (body, user) -> {
            JSONArray words = content.getJSONObject("words").getJSONArray(kind(content, body));
            JSONArray tab = new JSONArray(), page = new JSONArray();
            for (int i = 0; i < words.length(); i++) {
                if (study(user).words.containsKey(words.getJSONObject(i).getInt("id")) == (body.getInt("learn_status") == 1)) {
                    tab.put(words.getJSONObject(i));
                }
            }
            int offset = body.optInt("offset"), end = Math.min(tab.length(), offset + body.optInt("limit", 100));
            for (int i = offset; i < end; i++) {
                page.put(tab.get(i));
            }
            return ent(new JSONObject().put("memory_target", page).put("offset", end).put("more", end < tab.length())
                    .put("total", tab.length()).put("course_total", words.length()));
        });
        server.handle("/base/soldazo/questions/list", (body, user) -> {
            if (body.optInt("module") == ReadingAlongPaths.MODULE) {
                return ReadingAlongPaths.questions(body, user);
            }
            Study study = study(user);
            JSONArray questions = body.has("lecture_id") ? sentences(content, body.getLong("lecture_id"))
                    : content.getJSONObject("questions").getJSONArray(kind(content, body));
            JSONArray left = new JSONArray();
            JSONObject targets = new JSONObject();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject item = question.optJSONObject("memory_spell_choice");
                item = item != null ? item : question.getJSONObject("conjunctions_into_sentence");
                if (body.optBoolean("is_restart")) {
                    study.answers.remove(item.getLong("id"));
                }
                if (!Boolean.TRUE.equals(study.answers.get(item.getLong("id")))) {
                    left.put(question);
                    if (item.has("memory_id")) {
                        targets.put(String.valueOf(item.getInt("memory_id")), word(content, item.getInt("memory_id")));
                    }
                }
            }
            return ent(new JSONObject().put("questions", left).put("memory_targets", targets));
        });
        server.handle("/base/soldazo/question_report/report", (body, user) -> {
            if (body.optInt("module") == ReadingAlongPaths.MODULE) {
                return ReadingAlongPaths.report(body, user);
            }
            if (body.optInt("module") == SpeakingPaths.MODULE_KET || body.optInt("module") == SpeakingPaths.MODULE_PET) {
                return SpeakingPaths.report(body, user);
            }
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

    /** The level the user reported (grading test, level change), or otherwise. */
    static int reportedLevel(AppServer.User user, int otherwise) {
        return study(user).level.optInt("user_level", otherwise);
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

    /** The lecture's sentence-making part (m_type 7, opened in the app), or null where the lecture has no sentences. */
    static JSONObject sentenceModule(long lectureId) throws JSONException {
        if (loaded == null || sentences(loaded, lectureId).length() == 0) {
            return null;
        }
        return new JSONObject().put("id", lectureId * 100 + 7).put("lecture_id", lectureId).put("m_name", "造句")
                .put("m_type", 7).put("unLock", true).put("cur_progress", 0)
                .put("conf", new JSONObject().put("router_conf", new JSONObject().put("action", "app_link")));
    }

    private static JSONArray sentences(JSONObject content, long lectureId) throws JSONException {
        JSONArray sentences = content.getJSONObject("sentences").optJSONArray(String.valueOf(lectureId));
        return sentences != null ? sentences : new JSONArray();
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
        return AppServer.content("ket-content.json");
    }
}
