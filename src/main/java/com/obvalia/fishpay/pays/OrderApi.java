/*
 * Wraps the two order endpoints in PostTask calls. order() builds a post of the order body but
 * does not start it, and turns the reply into an OrderResponse for an OrderCallback; BasePay
 * starts it. checkOrder() posts the order id and method and polls until the server reports status
 * 1, then reports once to a PayResultCallback.
 */
package com.obvalia.fishpay.pays;

import com.obvalia.fishpay.PayResultCallback;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {
    private static final String PATH_ORDER = "/order/requiredepositorder";
    private static final String PATH_CHECK_ORDER = "/order/checkdepositorder";
    /**
     * Highest attempt number allowed. Checks start at 1, so at most three checks run: statuses 0,
     * 0, 0 give checks 1, 2 and 3, and then onFailed.
     */
    private static int sRetriesNum = 2;

    public static void checkOrder(int paymentMethod, long orderId, final PayResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("pay_method", paymentMethod);
        } catch (JSONException e) {
        }
        innerCheckOrder(json, 1, callback);
    }

    private static void innerCheckOrder(final JSONObject input, final int retriesNum, final PayResultCallback callback) {
        PostTask task = new PostTask(PATH_CHECK_ORDER, null, input, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result postResult = task.m_result;
                // A transport failure ends polling at once, with no retry.
                if (!postResult._succ) {
                    callback.onFailed(postResult._errorCode, postResult.errMsg());
                    return;
                }
                int statusCode = postResult._data.optInt("s_code");
                String statusMessage = task.m_result._data.optString("message");
                if (1 == statusCode) {
                    callback.onSucceed(null);
                    return;
                }
                // A non-1 status on check 3 (3 > 2) fails with the server's "message" text rather
                // than errMsg().
                if (retriesNum > sRetriesNum) {
                    callback.onFailed(task.m_result._errorCode, statusMessage);
                    return;
                }
                // order not confirmed yet: wait and check again
                try {
                    // Waits two seconds inside the listener, so each retry starts 2000 ms after
                    // the previous reply.
                    Thread.sleep(2000);
                    innerCheckOrder(input, retriesNum + 1, callback);
                } catch (InterruptedException e) {
                }
            }
        });
        task.execute();
    }

    /**
     * Returns the task unstarted so the caller can keep it for cancel(). With a null callback the
     * reply is ignored.
     */
    public static PostTask order(JSONObject body, final OrderCallback callback) {
        PostTask task = new PostTask(PATH_ORDER, null, body, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (callback == null) {
                    return;
                }
                HttpEngine.Result postResult = task.m_result;
                if (postResult._succ) {
                    callback.onSucceed(new OrderResponse(postResult._data));
                } else {
                    callback.onFailed(postResult._errorCode, postResult.errMsg());
                }
            }
        });
        return task;
    }
}
