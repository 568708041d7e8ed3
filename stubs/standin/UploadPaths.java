/*
 * Stand-in for the upload server: a file sent to /upload/once/noauth (or a recording to /upload/onceaudio[/notrans])
 * is kept in memory under a new uri, and the reply names it by uri and by a url on this server.
 */
package standin;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class UploadPaths {
    /** The uploaded files' bytes, by uri. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static int nextId = 1;

    public static void register(AppServer server) {
        AppServer.Handler once = (body, user) -> {
            JSONObject file = body.optJSONObject("data");
            if (file == null) {
                throw new AppServer.ApiError(-1, "no file");
            }
            String uri = body.optString("busstype") + "/" + (nextId++) + "/" + file.getString("name");
            FILES.put(uri, Base64.getDecoder().decode(file.getString("base64")));
            return new JSONObject().put("uri", uri).put("url", server.url() + "/files/" + uri);
        };
        server.handle("/upload/once/noauth", once);
        server.handle("/upload/onceaudio/notrans", once);
        server.handle("/upload/onceaudio", once);
    }
}
