/*
 * Stand-in for the server's offline web package service: the packages published to it are kept in
 * memory, /base/app/h5/package/list lists the newest version of each, and each zip is served at
 * its download URL on this server.
 */
package standin;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflinePaths {
    /** The newest zip of each project, by project name. */
    private static final Map<String, byte[]> ZIPS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> VERSIONS = new ConcurrentHashMap<>();

    /** Publishes a version of a project's package, as the web team's upload would. */
    public static void publish(String name, int version, byte[] zip) {
        ZIPS.put(name, zip);
        VERSIONS.put(name, version);
    }

    public static void register(AppServer server) {
        server.handle("/base/app/h5/package/list", (body, user) -> {
            JSONArray items = new JSONArray();
            JSONArray projects = new JSONArray();
            for (Map.Entry<String, byte[]> zip : ZIPS.entrySet()) {
                String name = zip.getKey();
                int version = VERSIONS.get(name);
                items.put(new JSONObject().put("projectid", "op-" + name).put("name", name)
                        .put("latestversion", version).put("upgradetype", 1)
                        .put("fullurl", server.url() + "/ops/" + name + "/" + version + ".zip")
                        .put("fullmd5", md5(zip.getValue())));
                projects.put(new JSONObject().put("projectid", "op-" + name).put("name", name).put("root", name)
                        .put("downloadpolicy", 0).put("downgradepolicy", ""));
            }
            return new JSONObject().put("ent", new JSONObject().put("items", items))
                    .put("ext", new JSONObject().put("projectinfos", projects));
        });
        server.serveFiles("/ops/", path -> {
            String name = path.substring(0, Math.max(path.indexOf('/'), 0));
            Integer version = VERSIONS.get(name);
            return version != null && path.equals(name + "/" + version + ".zip") ? ZIPS.get(name) : null;
        });
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
