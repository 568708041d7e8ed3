/*
 * Binds this device's push client ID to the signed-in account on the server, and unbinds it before
 * logout. The client ID comes in through setPushToken and is saved in common preferences. Each
 * bind or unbind reads it back, together with the account token, and skips the request if either
 * one is empty. A token change starts a bind, the before-logout callback starts an unbind, and
 * checkBind retries only while the last bind has not succeeded. Starting a new request cancels the
 * one held in mTask.
 */
package com.alvevel.base.push;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alvevel.base.app.AppServices;
import com.alvevel.business.server.ServerApi;
import com.weldalor.push.utils.NotificationUtil;
import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpTask;

import cn.cydevex.util.JuniorHelper;

import thirdpush.PushTokenConfig;
import thirdpush.PushTokenListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTokenBinder implements Account.TokenChangedListener, Account.BeforeLogoutListener, PushTokenListener {

    public static final String STR_TOKEN = "token";
    /**
     * Set from the bind response and cleared at the start of an unbind; checkBind reads it to
     * decide whether to retry.
     */
    private boolean mBindSucc;
    private HttpTask mTask;
    /**
     * Set in init and used in each bind callback, so init must come before the first bind.
     */
    private int forbidType;
    private static PushTokenBinder sBinder;

    private PushTokenBinder() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static PushTokenBinder instance() {
        if (null == sBinder) {
            sBinder = new PushTokenBinder();
        }
        return sBinder;
    }

    /**
     * Keeps only the newest request in mTask, so a bind and an unbind started back to back are not
     * both kept running.
     */
    private void cancelTask() {
        if (null != mTask) {
            mTask.cancel();
            mTask = null;
        }
    }

    private void tryBind() {
        String clientID = AppServices.getCommonPreferences().getString(PushTokenConfig.getSPKey(), null);
        String token = AccountImpl.instance().getToken();
        // With no saved client ID or no signed-in token there is nothing to bind, so no request is
        // sent.
        if (TextUtils.isEmpty(clientID) || TextUtils.isEmpty(token)) {
            return;
        }
        cancelTask();

        JSONObject param = new JSONObject();
        try {
            param.put(STR_TOKEN, token);
            param.put(PushTokenConfig.getServerBinderKey(), clientID);
            // Sent as 1 when system notifications are enabled for the app and 2 when they are not,
            // never 0.
            param.put("pushEnabled", NotificationUtil.isNotifyEnabled(JuniorHelper.getContext()) ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The forbid flag is saved and in-app notifications are suppressed only when the bind
        // succeeds.
        mTask = ServerApi.post("/push/bind", param, httpTask -> {
            mTask = null;
            mBindSucc = httpTask.m_result._succ;
            if (mBindSucc) {
                PushNotificationSwitch.instance().saveForbidPalfishPushNotification(true);
                PushNotificationSwitch.instance().forbidPalfishPushNotification(forbidType);
            }

        });
    }

    public void tryUnbind(final AccountImpl.ActionFinishedListener listener) {
        // Cleared before the emptiness check, so a later checkBind will bind again even if no
        // unbind request is sent.
        mBindSucc = false;
        String clientID = AppServices.getCommonPreferences().getString(PushTokenConfig.getSPKey(), null);
        String token = AccountImpl.instance().getToken();
        if (TextUtils.isEmpty(clientID) || TextUtils.isEmpty(token)) {
            // Unlike the null check below, this call assumes a non-null listener.
            listener.onActionFinished();
            return;
        }
        cancelTask();
        JSONObject param = new JSONObject();
        try {
            param.put(STR_TOKEN, token);
            param.put(PushTokenConfig.getServerBinderKey(), clientID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mTask = ServerApi.post("/push/unbind", param, httpTask -> {
            mTask = null;
            // Cleared whatever the unbind result, so in-app notifications are allowed again on the
            // next check.
            PushNotificationSwitch.instance().saveForbidPalfishPushNotification(false);
            if (null != listener) {
                listener.onActionFinished();
            }
        });
    }

    public void init(int forbidType) {
        // These registrations make onTokenChanged and beforeLogout get called, which start the
        // bind and unbind.
        AccountImpl.instance().registerOnTokenChangedListener(this);
        AccountImpl.instance().registerBeforeLogoutListener(this);
        this.forbidType = forbidType;
    }

    @Override
    public void onTokenChanged() {
        tryBind();
    }

    @Override
    public void beforeLogout(AccountImpl.ActionFinishedListener listener) {
        tryUnbind(listener);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setPushToken(String token) {
        // An empty token is ignored, which keeps any client ID saved earlier.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //硬盘静默存储
        AppServices.getCommonPreferences().edit().putString(PushTokenConfig.getSPKey(), token).commit();
        // tryBind reads the client ID back from preferences rather than taking it as an argument,
        // so the save above must come first.
        tryBind();
    }

    @Override
    public void checkBind() {
        if (!mBindSucc) {
            tryBind();
        }
    }

}
