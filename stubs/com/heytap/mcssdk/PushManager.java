// Stand-in for the older OPPO push SDK's PushManager: the same calls as HeytapPushManager, whose
// register id it shares, with results through PushAdapter.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public static boolean isSupportPush(Context context) {
        return HeytapPushManager.isSupportPush(context);
    }

    public void register(Context context, String appKey, String appSecret, final PushAdapter adapter) {
        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerId, String message, String extra) {
                // msg is the register id on success, the error text otherwise
                adapter.onRegister(responseCode, responseCode == 0 ? registerId : message);
            }

            @Override
            public void onUnRegister(int responseCode, String message, String extra) {
                adapter.onUnRegister(responseCode);
            }

            @Override
            public void onSetPushTime(int responseCode, String s) {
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
        });
    }

    public void unRegister() {
        HeytapPushManager.unRegister();
    }

    public void openNotificationSettings() {
        HeytapPushManager.openNotificationSettings();
    }

    public void requestNotificationPermission() {
        HeytapPushManager.requestNotificationPermission();
    }
}
