/*
 * Stand-in for the server's class paths that the voice/video class and phonics screens call: a lecture's guide
 * (explanation) resource with its questions, its related lectures and its phonics video come from class-content.json
 * beside this file (LecturePaths adds them to the lecture and its modules); their media are served by the stand-in
 * under /class-media/ (silent mu-law WAV sound, plain PNG pictures); the answers each user gives are kept in memory.
 * A class's recording points are scored (recording/evaluation) by the words of the point found among the words that the
 * speech stand-in (ReadingAlongPaths' wpm_asr) heard in the upload; each user's recordings of a lecture are its follow
 * records (user_follow_record/list), which the lecture's my-recording part (11) joins into the work it sets
 * (user_lecture/follow_record/set); its follow-reading part (9) opens its page. A related part lists the related lectures
 * and the picture books (BookPaths) that its content names; a sing-song part (17) plays its sound or its video on
 * /camp/general_media.
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassPaths {
    /** The answers each user reported to the classes' multiple-choice questions, by user id. */
    public static final Map<Long, List<JSONObject>> ANSWERS = new ConcurrentHashMap<>();
    /** Per user and lecture: the recordings at the class's recording points ({conf_id, url, duration_secs, text, score}). */
    private static final Map<Long, Map<Long, List<JSONObject>>> RECORDINGS = new ConcurrentHashMap<>();
    /** Per user and lecture: the joined work of the recordings ({follow_record, follow_record_md5}) that the app set. */
    private static final Map<Long, Map<Long, JSONObject>> WORKS = new ConcurrentHashMap<>();
    private static final JSONObject CONTENT = load();
    private static AppServer server;

    public static void register(AppServer server) {
        ClassPaths.server = server;
        server.serveFiles("/class-media/", ClassPaths::media);
        server.handle("/base/soldazo/interaction_multiple_choice/report", (body, user) -> {
            JSONObject question = question(body.getLong("lecture_id"), body.getLong("point_conf_id"));
            ANSWERS.computeIfAbsent(user.mid, mid -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                    .put("lecture_id", body.getLong("lecture_id")).put("point_conf_id", question.getLong("id")).put("type", question.getString("type"))
                    .put("user_choose", body.optString("user_choose")).put("is_correct", body.getBoolean("is_correct"))
                    .put("duration_ms", body.optInt("duration_ms")));
            return new JSONObject();
        });
        server.handle("/base/soldazo/lecture/modules/related_get", (body, user) -> {
            JSONArray ids = body.optJSONArray("lecture_ids"), lectures = new JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                lectures.put(CampPaths.userLecture(user, ids.getLong(i)).getJSONObject("lecture"));
            }
            JSONArray bookIds = body.optJSONArray("picture_book_ids"), books = new JSONArray();
            for (int i = 0; bookIds != null && i < bookIds.length(); i++) {
                books.put(BookPaths.pictureBook(user, bookIds.getLong(i)));
            }
            return new JSONObject().put("ent", new JSONObject().put("lecture_infos", lectures).put("picture_book_infos", books));
        });
        server.handle("/base/soldazo/recording/evaluation", (body, user) -> {
            long lectureId = body.getLong("lecture_id");
            JSONObject point = question(lectureId, body.getLong("conf_id"));
            if (!"recording".equals(point.getString("type"))) {
                throw new AppServer.ApiError(-1, "not a recording point");
            }
            JSONObject audio = body.getJSONObject("audio");
            String url = audio.getString("url").startsWith("http") ? audio.getString("url") : server.url() + "/files/" + audio.getString("url");
            String heard = server.handler("/base/soldazo/lecture/wpm_asr").handle(new JSONObject().put("audio_url", url), user)
                    .getJSONObject("ent").getString("text");
            int score = score(point.getString("content"), heard);
            List<JSONObject> recordings = RECORDINGS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>())
                    .computeIfAbsent(lectureId, id -> new CopyOnWriteArrayList<>());
            recordings.removeIf(recording -> recording.optLong("conf_id") == point.optLong("id")); // a retry replaces the take
            recordings.add(new JSONObject().put("conf_id", point.getLong("id")).put("url", url)
                    .put("duration_secs", audio.optInt("duration_secs")).put("text", heard).put("score", score));
            works(user).remove(lectureId); // the joined work no longer holds every recording
            return new JSONObject().put("ent", new JSONObject().put("score", score).put("rank", 0));
        });
        server.handle("/base/soldazo/user_follow_record/list", (body, user) -> {
            long lectureId = body.getLong("lecture_id");
            JSONArray records = new JSONArray();
            for (JSONObject recording : RECORDINGS.getOrDefault(user.mid, Map.of()).getOrDefault(lectureId, List.of())) {
                records.put(new JSONObject().put("url", recording.getString("url")).put("duration_secs", recording.getInt("duration_secs")));
            }
            JSONObject work = works(user).getOrDefault(lectureId, new JSONObject().put("follow_record_md5", ""));
            return new JSONObject().put("ent", new JSONObject(work.toString()).put("user_records", records));
        });
        server.handle("/base/soldazo/user_lecture/follow_record/set", (body, user) -> {
            JSONObject record = body.getJSONObject("follow_record");
            byte[] file = UploadPaths.FILES.get(record.getString("uri"));
            if (file == null) {
                throw new AppServer.ApiError(-1, "no such recording");
            }
            String md5 = body.optString("follow_record_md5");
            works(user).put(body.getLong("lecture_id"), new JSONObject().put("follow_record_md5", md5.isEmpty() ? AppServer.md5(file) : md5)
                    .put("follow_record", new JSONObject().put("url", server.url() + "/files/" + record.getString("uri"))
                            .put("duration_secs", record.optInt("duration_secs"))));
            return new JSONObject();
        });
    }

    /** Adds the lecture's guide resource and questions, as the players read them, to the lecture. */
    static void addGuide(JSONObject lecture) throws JSONException {
        JSONObject entry = entry(lecture.getLong("id"));
        if (entry == null || !entry.has("guide")) {
            return;
        }
        JSONObject guide = entry.getJSONObject("guide");
        JSONObject media = new JSONObject().put("url", url(guide.getString("file"))).put("duration_secs", guide.getInt("duration_secs"));
        lecture.put("guide_resource", new JSONObject().put("type", guide.getString("type")).put(guide.getString("type"), media));
        JSONArray points = new JSONArray(), questions = entry.optJSONArray("questions");
        for (int i = 0; questions != null && i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject point = new JSONObject().put("id", question.getLong("id")).put("point_ms", question.getInt("point_ms"))
                    .put("type", question.getString("type")).put("content", question.getString("content"));
            if (question.has("timeout")) { // a recording point: the seconds that it records
                point.put("recording_conf", new JSONObject().put("timeout", question.getInt("timeout")));
            } else { // the players show every other point as a choice among pictures
                // (drag_completion and multiple_choice_new too: both players show them with MultipleChoiceAnimView, which reads this conf)
                JSONArray images = new JSONArray();
                for (int c = 0; c < question.getJSONArray("choices").length(); c++) {
                    images.put(new JSONObject().put("url", url(question.getJSONArray("choices").getString(c))));
                }
                point.put("multiple_choice_conf", new JSONObject().put("correct_index", question.getInt("correct_index"))
                        .put("selected_images", images));
            }
            points.put(point);
        }
        lecture.put("guide_interaction_conf", new JSONObject().put("points_conf", points));
    }

    /**
     * The lecture's class modules: the guide (2), its related lectures and books (15), its phonics video (1), its sing-song
     * (17) and its follow reading (9) with the my-recording part (11).
     */
    static JSONArray modules(long lectureId) throws JSONException {
        JSONArray modules = new JSONArray();
        JSONObject entry = entry(lectureId);
        if (entry == null) {
            return modules;
        }
        if (entry.has("guide")) {
            modules.put(module(lectureId, 2, "导读", "play", "", new JSONObject()));
        }
        if (entry.has("related_lecture_ids")) {
            modules.put(module(lectureId, 15, "关联课", "app_link", "", new JSONObject().put("lecture_ids", entry.getJSONArray("related_lecture_ids"))
                    .put("picture_book_ids", entry.optJSONArray("related_picture_book_ids") == null ? new JSONArray()
                            : entry.getJSONArray("related_picture_book_ids"))));
        }
        if (entry.has("phonics_video")) {
            JSONObject video = entry.getJSONObject("phonics_video");
            modules.put(module(lectureId, 1, "拼读规则", "play", video.getString("router"), new JSONObject().put("type", "video")
                    .put("video", new JSONObject().put("url", url(video.getString("file"))).put("duration_secs", video.getInt("duration_secs")))));
        }
        if (entry.has("sing_song")) { // reports its progress (LecturePaths) once that share of it is played
            JSONObject song = entry.getJSONObject("sing_song");
            modules.put(module(lectureId, 17, song.getString("name"), "play",
                    "/camp/general_media?report_module_progress=" + song.getInt("report_progress") + "&report_begin_studying=true",
                    new JSONObject().put("type", song.getString("type")).put(song.getString("type"), new JSONObject()
                            .put("url", url(song.getString("file"))).put("duration_secs", song.getInt("duration_secs")))));
        }
        if (entry.has("follow_reading")) {
            JSONObject follow = entry.getJSONObject("follow_reading");
            modules.put(module(lectureId, 9, follow.getString("name"), "h5_link", url(follow.getString("page")), new JSONObject()));
            modules.put(module(lectureId, 11, "我的录音", "app_link", "", new JSONObject()));
        }
        return modules;
    }

    /** The share (percent) of the point's words found among the words heard. */
    private static int score(String expected, String heard) {
        java.util.Set<String> words = ReadingAlongPaths.words(expected), found = ReadingAlongPaths.words(heard);
        found.retainAll(words);
        return 100 * found.size() / words.size();
    }

    private static Map<Long, JSONObject> works(AppServer.User user) {
        return WORKS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>());
    }

    static JSONObject module(long lectureId, int type, String name, String action, String router, JSONObject conf)
            throws JSONException {
        return new JSONObject().put("id", lectureId * 100 + type).put("lecture_id", lectureId).put("m_name", name)
                .put("m_type", type).put("unLock", true).put("conf", new JSONObject()
                        .put("router_conf", new JSONObject().put("action", action).put("router", router))
                        .put("content_conf", conf.toString()));
    }

    private static JSONObject entry(long lectureId) throws JSONException {
        JSONArray lectures = CONTENT.getJSONArray("lectures");
        for (int i = 0; i < lectures.length(); i++) {
            if (lectures.getJSONObject(i).getLong("lecture_id") == lectureId) {
                return lectures.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject question(long lectureId, long id) throws JSONException {
        JSONObject entry = entry(lectureId);
        JSONArray questions = entry == null ? null : entry.optJSONArray("questions");
        for (int i = 0; questions != null && i < questions.length(); i++) {
            if (questions.getJSONObject(i).getLong("id") == id) {
                return questions.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such question");
    }

    private static String url(String file) {
        return server.url() + "/class-media/" + file;
    }

    /** A media file named in the content: a .wav is that many seconds of silence, a .png a plain picture. */
    private static byte[] media(String name) {
        try {
            if (name.endsWith(".png")) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics graphics = image.getGraphics();
                graphics.setColor(Math.floorMod(name.hashCode(), 2) == 0 ? Color.ORANGE : Color.CYAN);
                graphics.fillRect(0, 0, 64, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
            JSONArray entries = CONTENT.getJSONArray("lectures");
            for (int i = 0; i < entries.length(); i++) { // a follow-reading page: the sentences of the class's recording points
                JSONObject follow = entries.getJSONObject(i).optJSONObject("follow_reading");
                if (follow != null && follow.getString("page").equals(name)) {
                    StringBuilder page = new StringBuilder("<html><body>");
                    JSONArray questions = entries.getJSONObject(i).getJSONArray("questions");
                    for (int q = 0; q < questions.length(); q++) {
                        if (questions.getJSONObject(q).has("timeout")) {
                            page.append("<p>").append(questions.getJSONObject(q).getString("content")).append("</p>");
                        }
                    }
                    return page.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
            }
            for (String key : new String[] {"guide", "phonics_video", "sing_song"}) {
                JSONArray lectures = CONTENT.getJSONArray("lectures");
                for (int i = 0; i < lectures.length(); i++) {
                    JSONObject media = lectures.getJSONObject(i).optJSONObject(key);
                    if (media != null && media.getString("file").equals(name)) {
                        return silence(media.getInt("duration_secs"));
                    }
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A WAV of mu-law (format 7) silence, 8 kHz mono. */
    static byte[] silence(int secs) throws IOException {
        int samples = 8000 * secs;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(wav);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 7));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(8000));
        out.writeInt(Integer.reverseBytes(8000));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 8));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples));
        for (int i = 0; i < samples; i++) {
            out.write(0xFF);
        }
        return wav.toByteArray();
    }

    /** class-content.json from the class path (beside this class), else from stubs/standin under the working folder. */
    private static JSONObject load() {
        return AppServer.content("class-content.json");
    }
}
