/*
 * Base for account requests: subclasses supply the endpoint path and JSON body, execute posts
 * them, and the final onTaskFinish turns the HTTP result into one AccountTaskCallbackExpanded
 * call. Success passes errno 0, a null message and the response data. Failure passes the error
 * code, its message and an empty JSONObject.
 */
package com.obvalia.account.tasks;

import com.obvalia.account.AccountImpl;
import com.obvalia.account.callback.AccountTaskCallbackExpanded;
import com.obvalia.network.HttpTask;

import org.json.JSONObject;

public abstract class BaseAccountTask implements HttpTask.Listener {
    private final AccountTaskCallbackExpanded callbackExpanded;
    private HttpTask task;

    public BaseAccountTask(final AccountTaskCallbackExpanded callbackExpanded) {
        this.callbackExpanded = callbackExpanded;
    }

    public void execute() {
        task = AccountImpl.helper().post(getSuffix(), getPostData(), this);
    }

    abstract public JSONObject getPostData();

    abstract public String getSuffix();

    /**
     * Final so every subclass reports through the same callback mapping.
     */
    @Override
    public final void onTaskFinish(final HttpTask task) {
        if (task.m_result._succ) {
            this.callbackExpanded.onTaskFinished(true,
                    0,
                    null,
                    task.m_result._data);
        } else {
            this.callbackExpanded.onTaskFinished(false,
                    task.m_result._errorCode,
                    task.m_result.errMsg(),
                    new JSONObject());
        }
    }

    /**
     * Clearing task makes a second call, or a call before execute, do nothing.
     */
    final void cancel() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }
}
