/*
 * Stand-in for the server's reading-speed (WPM) paths: the speech engine's access token (aiagent/access_token/get) is
 * issued per user and kept in memory, and each reading-speed result reported (lecture/wpm_result/report) is kept per
 * user and lecture. The transcript (lecture/wpm_asr) is ReadingAlongPaths'.
 */
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WpmPaths {
    private static final Map<Long, String> TOKENS = new ConcurrentHashMap<>();
    /** Per user: lecture id to the last result reported. */
    public static final Map<Long, Map<Long, JSONObject>> RESULTS = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        server.handle("/aiagentapi/base/aiagent/access_token/get", (body, user) -> {
            String token = TOKENS.computeIfAbsent(user.mid, mid -> UUID.randomUUID().toString());
            return new JSONObject().put("ent", new JSONObject().put("access_token", token)
                    .put("expire_time", System.currentTimeMillis() / 1000 + 86400));
        });
        server.handle("/base/soldazo/lecture/wpm_result/report", (body, user) -> {
            RESULTS.computeIfAbsent(user.mid, mid -> new ConcurrentHashMap<>()).put(body.getLong("lecture_id"), body);
            return new JSONObject();
        });
    }
}
