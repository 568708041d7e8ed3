/*
 * Sends a new age level, together with the current token, to the update-age-level endpoint. On
 * success, AccountImpl parses the reply and is saved. cancel stops the pending request but keeps
 * the reference.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAgeLevelTask implements HttpTask.TaskListener {
    HttpTask mTask;
    UpdateAgeLevelListener mListener;
    private String mAgeLevel;

    public UpdateAgeLevelTask(String ageLevel, UpdateAgeLevelListener listener) {
        mAgeLevel = ageLevel;
    }

    private void changeAccountData(JSONObject resultData) {
        final AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.parseAccountInfo(resultData);
    }

    private void saveAccountData() {
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.saveToPreference();
    }

    public void cancel() {
        if (mTask != null) {
            mTask.cancel();
        }
    }

    public void execute() {

        JSONObject data = new JSONObject();
        try {
            data.put("token", AccountImpl.instance().getToken());
            // The age level is sent as the given string; nothing checks it here.
            data.put("agelevel", mAgeLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mTask = AccountImpl.helper().post(AccountUrlSuffix.KUpdateAgeLevel.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            // Runs only on success; a failure leaves the stored account unchanged.
            changeAccountData(r._data);
            saveAccountData();
        }
    }

    public interface UpdateAgeLevelListener {

    }
}
