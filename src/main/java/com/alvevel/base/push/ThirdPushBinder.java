/*
 * Binds the stored third-party push token to the logged-in account on the server, and unbinds it
 * before logout. Call instance() and then init() first, so that token changes and logouts reach
 * this object. Bind runs on a new push token, on an account token change and on checkBind() while
 * unbound. Unbind runs on logout. Bind and unbind share one pending task in mTask, and starting
 * either cancels the other, so the latest request wins. On success the bind records in
 * PushChooseHelper that the built-in push is suppressed, and unbind clears that record.
 */
package com.alvevel.base.push;

import android.text.TextUtils;

import com.alvevel.base.utils.AccountUtil;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.business.server.ServerHelper;
import com.weldalor.push.IPushBinder;
import com.weldalor.push.PushConfig;
import com.weldalor.push.utils.NotificationUtil;
import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方推送绑定
 */

public class ThirdPushBinder implements Account.TokenChangedListener, Account.BeforeLogoutListener, IPushBinder {

    public static final String STR_TOKEN = "token";

    /**
     * 是否绑定成功
     */
    private boolean mBindSucc;

    /**
     * Kept from init and passed to PushChooseHelper after a successful bind.
     */
    private int forbidType;

    private HttpTask mTask;

    private static ThirdPushBinder sBinder;

    private ThirdPushBinder() {

    }

    /**
     * Creates the single shared instance on first call, with no locking.
     */
    public static ThirdPushBinder instance() {
        if (sBinder == null) {
            sBinder = new ThirdPushBinder();
        }
        return sBinder;
    }

    /**
     * Registers for token-change and before-logout callbacks on the current account.
     */
    public void init(int forbidType) {
        AccountUtil.getAccount().registerOnTokenChangedListener(this);
        AccountUtil.getAccount().registerBeforeLogoutListener(this);

        this.forbidType = forbidType;
    }

    @Override
    public void setPushToken(String pushToken) {
        LogEx.i("third push pushToken: " + pushToken);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        // The token is saved first because tryBind reads it back from preferences, so later binds
        // triggered by account changes can find it.
        PreferencesUtils.putString(PushConfig.getSPKey(), pushToken);
        tryBind();
    }

    @Override
    public void checkBind() {
        LogEx.i("third push bindSucc: " + mBindSucc);
        // Retries only when the last bind did not succeed. Unbind also resets the flag to false.
        if (!mBindSucc) {
            tryBind();
        }
    }

    private void tryBind() {
        String pushToken = PreferencesUtils.getString(PushConfig.getSPKey());
        String token = AccountUtil.getAccount().getToken();
        LogEx.i("tryBind third push pushToken: " + pushToken + ",  token: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
        // Both the push token and the account token are needed. If either is empty, nothing is
        // sent and mBindSucc keeps its value.
        if (!TextUtils.isEmpty(pushToken) && !TextUtils.isEmpty(token)) {
            cancelTask();
            JSONObject object = new JSONObject();
            try {
                object.put("token", token);
                object.put(PushConfig.getServerBinderKey(), pushToken);
                // Sends 1 when system notifications are enabled and 2 when they are not.
                object.put("pushEnabled", NotificationUtil.isNotifyEnabled(ContextUtil.getContext()) ? 1 : 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mTask = ServerHelper.post("/push/bind", object, new HttpTask.Listener() {
                @Override
                public void onTaskFinish(HttpTask task) {
                    // Clearing mTask first stops a later cancelTask from cancelling an already
                    // finished task.
                    mTask = null;
                    mBindSucc = task.m_result._succ;
                    // The forbid flag is saved and applied only when the bind succeeded.
                    if (mBindSucc) {
                        PushChooseHelper.instance().saveForbidPalfishPushNotification(true);
                        PushChooseHelper.instance().forbidPalfishPushNotification(forbidType);
                    }
                }
            });
        }
    }


    public void tryUnbind(final AccountImpl.ActionFinishedListener listener) {
        // Cleared before any checks, so a later checkBind will bind again.
        mBindSucc = false;
        String pushToken = PreferencesUtils.getString(PushConfig.getSPKey());
        String token = AccountUtil.getAccount().getToken();
        LogEx.i("tryBind third pushToken: " + pushToken + ", token: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
        // The listener is still called when there is nothing to unbind, so the logout flow
        // continues.
        if (TextUtils.isEmpty(pushToken) || TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onActionFinished();
            }
            return;
        }

        cancelTask();
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put(PushConfig.getServerBinderKey(), pushToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mTask = ServerHelper.post("/push/unbind", object, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                mTask = null;

                // The forbid record is cleared and the listener is called whether or not the
                // server call succeeded.
                PushChooseHelper.instance().saveForbidPalfishPushNotification(false);
                if (listener != null) {
                    listener.onActionFinished();
                }
            }
        });
    }

    private void cancelTask() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    public void onTokenChanged() {
        tryBind();
    }

    @Override
    public void beforeLogout(AccountImpl.ActionFinishedListener listener) {
        tryUnbind(listener);
    }
}
