/*
 * Sends an email address to the check-email endpoint and reads an "exist" flag from the "ent"
 * object of a successful reply. execute builds the request and keeps the returned HttpTask so
 * cancel can stop it. The HttpTask calls onTaskFinish back on this object when the post completes.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测邮箱是否已存在
 */
public class CheckEmailExistTask implements HttpTask.TaskListener {

    private String email;
    private CheckEmailListener listener;
    HttpTask task;


    /**
     * 通过邮箱来检测邮箱是否已经存在
     *
     * @param email    邮箱
     * @param listener 检测邮箱的监听
     */
    public CheckEmailExistTask(String email, CheckEmailListener listener) {
        this.email = email;
    }


    /**
     * Does nothing before execute has run, since task is still null then; the reference is kept
     * after cancelling.
     */
    public void cancel() {
        if (task != null){
            task.cancel();
        }
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {
            data.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This object is passed as the callback, so the reply comes back through onTaskFinish.
        task = AccountImpl.helper().post(AccountUrlSuffix.kCheckEmailExist.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        // Only a reply with _succ set is read; failed requests are ignored here.
        if (r._succ) {
            JSONObject data = r._data;
            if (data != null) {
                JSONObject entData = data.optJSONObject("ent");
                boolean exist = entData.optBoolean("exist");
            }
        }
    }

    public interface CheckEmailListener {

    }
}
