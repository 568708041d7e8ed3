/*
 * Drives the OPPO (heytap mcssdk) push client. init registers the app with keys from manifest
 * meta-data, and on a successful callback passes the registration id to PushBinderManager as the
 * push token. unRegister cancels registration. The two settings helpers forward to the SDK's
 * notification settings page and permission prompt, which NotificationPremissonManager uses. The
 * keys are read through ThirdPushHelper, so ThirdPushHelper.kAPP must be set before init.
 */
package com.weldalor.push.oppo;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.weldalor.push.PushBinderManager;
import com.weldalor.push.utils.ThirdPushHelper;

public class OppoPushUtil {
    private static final String TAG = "OppoPush";

    public static void init(Application application) {
        // On devices the SDK reports as unsupported, init returns before reading keys or
        // registering, so no token is produced.
        if (!PushManager.isSupportPush(application)) {
            Log.d(TAG, "该手机平台不支持oppo push");
            return;
        }
        try {
            Log.d(TAG, "初始化注册 调用register接口");

            // register 参数为 meta-data 中配置的 appKey 和 appSecret
            String appKey = ThirdPushHelper.getStringMetaData("OPPO_APPKEY", "");
            // Missing or unreadable meta-data entries leave these values empty instead of
            // throwing.
            String appSecret = ThirdPushHelper.getStringMetaData("OPPO_SECRET", "");
            PushManager.getInstance().register(application, appKey, appSecret, new PushAdapter() {
                /**
                 * 注册的结果
                 * @param responseCode “0”: 注册成功
                 * @param msg 成功时为registerId，失败时为异常信息
                 */
                @Override
                public void onRegister(int responseCode, String msg) {
                    // A token is forwarded only for code 0 with a non-empty message. A failure
                    // code or an empty id is just logged, with no retry.
                    if (responseCode == 0) {
                        Log.d(TAG, "注册成功 registerId:" + msg);
                        // 注册成功
                        if(!TextUtils.isEmpty(msg)){
                            PushBinderManager.getInstance().setPushToken(msg);
                        }
                    } else {
                        Log.d(TAG, "注册失败 code=" + responseCode + ",msg=" + msg);
                        // 注册错误
                    }
                }
                /**
                 * 注销的结果
                 * @param responseCode “0”:注销成功
                 */
                @Override
                public void onUnRegister(int responseCode) {
                    if (responseCode == 0) {
                        Log.d(TAG, "注销成功 code=" + responseCode);
                        // 注销成功
                    } else {
                        Log.d(TAG, "注销失败 code=" + responseCode);
                        // 注销失败
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the SDK during registration setup is printed and swallowed here.
            e.printStackTrace();
        }
    }

    public static void unRegister() {
        try {
            PushManager.getInstance().unRegister();
            Log.d(TAG, "注销...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开通知设置页
    public static void openNotificationSettings() {
        // Unlike init and unRegister, this call and requestNotificationPermission are not wrapped
        // in try, so an SDK exception reaches the caller.
        PushManager.getInstance().openNotificationSettings();
    }
    //申请通知的权限
    public static void requestNotificationPermission() {
        PushManager.getInstance().requestNotificationPermission();
    }
}
