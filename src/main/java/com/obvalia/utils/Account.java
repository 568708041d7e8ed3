/*
 * Defines the contract for the signed-in account: its user id, token and category, a kick-out
 * handler fed by a pushed JSON message, and listeners told when the user changes.
 */
package com.obvalia.utils;

import org.json.JSONObject;

/*
当前登录账号的抽象：用户标识、token、身份类别及用户变更监听。
 */
public abstract class Account {

    public abstract void handlePushMessageKickOut(JSONObject jsonObject);
    public abstract long getUserId();
    public abstract String getToken();
    public abstract int getCate();

    public interface UserChangeListener {
        void onUserChanged();
    }

    public abstract void registerOnUserChangedListener(UserChangeListener listener);
    public abstract void unregisterOnUserChangedListener(UserChangeListener listener);
}
