/*
 * Holds one payment order read from JSON: a request string, a numeric id and a string id. parse
 * fills them from para_str, order_id and order_id_str through opt getters, so a missing key gives
 * an empty string or 0 instead of throwing. The static pair keeps the latest order id in common
 * preferences, apart from any instance.
 */
package payment;

import com.alvevel.base.app.AppServices;
import com.obvalia.utils.Logger;

import org.json.JSONObject;

public class PayOrder {

    private String mRequestString;
    private long mOrderId;
    private String orderIdStr;

    public String getOrderIdStr() {
        return orderIdStr;
    }

    public void setOrderIdStr(String orderIdStr) {
        this.orderIdStr = orderIdStr;
    }

    public PayOrder parse(JSONObject jsonObject) {


        mRequestString = jsonObject.optString("para_str");
        mOrderId = jsonObject.optLong("order_id");
        orderIdStr = jsonObject.optString("order_id_str");
        return this;
    }

    public String getRequestString() {
        return mRequestString;
    }

    /**
     * Yields 0 when no id has been saved, the same value parse gives for a missing order_id.
     */
    public static long getLastOrderId() {
        return AppServices.getCommonPreferences().getLong("last_pay_order_id", 0);
    }

    public static void saveLastOrderId(long orderId) {
        AppServices.getCommonPreferences().edit().putLong("last_pay_order_id", orderId).apply();
    }

    public long getOrderId() {
        Logger.i("order_id = " + mOrderId);
        return mOrderId;
    }


    public void setmOrderId(long mOrderId) {
        this.mOrderId = mOrderId;
    }

    public void setmRequestString(String mRequestString) {
        this.mRequestString = mRequestString;
    }
}
