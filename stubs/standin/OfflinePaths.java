/*
 * Stand-in for the server's offline web package service: the packages published to it are kept in
 * memory, /base/app/h5/package/list lists the newest version of each, and each zip is served at
 * its download URL on this server; zip() builds a one-page package as the web team does (with its appinfo.json).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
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

    /**
     * A package of one page as the web team builds it: appinfo.json naming the listed html's size and md5, and the page
     * shipped (the same html, or one changed after listing, whose file then fails the app's check).
     */
    public static byte[] zip(String page, String html, String shipped) throws IOException, JSONException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        JSONObject appInfo = new JSONObject().put("resources", new JSONArray().put(
                new JSONObject().put("name", page).put("size", bytes.length).put("md5", md5(bytes))));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("appinfo.json"));
            out.write(appInfo.toString().getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry(page));
            out.write(shipped.getBytes(StandardCharsets.UTF_8));
        }
        return zip.toByteArray();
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
