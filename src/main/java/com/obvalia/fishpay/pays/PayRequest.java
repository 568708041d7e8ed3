/*
 * Base for a platform payment. Subclasses supply the order body and the pay step, and request()
 * creates the order on the server first.
 */
package com.obvalia.fishpay.pays;

import com.obvalia.network.PostTask;

import org.json.JSONObject;

public abstract class PayRequest {
    private PostTask request;

    public abstract PayOrderInput body();

    /**
     * If body() or payOrderJson throws, the order is posted with a null body. The unchecked cast
     * returns this, typed as the caller expects.
     */
    public <T> T request(OrderResultCallback callback) {
        JSONObject json = null;
        try {
            json = body().payOrderJson();
        } catch (Exception e) {
        }
        request = OrderHelper.order(json, callback);
        request.execute();
        return (T) this;
    }

    /**
     * Must follow request(); before that request is null.
     */
    public void cancel() {
        request.cancel();
    }

    public abstract Payment pay(PayOrderOutput orderOutput);
}
