/*
 * Stand-in for the server's reading-along paths: the pages of a lecture (questions/list with module 30, handed on by
 * KetPaths) come from readingalong-content.json beside this file; each answer reported (question_report/report, module
 * 30) is kept in memory and scored by the page's words found among the words heard. The speech recognition behind
 * /base/soldazo/lecture/wpm_asr can't be had: it knows the recordings uploaded through UploadPaths and hears in each the
 * words that a test says were spoken into it (say; a recording heard first takes the next words said), by default none.
 */
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadingAlongPaths {
    /** The module number of reading along in questions/list and question_report/report. */
    static final int MODULE = 30;
    private static final JSONObject CONTENT = load();
    /** Per user: question id to the last answer reported ({audio, all_words, score}). */
    public static final Map<Long, Map<Long, JSONObject>> ANSWERS = new ConcurrentHashMap<>();
    /** What is said into the recordings heard next, in turn (only a test says anything); each recording's words once heard. */
    private static final Queue<String> SPOKEN = new ConcurrentLinkedQueue<>();
    private static final Map<String, String> HEARD = new ConcurrentHashMap<>();

    /** The words spoken into the next recording that wpm_asr hears (a test's call). */
    public static void say(String words) {
        SPOKEN.add(words);
    }

    public static void register(AppServer server) {
        server.handle("/base/soldazo/lecture/wpm_asr", (body, user) -> {
            String url = body.getString("audio_url"), files = server.url() + "/files/";
            if (!url.startsWith(files) || !UploadPaths.FILES.containsKey(url.substring(files.length()))) {
                throw new AppServer.ApiError(-1, "no such recording");
            }
            String text = HEARD.computeIfAbsent(url.substring(files.length()), file -> {
                String said = SPOKEN.poll();
                return said == null ? "" : said;
            });
            return new JSONObject().put("ent", new JSONObject().put("text", text));
        });
    }

    static JSONObject questions(JSONObject body, AppServer.User user) throws JSONException {
        return new JSONObject().put("ent", new JSONObject(lecture(body.getLong("lecture_id")).toString()));
    }

    static JSONObject report(JSONObject body, AppServer.User user) throws JSONException {
        JSONObject pages = lecture(body.getLong("lecture_id"));
        JSONArray answers = body.getJSONArray("answers"), items = new JSONArray();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i), spoken = answer.getJSONObject("speaking_answer");
            String text = page(pages, answer.getLong("question_id")).getJSONObject("speaking_express").getString("text");
            Set<String> pageWords = words(text);
            JSONArray heard = spoken.optJSONArray("all_words");
            int found = 0, right = 0, said = heard == null ? 0 : heard.length();
            Set<String> seen = new HashSet<>();
            for (int j = 0; j < said; j++) {
                String word = heard.getString(j).toLowerCase().replaceAll("[^a-z']", "");
                right += pageWords.contains(word) ? 1 : 0;
                found += pageWords.contains(word) && seen.add(word) ? 1 : 0;
            }
            int integrity = 100 * found / pageWords.size(), accuracy = said == 0 ? 0 : 100 * right / said;
            JSONObject item = new JSONObject().put("question_id", answer.getLong("question_id"))
                    .put("integrity_score", integrity).put("accuracy_score", accuracy).put("score", (integrity + accuracy) / 2);
            answers(user).put(answer.getLong("question_id"), new JSONObject().put("audio", spoken.optJSONObject("audio"))
                    .put("all_words", heard == null ? new JSONArray() : heard).put("score", item.getInt("score")));
            items.put(item);
        }
        return new JSONObject().put("ent", new JSONObject().put("items", items));
    }

    private static JSONObject page(JSONObject pages, long questionId) throws JSONException {
        JSONArray questions = pages.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i).getJSONObject("speaking_express_question");
            if (question.getLong("id") == questionId) {
                return pages.getJSONObject("materials").getJSONObject(question.getString("material_id"));
            }
        }
        throw new AppServer.ApiError(-1, "no such question");
    }

    /** The words of a text, lower case, without punctuation (ClassPaths scores its recording points with it too). */
    static Set<String> words(String text) {
        List<String> words = Arrays.asList(text.toLowerCase().replaceAll("[^a-z' ]", "").split(" +"));
        return new HashSet<>(words);
    }

    private static JSONObject lecture(long id) throws JSONException {
        JSONObject pages = CONTENT.getJSONObject("lectures").optJSONObject(String.valueOf(id));
        if (pages == null) {
            throw new AppServer.ApiError(-1, "no reading along for this lecture");
        }
        return pages;
    }

    private static Map<Long, JSONObject> answers(AppServer.User user) {
        return ANSWERS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>());
    }

    private static JSONObject load() {
        return AppServer.content("readingalong-content.json");
    }
}
