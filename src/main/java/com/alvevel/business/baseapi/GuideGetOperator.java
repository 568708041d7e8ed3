/*
 * Requests a guide card from the server and passes the reply to a listener as a BaseGuideInfo.
 * Every public overload funnels into the four-argument getGuideWithSence. When not given,
 * pushgtype is filled with an empty string and scene with 0. That method builds the JSON body,
 * posts it through ServerHelper, and decides between success and failure in the asynchronous
 * callback.
 */
package com.alvevel.business.baseapi;

import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideGetOperator {

    public interface GuideGetListener {
        /**
         * 获取到引导信息
         * @param baseGuideInfo
         */
        void onGuideGetSucc(BaseGuideInfo baseGuideInfo);

        /**
         * 引导获取失败
         */
        void onGuideGetFail();
    }

    /**
     * 获取自定义引导信息
     * @param gtype  引导的类型
     */
    public static void getGuideWithSence(final String gtype, final int scene, final GuideGetListener listener) {
        getGuideWithSence(gtype, "", scene, listener);
    }

    public static void getGuideWithSence(final String gtype, String pushgtype, final int scene, final GuideGetListener listener) {
        // A JSONException from put is swallowed, so a failed put leaves that key out of the posted
        // body.
        JSONObject jsobjPost = new JSONObject();
        try {
            jsobjPost.put("gtype", gtype);
            jsobjPost.put("scene", scene);
            jsobjPost.put("pushgtype", pushgtype);
        } catch (JSONException e) {

        }

        ServerHelper.post("/ugc/picturebook/guidcard/get", jsobjPost, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject jsobjData = task.m_result._data;

                    // Success is reported whenever the call succeeded and data holds an ent
                    // object, even if ent has no info object. In that case parse receives null and
                    // the listener gets an instance with only default values.
                    JSONObject info = jsobjData.optJSONObject("ent");
                    if (null != info) {
                        JSONObject jsobjGuide = info.optJSONObject("info");
                        BaseGuideInfo baseGuideInfo = new BaseGuideInfo();
                        baseGuideInfo.parse(jsobjGuide);
                        if (null != listener) {
                            listener.onGuideGetSucc(baseGuideInfo);
                        }
                        return;
                    }
                }

                // Reached when the request failed or ent is missing; with a null listener the
                // result is simply dropped.
                if (null != listener) {
                    listener.onGuideGetFail();
                }
            }
        });
    }

    /**
     * 获取自定义引导信息
     * @param gtype  引导的类型
     */
    public static void getGuide(String gtype, final GuideGetListener listener) {
        getGuideWithSence(gtype, "", 0, listener);
    }

    /**
     * 获取自定义引导信息
     * @param pushgtype  引导的pushgtype
     */
    public static void getGuide(String gtype, String pushgtype, final GuideGetListener listener) {
        getGuideWithSence(gtype, pushgtype, 0, listener);
    }
}
