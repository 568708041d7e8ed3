/*
 * Reports a finished share to the server. reportShare builds a JSON body holding the shared
 * source, the current user's id and a share type (one of the Type_ constants), then posts it and
 * calls the listener only when the request succeeds.
 */
package com.alvevel.business.share;

import com.alvevel.business.app.AppInstance;
import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareOperator {
    public static final int Type_Default = 0;
    public static final int Type_Circle = 1;
    public static final int Type_Friends = 2;
    public static final int Type_Weibo = 3;
    public static final int Type_Palfish = 4;


    public interface ReportListener {
        void onReportSucc();
    }

    public static void reportShare(String pic, int shareType, final ReportListener reportListener) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so any field that fails to be put is simply left out of
        // the posted body and the request is still sent.
        try {
            jsonObject.put("sharesrc", pic);
            jsonObject.put("uid", AppInstance.getAppComponent().getAccount().getUserId());
            jsonObject.put("sharetype", shareType);
        } catch (JSONException ignored) {
        }
        ServerHelper.post("/ugc/picturebook/share/v2", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask pTask) {
                if (pTask.m_result._succ) {
                    // The listener is optional. A failed request produces no callback at all, so
                    // callers cannot tell a failure from a request that is still pending.
                    if (null != reportListener) {
                        reportListener.onReportSucc();
                    }
                }
            }
        });
    }
}
