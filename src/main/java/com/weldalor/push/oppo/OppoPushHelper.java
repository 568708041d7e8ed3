/*
 * Registers with HeyTap push when the device supports it, using an app key and secret read from
 * manifest meta-data. On success, the registration id is stored through PushBinderManager as the
 * push token. The helper also wraps unregistering, the notification permission prompt and the
 * system notification settings page.
 */
package com.weldalor.push.oppo;

import com.weldalor.push.PushBinderManager;

import android.app.Application;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.weldalor.push.utils.AppMetaUtils;

public class OppoPushHelper {

    public static final String TAG = "OppoPush";

    /**
     * OPPO push初始化
     */
    public static void init(Application application) {
        // On unsupported devices nothing is registered and no token is set.
        if (HeytapPushManager.isSupportPush(application)) {
            // AppMetaUtils.kAPP must already be set; otherwise both key and secret come back as an
            // empty string.
            HeytapPushManager.register(application, AppMetaUtils.getStringMetaData("OPPO_APPKEY", ""), AppMetaUtils.getStringMetaData("OPPO_SECRET", ""), new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerId, String message, String extra) {
                    // A responseCode of 0 counts as success. A nonzero code or an empty id leaves
                    // the stored token unchanged.
                    if (responseCode == 0 && !TextUtils.isEmpty(registerId)) {
                        PushBinderManager.getInstance().setPushToken(registerId);
                    }
                }

                @Override
                public void onUnRegister(int responseCode, String message, String extra) {
                }

                @Override
                public void onGetPushStatus(int responseCode, int pushStatus) {
                }

                @Override
                public void onGetNotificationStatus(int responseCode, int status) {
                }

                @Override
                public void onError(int responseCode, String message, String data, String extra) {
                }

                @Override
                public void onSetPushTime(int responseCode, String s) {

                }
            });
        }
    }

    /**
     * Exceptions are printed and not rethrown.
     */
    public static void unRegister() {
        try {
            HeytapPushManager.unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳出请求通知权限弹窗提示
    public static void requestNotificationPermission() {
        HeytapPushManager.requestNotificationPermission();
    }

    //跳转系统消息设置页
    public static void openNotificationSettings() {
        HeytapPushManager.openNotificationSettings();
    }
}
