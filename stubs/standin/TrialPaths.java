/*
 * Stand-in for the server's trial course claim (the offer screen's "get now"): the pre-check answers whether the
 * account may still claim the package, and the free order gives it once per account.
 */
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TrialPaths {
    /** The packages given to each account, by member id. */
    static final Map<Long, Set<Long>> GIVEN = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        server.handle("/base/soldazo/order/precheck", (body, user) -> new JSONObject().put("ent",
                new JSONObject().put("result", given(user).contains(body.getLong("package_id")) ? 1 : 0)));
        server.handle("/financeklapi/saleorder/order/give", (body, user) -> {
            if (!given(user).add(body.getLong("package_id"))) {
                throw new AppServer.ApiError(-1, "already claimed");
            }
            return new JSONObject();
        });
    }

    private static Set<Long> given(AppServer.User user) {
        return GIVEN.computeIfAbsent(user.mid, mid -> ConcurrentHashMap.newKeySet());
    }
}
