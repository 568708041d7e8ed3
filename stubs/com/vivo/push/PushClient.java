// Stand-in for the vivo push SDK's PushClient: on vivo devices, after initialize, turning push on
// gives a registration id made on this device (a random UUID kept in SharedPreferences).
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import callback.ResultCallback;

import java.util.UUID;

public class PushClient {
    private static final String PREFS = "vivo_push_standin";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_PUSH_ON = "push_on";
    private static final int STATE_SUCCESS = 0;
    private static final int STATE_FAILED = 1;

    private static PushClient instance;

    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new PushClient(appContext);
        }
        return instance;
    }

    public boolean isSupport() {
        // Decided by the manufacturer alone here; the real vivo client asks the push service
        // installed on the device.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() {
        initialized = isSupport();
    }

    /** Without agreement to the privacy statement the client stays uninitialized. */
    public void initialize(PushConfig config) {
        initialized = isSupport() && config != null && config.agreePrivacyStatement;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = STATE_FAILED;
        if (initialized) {
            SharedPreferences.Editor editor = prefs().edit().putBoolean(KEY_PUSH_ON, true);
            if (getRegId() == null) {
                editor.putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", ""));
            }
            editor.commit();
            state = STATE_SUCCESS;
        }
        if (listener != null) {
            // The listener is called before turnOnPush returns, while the real vivo client reports
            // the state later, after contacting its push service.
            listener.onStateChanged(state);
        }
    }

    /** Keeps the registration id; only switches delivery off. */
    public void turnOffPush(IPushActionListener listener) {
        int state = STATE_FAILED;
        if (initialized) {
            prefs().edit().putBoolean(KEY_PUSH_ON, false).commit();
            state = STATE_SUCCESS;
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public String getRegId() {
        return prefs().getString(KEY_REG_ID, null);
    }

    public void getRegId(ResultCallback<String, Integer> callback) {
        String regId = getRegId();
        if (regId == null) {
            callback.onFail(STATE_FAILED);
        } else {
            callback.onSuccess(regId);
        }
    }

    /** Whether push is on for this device, that is whether a message would reach the app. */
    public boolean isPushOn() {
        return initialized && prefs().getBoolean(KEY_PUSH_ON, false);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
