/*
 * Binds the push client id, kept in preferences, to the current account token on the server, and
 * unbinds it before logout. init registers the singleton as the account's token-change and
 * before-logout listener. A new token, a new client id or a failed earlier bind seen by checkBind
 * each trigger tryBind, and logout triggers tryUnbind. Bind and unbind share one request slot, so
 * starting either cancels whatever request is still pending.
 */
package com.alvevel.base.push;

import android.text.TextUtils;

import com.alvevel.base.utils.AccountProvider;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.business.server.ServerApi;
import com.weldalor.push.utils.NotificationUtil;
import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBinder implements Account.TokenChangedListener, Account.BeforeLogoutListener {

    /**
     * Holds the result of the last finished bind request and is cleared whenever an unbind starts;
     * checkBind reads it to skip rebinding.
     */
    private boolean mBindSucc;
    /**
     * The single pending bind or unbind request, cleared when it finishes or is cancelled.
     */
    private HttpTask mTask;

    private static PushBinder sBinder;

    private PushBinder() {
    }

    public static PushBinder instance() {
        if (null == sBinder) {
            sBinder = new PushBinder();
        }
        return sBinder;
    }

    private void cancelTask() {
        if (null != mTask) {
            mTask.cancel();
            mTask = null;
        }
    }

    private void tryBind() {
        String clientID = PreferencesUtils.getString("PushBinder.ClientID");
        String token = AccountProvider.getAccount().getToken();
        Logger.i("tryBind clientID: " + clientID + ", hasToken: " + !TextUtils.isEmpty(token));
        // Both values are needed; if either is empty, no request is sent and mBindSucc keeps its
        // old value.
        if (TextUtils.isEmpty(clientID) || TextUtils.isEmpty(token)) {
            return;
        }
        cancelTask();

        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("clientid", clientID);
            // Sends 1 when system notifications are enabled for the app and 2 when they are not.
            param.put("pushEnabled", NotificationUtil.isNotifyEnabled(ContextHolder2.getContext()) ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mTask = ServerApi.post("/push/bind", param, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                Logger.i("IM bind: onTaskFinish");
                mTask = null;
                // A failed bind leaves this false, so the next heartbeat calls checkBind and that
                // retries the bind.
                mBindSucc = httpTask.m_result._succ;
            }
        });
    }

    private void tryUnbind(final AccountImpl.ActionFinishedListener listener) {
        // Cleared before the checks, so even a skipped unbind makes the next checkBind try binding
        // again.
        mBindSucc = false;
        String clientID = PreferencesUtils.getString("PushBinder.ClientID");
        String token = AccountProvider.getAccount().getToken();
        Logger.i("tryUnbind clientID: " + clientID + ", hasToken: " + !TextUtils.isEmpty(token));
        // The listener is still called when there is nothing to unbind, so logout can go on.
        if (TextUtils.isEmpty(clientID) || TextUtils.isEmpty(token)) {
            if (null != listener) {
                listener.onActionFinished();
            }
            return;
        }
        cancelTask();
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("clientid", clientID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener runs when the request finishes, whatever the server's result.
        mTask = ServerApi.post("/push/unbind", param, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                mTask = null;
                if (null != listener) {
                    listener.onActionFinished();
                }
            }
        });
    }

    public void init() {
        AccountProvider.getAccount().registerOnTokenChangedListener(this);
        AccountProvider.getAccount().registerBeforeLogoutListener(this);
    }

    @Override
    public void onTokenChanged() {
        tryBind();
    }

    @Override
    public void beforeLogout(final AccountImpl.ActionFinishedListener listener) {
        tryUnbind(listener);
    }

    public void setClientId(String clientId) {
        Logger.i("clientId: " + clientId);
        // An empty id is ignored and any id stored earlier is kept.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        PreferencesUtils.putString("PushBinder.ClientID", clientId);
        tryBind();
    }

    public void checkBind() {
        Logger.i("bindSucc: " + mBindSucc);
        if (!mBindSucc) {
            tryBind();
        }
    }

}
