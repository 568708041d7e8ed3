/*
 * Checks whether a given phone number, with its area and cate, exists and is bound, through the
 * kPhoneUnLoginExist endpoint. The body carries no token or user id. execute posts area, phone,
 * cate and an optional regtype with this object as the callback. onTaskFinish turns the reply's
 * "exist" and "isbind" flags into onPhoneExistFinished, or reports onRequestError. The listener is
 * cleared after the first result, so it is told at most once.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneExistUnLoginTask implements HttpTask.Listener {

    HttpTask task;
    String mArea;
    String mPhone;
    int mCate;
    /**
     * -1 means regtype is left out of the request; the four-argument constructor keeps it.
     */
    int mRegtype = -1;
    OnPhoneExistListener mListener;

    public PhoneExistUnLoginTask(String area, String phone, int cate, OnPhoneExistListener l) {
        this.mArea = area;
        this.mPhone = phone;
        this.mCate = cate;
        this.mListener = l;
    }

    public PhoneExistUnLoginTask(String area, String phone, int cate, int regtype, OnPhoneExistListener l) {
        this.mArea = area;
        this.mPhone = phone;
        this.mCate = cate;
        this.mRegtype = regtype;
        this.mListener = l;
    }

    public void execute() {
        JSONObject j = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null area or phone is simply absent
            // from the body.
            j.put("area", mArea);
            j.put("phone", mPhone);
            j.put("cate", mCate);
            if (mRegtype != -1) {
                j.put("regtype", mRegtype);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the post below still goes out with whatever fields
            // were added.
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kPhoneUnLoginExist.value(), j, this);
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            JSONObject j = task.m_result._data;
            if (j != null) {
                LogEx.d("Phone Exist res data is not null");
                // optBoolean returns false for a missing flag, so a reply without "exist" or
                // "isbind" reads as false.
                boolean exist = j.optBoolean("exist");
                boolean bind = j.optBoolean("isbind");
                if (mListener != null){
                    mListener.onPhoneExistFinished(exist, bind);
                }
            } else  {
                // Success without data is still reported as an error, with the result's code and a
                // fixed message.
                LogEx.d("Phone Exist res data is null");
                if (mListener != null) {
                    mListener.onRequestError(task.m_result._errorCode, "数据获取失败");
                }
            }
        } else {
            if (mListener != null){
                mListener.onRequestError(task.m_result._errorCode, task.m_result.errMsg());
            }
        }

        // Cleared so any later callback cannot reach the caller again.
        mListener = null;
    }

    public void cancel() {
        // The null check and reset make repeated cancel calls, or a cancel before execute, do
        // nothing.
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    public interface OnPhoneExistListener{
        void onPhoneExistFinished(boolean exist, boolean isBind);
        void onRequestError(int code, String msg);
    }

}
