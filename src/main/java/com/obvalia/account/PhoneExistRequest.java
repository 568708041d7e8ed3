/*
 * Posts area, phone number, cate and, when given, regtype to the kPhoneUnLoginExist endpoint
 * through the account environment, with this object receiving the reply. On success it reads the
 * exist and isbind flags from the response data, and both stay false when no data came back.
 * cancel stops the pending request.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneExistRequest implements HttpTask.TaskListener {

    public interface PhoneExistListener {

    }

    /**
     * Stores -1 as regtype, which execute treats as absent and leaves out of the request.
     */
    public PhoneExistRequest(String area, String phone, int cate, PhoneExistListener listener) {
        mRegtype = -1;
        mArea = area;
        mPhone = phone;
        mCate = cate;
    }

    public PhoneExistRequest(String area, String phone, int cate, int regtype, PhoneExistListener listener) {
        mArea = area;
        mPhone = phone;
        mCate = cate;
        mRegtype = regtype;
    }

    String mArea;
    String mPhone;
    int mCate;
    int mRegtype;


    PhoneExistRequest.PhoneExistListener mListener;
    HttpTask task;

    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Each call starts a new request and keeps only the latest task for cancel.
     */
    public void execute() {
        JSONObject params = new JSONObject();

        try {
            params.put("area", mArea);
            params.put("phone", mPhone);
            params.put("cate", mCate);
            if (mRegtype != -1) {
                params.put("regtype", mRegtype);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kPhoneUnLoginExist.value(), params, this);
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        if (result._succ) {
            boolean exist = false;
            boolean isbind = false;
            JSONObject map = result._data;
            if (map != null) {
                Logger.d("Phone Exist res data is not null");
                exist = map.optBoolean("exist");
                isbind = map.optBoolean("isbind");
            } else {
                Logger.d("Phone Exist res data is null");
            }
        }
    }
}
