// Stand-in for the HMS config reader (not served): reads the vendor's client JSON file from the
// app's assets and looks up slash-separated paths such as "client/app_id".
package crypto;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClientConfig {
    private static final String FILE_NAME = "agconnect-services.json";
    private static ClientConfig instance;

    private final JSONObject root;

    private ClientConfig(Context context) {
        CachedStreamSource source = new CachedStreamSource(context) {
            @Override
            public InputStream get(Context ctx) {
                try {
                    return ctx.getAssets().open(FILE_NAME);
                } catch (IOException e) {
                    return null;
                }
            }
        };
        root = parse(source.loadInputStream());
        source.close();
    }

    public static synchronized ClientConfig fromContext(Context context) {
        if (instance == null) {
            instance = new ClientConfig(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns null when the file or a path segment is missing. */
    public String getString(String path) {
        JSONObject node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1 && node != null; i++) {
            node = node.optJSONObject(keys[i]);
        }
        if (node == null || !node.has(keys[keys.length - 1])) {
            return null;
        }
        return node.optString(keys[keys.length - 1]);
    }

    private static JSONObject parse(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
