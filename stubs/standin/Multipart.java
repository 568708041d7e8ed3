/*
 * Reads the multipart/form-data bodies of the app's uploads (HttpEngine.uploadFiles) for the stand-in
 * server: the "json" part is the request body, and each file part is added to it under its form name
 * as {"name": file name, "base64": content}.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class Multipart {
    private Multipart() {
    }

    public static JSONObject parse(String contentType, byte[] raw) throws JSONException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        JSONObject body = new JSONObject();
        JSONObject files = new JSONObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = field(headers, "name");
            String fileName = field(headers, "filename");
            if (fileName != null) {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, new JSONObject().put("name", fileName).put("base64", Base64.getEncoder().encodeToString(bytes)));
            } else if ("json".equals(name)) {
                body = new JSONObject(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        for (java.util.Iterator<String> keys = files.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.put(key, files.get(key));
        }
        return body;
    }

    private static String field(String headers, String key) {
        String mark = " " + key + "=\"";
        int start = headers.indexOf(mark);
        return start < 0 ? null : headers.substring(start + mark.length(), headers.indexOf('"', start + mark.length()));
    }
}
