/*
 * On devices that support vivo push, initializes the client with the privacy statement agreed,
 * turns push on and requests the registration id. A non-empty id is stored through
 * PushBinderManager as the push token. unRegister turns push off again.
 */
package com.weldalor.push.vivo;

import com.weldalor.push.PushBinderManager;
import callback.ResultCallback;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;

public class VivoPushHelper {

    public static final String TAG = "VivoPush";

    public static void init(Application application) {
        // 判断Push服务是否支持当前机型
        if (PushClient.getInstance(application).isSupport()) {
            // An initialization failure is printed, and turning push on and fetching the id still
            // run afterwards.
            try {
                PushConfig option = new PushConfig.Builder()
                        .agreePrivacyStatement(true)
                        .build();
                PushClient.getInstance(application).initialize(option);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // State changes are ignored, so the result of turning push on is not checked.
            PushClient.getInstance(application).turnOnPush(new com.vivo.push.IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
            // A failure code is ignored and leaves the stored token as it was.
            PushClient.getInstance(application).getRegId(new ResultCallback<String, Integer>() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) PushBinderManager.getInstance().setPushToken(s);
                }

                @Override
                public void onFail(Integer integer) {
                }
            });
        }
    }

    /**
     * Unlike init, this skips the isSupport check and prints any exception instead of rethrowing
     * it.
     */
    public static void unRegister(Application application) {
        try {
            PushClient.getInstance(application).turnOffPush(new com.vivo.push.IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
