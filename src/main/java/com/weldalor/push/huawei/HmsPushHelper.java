/*
 * Fetches or deletes the HMS push token for the app id read from ClientConfig under the HCM scope.
 * Each call runs on a new thread so the caller does not wait for it, and a non-empty fetched token
 * is handed to PushBinderManager.
 */
package com.weldalor.push.huawei;

import com.weldalor.push.PushBinderManager;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import crypto.ClientConfig;

public class HmsPushHelper {

    public static final String TAG = "HmsUtil";

    public static void deleteToken(Application application) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Every exception is swallowed, so a failed delete leaves no trace.
                    String appId = ClientConfig.fromContext(application).getString("client/app_id");
                    String tokenScope = "HCM";
                    HmsInstanceId.getInstance(application).deleteToken(appId, tokenScope);
                } catch (Exception e) {
                    // failures are ignored
                }
            }
        }.start();
    }

    public static void getToken(Application application) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = ClientConfig.fromContext(application).getString("client/app_id");
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(application).getToken(appId, tokenScope);
                    // An empty or null token is dropped and never stored.
                    if (!TextUtils.isEmpty(token)) PushBinderManager.getInstance().setPushToken(token);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
