/*
 * Sends a phone number and its country code to the check-phone endpoint, and reads an "exist" flag
 * from the "ent" object of a successful reply. execute builds the request and keeps the returned
 * HttpTask so cancel can stop it. The HttpTask calls onTaskFinish back on this object when the
 * post completes.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测手机号是否存在
 */
public class CheckPhoneExistTask implements HttpTask.TaskListener {

    private String phone;
    private String zone;
    private CheckPhoneListener listener;
    HttpTask task;


    /**
     * 通过手机号当检测手机号是否已存在
     *
     * @param phone    手机号
     * @param zone    国家代号
     * @param listener 检测手机号的监听
     */
    public CheckPhoneExistTask(String phone, String zone, CheckPhoneListener listener) {
        this.phone = phone;
        this.zone = zone;
    }

    /**
     * A no-op before execute, because task is only assigned there.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            // The zone given to the constructor is sent under the key "area".
            data.put("area", zone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kCheckPhoneExist.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        // Failed requests are ignored; only a reply with _succ set is read.
        if (r._succ) {
            JSONObject data = r._data;
            if (data != null) {
                JSONObject entData = data.optJSONObject("ent");
                boolean exist = entData.optBoolean("exist");
            }
        }
    }

    public interface CheckPhoneListener {

    }
}
