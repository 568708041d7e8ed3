/*
 * Uploads a recorded audio file with its length to the account server. On success it merges the
 * returned fields into the shared account object and stores them. execute builds one form field
 * and one file part, and the network layer then calls onTaskFinish. A failed upload leaves local
 * account data unchanged and reports nothing.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAudioBriefTask implements HttpTask.TaskListener {
    public ModifyAudioBriefTask(String path, int duration, ModifyAudioBriefListener listener) {
        mPath = path;
        mDuration = duration;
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
            json.put("audiolength", mDuration);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ArrayList<HttpEngine.UploadFile> uploadFiles = new ArrayList<>();
        // The file is sent under the part name audio with a generic binary type. The path is not
        // checked here.
        uploadFiles.add(new HttpEngine.UploadFile(new File(mPath), "audio","application/octet-stream"));
        task = AccountImpl.helper().upload(AccountUrlSuffix.kModifyAudioBrief.value(),
                uploadFiles, json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // Only a successful result reaches the account object; the parse runs before the save so
        // the stored copy reflects the reply.
        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
        }
    }

    public interface ModifyAudioBriefListener {
        
    }

    private ModifyAudioBriefListener listener;

    private String mPath;

    private int mDuration;

    private HttpTask task;
}
