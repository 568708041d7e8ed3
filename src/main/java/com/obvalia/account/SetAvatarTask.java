/*
 * Uploads an image file as the user's avatar. execute sends the file at path as the multipart part
 * "image", together with the current token. On success, onTaskFinish lets AccountImpl parse the
 * reply and saves it. It then copies the local file to the avatar's cache path, so the new picture
 * is available locally without downloading it. The listener gets exactly one result and is then
 * cleared. UpdateAvatarTask reuses this result handling with a different request.
 */
package com.obvalia.account;

import com.obvalia.image.Picture;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAvatarTask implements HttpTask.TaskListener {
    HttpTask task;
    private SetAvatarListener listener;
    /**
     * Protected so that the subclass can send it, and onTaskFinish copies from it on success.
     */
    protected String path;

    public SetAvatarTask(String path, SetAvatarListener listener) {
        this.path = path;
        this.listener = listener;
    }

    private void saveAccountData() {
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.saveToPreference();
    }

    public void execute() {

        JSONObject data = new JSONObject();
        try {
            data.put("token", AccountImpl.instance().getToken());
            data.put("retry", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<HttpEngine.UploadFile> uploadFiles = new ArrayList<>();
        File f = new File(path);
        // Always labelled image/jpeg, whatever the file actually contains.
        uploadFiles.add(new HttpEngine.UploadFile(f, "image", "image/jpeg"));
        task = AccountImpl.helper().upload(AccountUrlSuffix.kSetAvatar.value(), uploadFiles, data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            AccountImpl.instance().parseAccountInfo(data);
            saveAccountData();
            // Read after parseAccountInfo, so the cache path reflects the avatar data from the
            // reply.
            Picture avatar = AccountImpl.instance().getAvatar();

            FileUtils.copyFile(new File(path), new File(avatar.cachePath()));
            if (listener != null) {
                listener.onSetAvatarFinish(true, null);//上传头像成功
            }
        } else {
            if (listener != null) {
                listener.onSetAvatarFinish(false, r.errMsg());
            }
        }
        // Cleared on both paths, so a repeated onTaskFinish does not call back again.
        listener = null;
    }

    public interface SetAvatarListener {
        void onSetAvatarFinish(boolean succ, String errMsg);
    }
}
