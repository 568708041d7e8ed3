/*
 * Stand-in for the server's KET/PET speaking exam paths: a paper (speaking-content.json beside this file, by scene) is
 * created per sitting, its questions handed out, the examiner's follow-up questions streamed (gpt/chat; the chat model
 * can't be had: it asks the question's next follow-up from the content) and the spoken answers reported
 * (question_report/report, modules 18 and 63, through KetPaths) kept and listed again per paper. The speech service's
 * token comes from aiagent/access_token/get.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakingPaths {
    static final int MODULE_KET = 18, MODULE_PET = 63;
    private static final JSONObject CONTENT = load();
    /** Per user: the papers sat ({user_exam_id, exam_paper_id, scene, ct, finished_ts}); per sitting: answers by question id. */
    private static final Map<Long, List<JSONObject>> PAPERS = new ConcurrentHashMap<>();
    private static final Map<Long, Map<Long, JSONObject>> ANSWERS = new ConcurrentHashMap<>();
    private static long nextId = 1;
    private static AppServer host;

    public static void register(AppServer server) {
        host = server;
        server.handle("/aiagentapi/base/aiagent/access_token/get", (body, user) -> ent(new JSONObject()
                .put("access_token", UUID.randomUUID().toString()).put("expire_time", System.currentTimeMillis() / 1000 + 600)));
        server.handle("/base/soldazo/exam/paper/create", (body, user) -> {
            String scene = body.getString("scene");
            paper(scene);
            JSONObject sitting = new JSONObject().put("user_exam_id", nextId++).put("exam_paper_id", nextId++)
                    .put("scene", scene).put("ct", System.currentTimeMillis() / 1000);
            PAPERS.computeIfAbsent(user.mid, k -> new ArrayList<>()).add(0, sitting);
            return ent(new JSONObject().put("exam_paper_id", sitting.get("exam_paper_id")).put("user_exam_id", sitting.get("user_exam_id")));
        });
        server.handle("/base/soldazo/exam/paper/questions/get", (body, user) -> {
            JSONObject paper = paper(sitting(user, body.getLong("exam_paper_id")).getString("scene"));
            JSONArray questions = new JSONArray();
            for (int i = 0; i < paper.getJSONArray("questions").length(); i++) {
                questions.put(new JSONObject().put("spoken_practice_question", paper.getJSONArray("questions").get(i)));
            }
            return ent(new JSONObject().put("questions", questions).put("materials", paper.getJSONObject("materials")));
        });
        server.handle("/base/soldazo/user/exam/paper/list", (body, user) -> {
            JSONArray papers = new JSONArray();
            for (JSONObject sitting : PAPERS.getOrDefault(user.mid, new ArrayList<>())) {
                if (sitting.getString("scene").equals(body.getString("scene")) && ANSWERS.containsKey(sitting.getLong("user_exam_id"))) {
                    papers.put(sitting);
                }
            }
            return ent(new JSONObject().put("user_exam_papers", papers));
        });
        server.handle("/base/soldazo/question/answer/list", (body, user) -> {
            long sitting = sitting(user, body.getLong("exam_paper_id")).getLong("user_exam_id");
            JSONArray ids = body.optJSONArray("question_ids"), items = new JSONArray();
            Map<Long, JSONObject> answers = ANSWERS.getOrDefault(sitting, new ConcurrentHashMap<>());
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject answer = answers.get(ids.getLong(i));
                if (answer != null) {
                    items.put(answer);
                }
            }
            return ent(new JSONObject().put("items", items));
        });
        server.handleStream("/base/soldazo/gpt/chat", (body, user) -> {
            JSONArray messages = body.getJSONArray("messages");
            int asked = 0;
            for (int i = 0; i < messages.length(); i++) {
                asked += "assistant".equals(messages.getJSONObject(i).optString("role")) ? 1 : 0;
            }
            JSONArray followUps = question(body.getLong("question_id")).getJSONArray("follow_ups");
            String next = followUps.getString(Math.min(asked - 1, followUps.length() - 1));
            return new JSONObject().put("events", new JSONArray()
                    .put(new JSONObject().put("id", "1").put("event", "message").put("data", next))
                    .put(new JSONObject().put("id", "2").put("event", "end").put("data", "")));
        });
    }

    /** A spoken answer reported for a question of the user's sitting; its recordings are named by url as uploaded. */
    static JSONObject report(JSONObject body, AppServer.User user) throws JSONException {
        JSONObject sitting = null;
        for (JSONObject each : PAPERS.getOrDefault(user.mid, new ArrayList<>())) {
            sitting = each.getLong("user_exam_id") == body.getLong("user_exam_id") ? each : sitting;
        }
        if (sitting == null) {
            throw new AppServer.ApiError(-1, "no such exam");
        }
        JSONObject answer = body.getJSONArray("answers").getJSONObject(0);
        JSONArray spoken = answer.getJSONArray("spoken_answers");
        for (int i = 0; i < spoken.length(); i++) {
            JSONObject audio = spoken.getJSONObject(i).optJSONObject("audio");
            if (audio != null && audio.has("uri")) {
                audio.put("url", host.url() + "/files/" + audio.getString("uri"));
            }
        }
        Map<Long, JSONObject> answers = ANSWERS.computeIfAbsent(sitting.getLong("user_exam_id"), k -> new ConcurrentHashMap<>());
        answers.put(answer.getLong("question_id"), new JSONObject()
                .put("question_id", answer.getLong("question_id")).put("spoken_practice_answers", spoken));
        JSONArray questions = paper(sitting.getString("scene")).getJSONArray("questions");
        boolean finished = true;
        for (int i = 0; i < questions.length(); i++) {
            finished &= answers.containsKey(questions.getJSONObject(i).getLong("id"));
        }
        if (finished) {
            sitting.put("finished_ts", System.currentTimeMillis() / 1000);
        }
        return new JSONObject();
    }

    private static JSONObject sitting(AppServer.User user, long paperId) throws JSONException {
        for (JSONObject sitting : PAPERS.getOrDefault(user.mid, new ArrayList<>())) {
            if (sitting.getLong("exam_paper_id") == paperId) {
                return sitting;
            }
        }
        throw new AppServer.ApiError(-1, "no such paper");
    }

    private static JSONObject paper(String scene) throws JSONException {
        JSONObject paper = CONTENT.getJSONObject("papers").optJSONObject(scene);
        if (paper == null) {
            throw new AppServer.ApiError(-1, "no such exam");
        }
        return paper;
    }

    private static JSONObject question(long id) throws JSONException {
        JSONObject papers = CONTENT.getJSONObject("papers");
        for (String scene : new String[] {"ket_speaking_part1", "pet_speaking_part1"}) {
            JSONArray questions = papers.getJSONObject(scene).getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getLong("id") == id) {
                    return questions.getJSONObject(i);
                }
            }
        }
        throw new AppServer.ApiError(-1, "no such question");
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject load() {
        return AppServer.content("speaking-content.json");
    }
}
