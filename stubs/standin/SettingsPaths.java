/*
 * Stand-in for the server's settings paths: logout ends the session, logoff (unregister) checks the
 * account's open orders and then forgets the account, and the network check's download file is served.
 */
package standin;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPaths {
    /** The network check's download files, by path under /tmp/. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        byte[] file = new byte[256 * 1024];
        new SecureRandom().nextBytes(file);
        FILES.put("20200602/rnd_tmp_file1.zip", file);
        server.serveFiles(AppServer.BASE_URI + "/tmp/", FILES::get);
        server.handle("/baseapi/base/account/logout", (body, user) -> {
            server.signOut(user, false);
            return new JSONObject();
        });
        server.handle("/baseapi/base/account/logoff/check", (body, user) -> logoffCheck(user));
        server.handle("/baseapi/base/account/logoff", (body, user) -> {
            JSONObject check = logoffCheck(user);
            if (check.getJSONObject("ent").getBoolean("pass")) {
                server.signOut(user, true);
            }
            return check;
        });
    }

    /** An account with an order still open can't be logged off. */
    private static JSONObject logoffCheck(AppServer.User user) throws JSONException {
        JSONArray reasons = new JSONArray();
        for (Map.Entry<Long, JSONObject> order : OrderPaths.ORDERS.entrySet()) {
            if (order.getValue().getLong("mid") == user.mid && !order.getValue().getBoolean("paid")) {
                reasons.put("order " + order.getKey() + " is still open");
            }
        }
        return new JSONObject().put("ent", new JSONObject().put("pass", reasons.length() == 0)
                .put("canforcelogoff", false).put("reasons", reasons));
    }
}
