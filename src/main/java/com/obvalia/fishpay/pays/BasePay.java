/*
 * Base for payment flows: request() posts body() as an order through OrderApi, and subclasses turn
 * the reply into a Payment with pay().
 */
package com.obvalia.fishpay.pays;

import com.obvalia.network.PostTask;

import org.json.JSONObject;

public abstract class BasePay {

    public abstract OrderParams body();

    public  abstract Payment pay(OrderResponse response);

    private PostTask request;


    /**
     * Call only after request(), since the task is stored only there.
     */
    public void cancel() {
        request.cancel();
    }


    public   <T> T request(OrderCallback callback) {
        JSONObject json =null;
        try{
           json= body().payOrderJson();
        }catch (Exception e) {
        }
        request= OrderApi.order(json, callback);
        request.execute();
        return (T)this;
    }



}
