/*
 * Base class for account API calls. A subclass supplies the path suffix and the JSON body, and
 * execute posts them through the shared AccountImpl helper, passing itself as the listener. When
 * the request finishes, onTaskFinish reports to the callback given at construction. On success it
 * passes true, code 0, a null message and the response data. On failure it passes false, the error
 * code, the error message and a new empty JSONObject.
 */
package com.obvalia.account.tasks;

import com.obvalia.account.AccountImpl;
import com.obvalia.account.callback.AccountTaskCallbackExpanded;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONObject;

public abstract class ApiTask implements HttpTask.TaskListener {
    private AccountTaskCallbackExpanded callbackExpanded;
    private HttpTask task;

    public ApiTask(AccountTaskCallbackExpanded callbackExpanded) {
        this.callbackExpanded = callbackExpanded;
    }

    public abstract String getSuffix();

    public abstract JSONObject getPostData();

    /**
     * Cancels the pending request, if there is one, and drops the reference, so a second call does
     * nothing.
     */
    final void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void execute() {
        task = AccountImpl.helper().post(getSuffix(), getPostData(), this);
    }

    @Override
    public final void onTaskFinish(HttpTask task) {
        HttpEngine.Result ret = task.m_result;
        if (ret._succ) {
            JSONObject who = ret._data;
            callbackExpanded.onTaskFinished(true, 0, null, who);
        } else {
            int code = ret._errorCode;
            String errMsg = ret.errMsg();

            JSONObject data = new JSONObject();
            callbackExpanded.onTaskFinished(false, code, errMsg, data);
        }
    }

}
