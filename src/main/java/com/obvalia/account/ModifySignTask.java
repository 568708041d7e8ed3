/*
 * Changes the account's sign on the server and applies the reply to the shared account state.
 * execute builds a JSON body from the current token and the new sign, then posts it with this
 * object as the callback. onTaskFinish merges the returned account fields into AccountImpl, saves
 * them and tells the listener. Error code 2 gets its own callback that also carries the reply's
 * "word" field. The listener is cleared after the first result, so it is told at most once.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifySignTask implements HttpTask.Listener{

    private OnSignModifiedListener listener;
    private HttpTask task;

    /**
     * Server error code that selects onErrWithSensitiveWords instead of the generic
     * onSignModifiedErr.
     */
    private static final int Err_Contains_Sensitive = 2;

    public ModifySignTask(String sign, OnSignModifiedListener listener) {
        mSign = sign;
        this.listener = listener;
    }

    public void execute() {
        JSONObject j = new JSONObject();
        try {
            j.put("token", AccountImpl.instance().getToken());
            j.put("sign", mSign);

        } catch (JSONException e) {
            // A failed put is only printed, and the post below still goes out with whatever fields
            // were added.
            e.printStackTrace();
        }
        // Kept so cancel can reach the request; cancel dereferences it without a check, so execute
        // must run first.
        task = AccountImpl.helper().post(AccountUrlSuffix.kModifySign.value(),j,this);

    }

    public void cancel() {
        task.cancel();
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // Parsing must come before saving so the saved state holds the new sign.
            changeAccountData(task.m_result._data);
            saveAccountData();

            if (listener != null) {
                listener.onSignModifiedSucc();
            }

        } else {
            if (task.m_result._errorCode == Err_Contains_Sensitive) {
                if (listener != null){
                    // optString gives an empty string when the reply has no "word" field.
                    String patten = task.m_result._data.optString("word");
                    String msg = task.m_result.errMsg();
                    listener.onErrWithSensitiveWords(msg,patten);
                }

            } else {
                if (listener != null) listener.onSignModifiedErr(task.m_result.errMsg());
            }

        }

        // Cleared so any later callback cannot reach the caller again.
        listener = null;
    }

    private String mSign;

    private void changeAccountData(JSONObject j) {
        AccountImpl.instance().parseAccountInfo(j);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public interface OnSignModifiedListener{
        void onSignModifiedSucc();
        void onErrWithSensitiveWords(String msg,String words);
        void onSignModifiedErr(String msg);
    }
}
