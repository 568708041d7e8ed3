/*
 * Starts the vivo PushClient and forwards its registration id as the push token. init checks
 * support, initializes the client, and turns push on with a listener that only logs the state.
 * unRegister turns push off and logs the resulting state.
 */
package com.weldalor.push.vivo;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.weldalor.push.PushBinderManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPushUtil {
    private static final String TAG = "VivoPush";

    public static void init(Application application) {
        if(!PushClient.getInstance(application).isSupport()){
            Log.d(TAG, "vivo push 不支持！");
            return;
        }
        PushClient.getInstance(application).initialize();
        PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                Log.e(TAG, "vivo push init state:"+state);
            }
        });

        Log.e("pushtoken", "regId:"+ PushClient.getInstance(application).getRegId());
        // The reg id is read right after turnOnPush returns, not inside its listener. The token
        // reaches PushBinderManager only if this read is non-empty; the listener forwards nothing.
        String regId = PushClient.getInstance(application).getRegId();
        if(!TextUtils.isEmpty(regId)){
            PushBinderManager.getInstance().setPushToken(regId);
        }

    }
    public static void unRegister(Application application) {
        try {
            PushClient.getInstance(application).turnOffPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {

                    Log.e(TAG, "vivo push turnOffPush:"+state);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
