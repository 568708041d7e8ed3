/*
 * Callback that receives an account task's success flag, error number, message and response JSON.
 */
package com.obvalia.account.callback;

import org.json.JSONObject;

public interface AccountTaskCallbackExpanded {
    void onTaskFinished(final boolean successful, final int errno, final String msg, final JSONObject data);
}
