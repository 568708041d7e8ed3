/*
 * Sends a new English name with the current token to the account server. On success the returned
 * account data is merged into the shared account object and saved. The flow runs from execute to
 * the network layer's call of onTaskFinish. Failures change nothing locally and notify no one.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyEnglishNameTask implements HttpTask.TaskListener {
    public ModifyEnglishNameTask(String name, ModifyEnglishNameListener listener) {
        mEnglishName = name;
    }

    private void changeAccountData(JSONObject obj) {
        AccountImpl.instance().parseAccountInfo(obj);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        // Uses task directly, so this must come after execute.
        task.cancel();
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AccountImpl.instance().getToken());
            // The name is sent under the key enname, exactly as passed.
            json.put("enname", mEnglishName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyEnglishName.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // Parsing happens before saving, so the stored preferences include the server's reply.
        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
        }
    }

    public interface ModifyEnglishNameListener {
        
    }

    private ModifyEnglishNameListener listener;

    private HttpTask task;

    private String mEnglishName;

}
