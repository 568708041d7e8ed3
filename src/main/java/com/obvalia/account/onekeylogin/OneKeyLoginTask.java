/*
 * Sends the appId and access token from a one-key login to the phone bind endpoint and, on
 * success, stores the returned phone number in the account and saves it. execute builds the JSON
 * body and posts it with this object as the HTTP listener. onTaskFinish reads ent.phone from the
 * response and reports onBindSuc or onBindFail. cancel relies on task, which only execute sets.
 */
package com.obvalia.account.onekeylogin;

import android.text.TextUtils;

import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginTask implements HttpTask.Listener {
    private String appId;
    private String accessToken;
    private HttpTask task;
    private FlashBindListener listener;

    public OneKeyLoginTask(String appId, String accessToken, FlashBindListener listener) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.listener = listener;
    }

    public void execute() {
        JSONObject object = new JSONObject();
        try {
            object.put("appId", appId);
            object.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post("/base/account/thirdparty/flash/phone/bindv2", object, this);
    }

    public void cancel() {
        task.cancel();
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // A missing ent or an empty phone counts as a failure with a fixed message, even when
            // the request itself succeeded.
            JSONObject object = task.m_result._data.optJSONObject("ent");
            if (object == null) {
                listener.onBindFail("ent == null");
                return;
            }

            String phoneNumber = object.optString("phone");
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Updated in memory and saved to preferences before the listener is told.
                AccountImpl.instance().setPhoneNumber(phoneNumber);
                AccountImpl.instance().saveToPreference();
                listener.onBindSuc();
            } else {
                listener.onBindFail(" phone is empty ");
            }
        } else {
            listener.onBindFail(task.m_result.errMsg());
        }
    }

    public interface FlashBindListener {
        void onBindSuc();

        void onBindFail(String msg);
    }
}
