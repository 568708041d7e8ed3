/*
 * Changes the signed-in user's English name by posting the current token with the new name. On
 * success it parses the reply into AccountImpl and saves it to preferences before telling the
 * listener. The listener is called once with the success flag and an error message, which is null
 * on success, and is then released.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyEnglishName implements HttpTask.Listener {
    public interface OnEnglishNameModifiedListener {
        public void OnEnglishNameModified(boolean success, String errMessage);
    }

    private String mEnglishName;
    private HttpTask task;
    private OnEnglishNameModifiedListener listener;

    public ModifyEnglishName(String englishName, OnEnglishNameModifiedListener listener) {
        mEnglishName = englishName;
        this.listener = listener;
    }

    public void execute() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", AccountImpl.instance().getToken());
            object.put("enname", mEnglishName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl
                .helper()
                .post(AccountUrlSuffix.kModifyEnglishName.value(), object, this);
    }

    /**
     * Precondition: execute must have run first, since task is only assigned there.
     */
    public void cancel() {
        task.cancel();
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            changeAccountData(task.m_result._data);
            saveAccountData();
            if (listener != null) {
                listener.OnEnglishNameModified(true, null);
            }
        }
        else {
            if (listener != null) {
                listener.OnEnglishNameModified(false, task.m_result.errMsg());
            }
        }

        listener = null;
    }

    /**
     * The whole reply object goes to parseAccountInfo, not a nested logininfo object as in the
     * login tasks.
     */
    private void changeAccountData(JSONObject object) {

        AccountImpl.instance().parseAccountInfo(object);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }
}
