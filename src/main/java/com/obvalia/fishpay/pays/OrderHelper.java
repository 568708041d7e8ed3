/*
 * Talks to the order endpoints. order() builds an unstarted PostTask that creates a deposit order
 * and maps the reply into PayOrderOutput. checkOrder() asks the server whether an order has been
 * paid, and innerCheckOrder() starts each attempt and retries with a delay until the order reports
 * success or the retries run out.
 */
package com.obvalia.fishpay.pays;

import com.obvalia.fishpay.PayResultCallback;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHelper {
    private static final String PATH_ORDER = "/order/requiredepositorder";

    /**
     * Returns the task without running it; the caller must call execute(). A null callback means
     * the reply is ignored.
     */
    public static PostTask order(JSONObject order, final OrderResultCallback callback) {
        return new PostTask(PATH_ORDER, null, order, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                if (callback == null) {
                    return;
                }

                if (task.m_result._succ) {
                    callback.onSucceed(new PayOrderOutput(task.m_result._data));
                } else {
                    callback.onFailed(task.m_result._errorCode, task.m_result.errMsg());
                }
            }
        });
    }

    private static final String PATH_CHECK_ORDER = "/order/checkdepositorder";
    private static int sRetriesNum = 2;

    /**
     * Both values are numbers, so put should not throw here and the empty catch only satisfies the
     * checked exception.
     */
    public static void checkOrder(int pay_method, long orderId, final PayResultCallback callback) {
        JSONObject order = new JSONObject();
        try {
            order.put("order_id", orderId);
            order.put("pay_method", pay_method);
        } catch (JSONException e) {
        }
        // Attempts are counted from 1.
        innerCheckOrder(order, 1, callback);
    }

    //校验未成功时每隔 2 秒重试，最多重试 sRetriesNum 次
    private static void innerCheckOrder(final JSONObject order, final int times, final PayResultCallback callback) {
        PostTask task = new PostTask(PATH_CHECK_ORDER, null, order, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    int s_code = task.m_result._data.optInt("s_code");
                    String message = task.m_result._data.optString("message");
                    // s_code 1 means paid and passes null as the result. With sRetriesNum at 2,
                    // attempts 1 and 2 retry and attempt 3 fails, so there are three requests
                    // about 2 s apart before onFailed.
                    if (s_code == 1) {
                        callback.onSucceed(null);
                    } else if (times > sRetriesNum) {
                        callback.onFailed(task.m_result._errorCode, message);
                    } else {
                        try {
                            // Sleeps on whatever thread delivers the listener callback, blocking
                            // it for the 2 s wait.
                            Thread.sleep(2000);
                            innerCheckOrder(order, times + 1, callback);
                        } catch (InterruptedException e) {
                        }
                    }
                } else {
                    // A transport or server error ends the check at once with no retry.
                    callback.onFailed(task.m_result._errorCode, task.m_result.errMsg());
                }
            }
        });
        task.execute();
    }

}
