/*
 * Stand-in for the payment server's order paths: an order is stored with what the app sent and
 * stays unpaid, since no payment provider can be had; the status check reads the stored order.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class OrderPaths {
    /** The orders placed, by order id. */
    public static final Map<Long, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static long nextOrderId = 5001;

    public static void register(AppServer server) {
        server.handle("/order/requiredepositorder", (body, user) -> {
            if (body.optInt("amount", 0) <= 0) {
                throw new AppServer.ApiError(-1, "invalid amount");
            }
            long id = nextOrderId++;
            JSONObject order = new JSONObject(body.toString()).put("mid", user.mid).put("paid", false);
            ORDERS.put(id, order);
            // What the WeChat client is handed to pay this order.
            JSONObject para = new JSONObject().put("appid", "standin").put("partnerid", String.valueOf(user.mid))
                    .put("prepayid", "prepay" + id).put("packagvalue", "Sign=WXPay").put("noncestr", Long.toHexString(id))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "unsigned");
            return new JSONObject().put("order_id", id).put("order_id_str", "O" + id).put("para_str", para.toString());
        });
        server.handle("/order/checkdepositorder", (body, user) -> {
            JSONObject order = ORDERS.get(body.optLong("order_id"));
            if (order == null || order.getLong("mid") != user.mid) {
                throw new AppServer.ApiError(-1, "no such order");
            }
            boolean paid = order.getBoolean("paid");
            return new JSONObject().put("s_code", paid ? 1 : 0).put("message", paid ? "paid" : "unpaid");
        });
    }
}
