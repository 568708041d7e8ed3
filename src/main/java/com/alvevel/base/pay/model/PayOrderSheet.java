/*
 * Holds one payment order from the server: the request string that is handed to a payment client
 * or loaded as a QR image, the numeric order id and its string form. It also stores the most
 * recent numeric id in the shared common preferences.
 */
package com.alvevel.base.pay.model;

import com.alvevel.base.app.AppServices;
import com.obvalia.utils.LogEx;

import org.json.JSONObject;

public class PayOrderSheet {

    private long mOrderId;
    private String mRequestString;

    private String orderIdStr;

    /**
     * Missing keys fall back to the org.json defaults (empty string, 0), so a sparse response
     * still parses without throwing; returns this so the call can be chained.
     */
    public PayOrderSheet parse(JSONObject jsonObject) {
        mRequestString = jsonObject.optString("para_str");
        mOrderId = jsonObject.optLong("order_id");
        orderIdStr = jsonObject.optString("order_id_str");
        return this;
    }

    public String getRequestString() {
        return mRequestString;
    }

    public long getOrderId() {
        LogEx.i("order_id = " + mOrderId);
        return mOrderId;
    }

    public void setmRequestString(String mRequestString) {
        this.mRequestString = mRequestString;
    }

    public void setmOrderId(long mOrderId) {
        this.mOrderId = mOrderId;
    }


    public static void saveLastOrderId(long lastOrderId) {
        AppServices.getCommonPreferences().edit().putLong("last_pay_order_id", lastOrderId).apply();
    }

    /**
     * Returns 0 when no id has been saved yet, so 0 also stands for "no previous order".
     */
    public static long getLastOrderId() {
        return AppServices.getCommonPreferences().getLong("last_pay_order_id", 0);
    }

    public String getOrderIdStr() {
        return orderIdStr;
    }

    public void setOrderIdStr(String orderIdStr) {
        this.orderIdStr = orderIdStr;
    }
}
