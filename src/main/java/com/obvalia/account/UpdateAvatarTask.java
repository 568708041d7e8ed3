/*
 * Replaces the file upload with a plain post that sends the path string under "Avatar" to the
 * update-avatar endpoint. It inherits SetAvatarTask's result handling, which parses the reply,
 * saves it, and copies the file at path into the avatar cache.
 */
package com.obvalia.account;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAvatarTask extends SetAvatarTask {
    public UpdateAvatarTask(String path, SetAvatarListener listener) {
        super(path, listener);
    }

    @Override
    public void execute() {
        try {
            JSONObject data = new JSONObject();
            data.put("Avatar", path);

            // The post is inside the try, so if put throws, no request is sent and task stays
            // unset.
            task = AccountImpl.helper().post(AccountUrlSuffix.kUpdateAvatar.value()
                    , data, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
