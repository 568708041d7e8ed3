/*
 * Stand-in for the server's class paths that the voice/video class and phonics screens call: a lecture's guide
 * (explanation) resource with its questions, its related lectures and its phonics video come from class-content.json
 * beside this file (LecturePaths adds them to the lecture and its modules); their media are served by the stand-in
 * under /class-media/ (silent mu-law WAV sound, plain PNG pictures); the answers each user gives are kept in memory.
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
    private static final JSONObject CONTENT = load();
    private static AppServer server;

    public static void register(AppServer server) {
        ClassPaths.server = server;
        server.serveFiles("/class-media/", ClassPaths::media);
        server.handle("/base/soldazo/interaction_multiple_choice/report", (body, user) -> {
            JSONObject question = question(body.getLong("lecture_id"), body.getLong("point_conf_id"));
            ANSWERS.computeIfAbsent(user.mid, mid -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                    .put("lecture_id", body.getLong("lecture_id")).put("point_conf_id", question.getLong("id"))
                    .put("user_choose", body.optString("user_choose")).put("is_correct", body.getBoolean("is_correct"))
                    .put("duration_ms", body.optInt("duration_ms")));
            return new JSONObject();
        });
        server.handle("/base/soldazo/lecture/modules/related_get", (body, user) -> {
            JSONArray ids = body.optJSONArray("lecture_ids"), lectures = new JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                lectures.put(CampPaths.userLecture(user, ids.getLong(i)).getJSONObject("lecture"));
            }
            return new JSONObject().put("ent", new JSONObject().put("lecture_infos", lectures).put("picture_book_infos", new JSONArray()));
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
            JSONArray images = new JSONArray();
            for (int c = 0; c < question.getJSONArray("choices").length(); c++) {
                images.put(new JSONObject().put("url", url(question.getJSONArray("choices").getString(c))));
            }
            points.put(new JSONObject().put("id", question.getLong("id")).put("point_ms", question.getInt("point_ms"))
                    .put("type", question.getString("type")).put("content", question.getString("content"))
                    .put("multiple_choice_conf", new JSONObject().put("correct_index", question.getInt("correct_index"))
                            .put("selected_images", images)));
        }
        lecture.put("guide_interaction_conf", new JSONObject().put("points_conf", points));
    }

    /** The lecture's class modules: the guide (2), its related lectures (15) and its phonics video (1). */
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
            modules.put(module(lectureId, 15, "关联课", "app_link", "",
                    new JSONObject().put("lecture_ids", entry.getJSONArray("related_lecture_ids"))));
        }
        if (entry.has("phonics_video")) {
            JSONObject video = entry.getJSONObject("phonics_video");
            modules.put(module(lectureId, 1, "拼读规则", "play", video.getString("router"), new JSONObject().put("type", "video")
                    .put("video", new JSONObject().put("url", url(video.getString("file"))).put("duration_secs", video.getInt("duration_secs")))));
        }
        return modules;
    }

    private static JSONObject module(long lectureId, int type, String name, String action, String router, JSONObject conf)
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
            for (String key : new String[] {"guide", "phonics_video"}) {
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
