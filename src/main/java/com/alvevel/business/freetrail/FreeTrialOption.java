/*
 * Holds trial-audition state in one shared instance and fills it from two server endpoints.
 * checkCanShowAudition posts without parameters and, when the result's _succ flag is set and an
 * "ent" object is present, stores that object's "has" flag in forbidAudition.
 * getAndResetForbidAudition then hands that flag out once. getAuditionRoute posts the group with
 * location 0 and reports either the "route" string or a failure through OnGetAuditionRoute.
 */
package com.alvevel.business.freetrail;

import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费试听 选项
 */
public class FreeTrialOption {
    /**
     * When true, getAuditionRoute returns at once: no request is sent and neither callback runs.
     */
    public boolean useNewLogic;
    public boolean forbidAudition;
    /**
     * Sent as the "group" request field; it starts as an empty string, not null.
     */
    public String group = "";

    /**
     * Lazy holder: the instance is created when SingleInstance is first loaded, and class
     * initialization runs once.
     */
    public static FreeTrialOption getInstance(){
        return FreeTrialOption.SingleInstance.sInstance;
    }

    public void checkCanShowAudition(){
        ServerHelper.post("/ugc/picturebook/curriculum/banpop", null, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                // If _succ is not set or "ent" is missing, forbidAudition keeps its earlier value;
                // a missing "has" key writes false.
                if (task.m_result._succ) {
                    JSONObject jsonObject = task.m_result._data.optJSONObject("ent");
                    if (jsonObject != null) {
                        forbidAudition = jsonObject.optBoolean("has", false);
                    }
                }
            }
        });
    }

    /**
     * One-shot read: after a true result, later calls return false until checkCanShowAudition sets
     * the flag again.
     */
    public boolean getAndResetForbidAudition() {
        boolean res = forbidAudition;
        forbidAudition = false;
        return res;
    }

    public void getAuditionRoute(final OnGetAuditionRoute auditionRoute) {
        if (useNewLogic) {
            return;
        }

        JSONObject param = new JSONObject();
        try {
            param.put("location", 0);
            param.put("group", group);
        } catch (JSONException ignored) {
        }

        ServerHelper.post("/ugc/curriculum/audition/route/get", param, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject jsonObject = task.m_result._data.optJSONObject("ent");
                    // A successful result without "ent" falls through to onGetAuditionFail, so
                    // each completed request triggers one callback when a listener was given.
                    if (auditionRoute != null && jsonObject != null) {
                        auditionRoute.onGetAuditionRoute(jsonObject.optString("route"));
                        return;
                    }
                }

                if (auditionRoute != null) {
                    auditionRoute.onGetAuditionFail();
                }
            }
        });
    }

    private static class SingleInstance {
        private static final FreeTrialOption sInstance = new FreeTrialOption();
    }

    /**
     * 获取 路由字符串 的回调
     */
    public interface OnGetAuditionRoute {
        /**
         * 获取路由成功
         *
         * @param route 路由字符串
         */
        void onGetAuditionRoute(String route);

        /**
         * 获取路由失败
         */
        void onGetAuditionFail();
    }
}
