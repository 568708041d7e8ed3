/*
 * Stand-in for the server's version check (/appconfig/version_check): it answers an update when the operators have
 * released a version newer than the one the app sent, with that release's details, link and prompt action.
 */
package standin;

import org.json.JSONObject;

public class AppConfigPaths {
    private static volatile JSONObject release;

    /** Releases a version (ver, detail, link, action: alert, alertone, force, redone), as the operators would. */
    public static void release(JSONObject version) {
        release = version;
    }

    public static void register(AppServer server) {
        server.handleOpen("/appconfig/version_check", (body, user) -> {
            JSONObject latest = release;
            if (latest == null || compare(latest.getString("ver"), body.optString("ver")) <= 0) {
                return new JSONObject().put("update", false);
            }
            return new JSONObject(latest.toString()).put("update", true);
        });
    }

    /** Compares dotted version names number by number, e.g. 1.10.0 after 1.9.2. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The leading digits of a version part, e.g. 0 of "0-beta". */
    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
