/*
 * Abstract account contract whose subclasses supply the user id, token and cate value, keep
 * user-change listeners, and handle kick-out push data given as JSON.
 */
package com.obvalia.utils;

import org.json.JSONObject;

public abstract class BaseAccount {

  public interface OnUserChangedListener {
    void onUserChanged();
  }

  public abstract long getUserId();

  public abstract String getToken();

  public abstract int getCate();

  public abstract void registerOnUserChangedListener(OnUserChangedListener listener);

  public abstract void unregisterOnUserChangedListener(OnUserChangedListener listener);

  public abstract void handlePushMessageKickOut(JSONObject data);
}
