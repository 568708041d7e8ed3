/*
 * Stand-in for the upload server: a file sent to /upload/once/noauth (or a recording to /upload/onceaudio[/notrans])
 * is kept in memory under a new uri, and the reply names it by uri and by a url on this server, under /files/, which
 * serves it. A chat picture sent to /upload/oncepic is kept the same way and answered as the picture content of a
 * chat message (origin and tiny, here the same picture, with its md5 and size).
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
        server.handle("/upload/oncepic", (body, user) -> {
            JSONObject file = once.handle(body, user);
            byte[] bytes = FILES.get(file.getString("uri"));
            java.awt.image.BufferedImage image;
            String md5 = AppServer.md5(bytes);
            try {
                image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return new JSONObject().put("origin", new JSONObject().put("url", file.getString("url")).put("md5", md5))
                    .put("tiny", new JSONObject().put("url", file.getString("url")).put("md5", md5)
                            .put("w", image == null ? 0 : image.getWidth()).put("h", image == null ? 0 : image.getHeight()));
        });
        server.serveFiles("/files/", name -> FILES.get(name.replaceFirst("\\?.*", "")));
    }
}
