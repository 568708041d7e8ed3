/*
 * Runs the flow that binds a WeChat account to the app account. bindWx clears any earlier attempt,
 * stores the listener and asks WeChat for authorization. The authorization response then reaches
 * handleWXAuthResp, which trades its code for an openid and access token, and doBindTask posts
 * these to the server. The two in-flight task fields and the listener are shared state on one
 * process-wide instance. Each callback clears its own task field and reports to the listener at
 * most once before dropping it.
 */
package com.alvevel.business.share;

import cn.cydevex.web.BaseWXBindOperator;

import com.alvevel.business.server.ServerHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXBindOperator extends BaseWXBindOperator {

    public enum BindEvent {
        BindSucc,
    }

    /**
     * Lazily creates the shared instance held in the base class field. The cast relies on that
     * field holding a WXBindOperator.
     */
    public static WXBindOperator instance() {
        if (BaseWXBindOperator.instance == null) {
            BaseWXBindOperator.instance = new WXBindOperator();
        }
        return (WXBindOperator) BaseWXBindOperator.instance;
    }

    private HttpTask mGetWxTokenTask;
    private HttpTask mDoBindTask;
    private WXBindListner mListener;

    @Override
    public void bindWx(WXBindListner listener) {
        // Cancelling first aborts any pending token or bind request, so an older response cannot
        // report to the new listener. The old listener is first told the bind failed with
        // "cancelled".
        cancel();
        mListener = listener;
        WeiXinHelper.instance().sendAuthReqForBind();
    }

    /**
     * Expects to follow bindWx and to receive the SendAuth response whose code is exchanged. If
     * token exchange fails and no listener is stored, the failure goes unreported; a successful
     * exchange goes straight on to the bind request.
     */
    public void handleWXAuthResp(SendAuth.Resp resp) {
        mGetWxTokenTask = WeiXinHelper.instance().getWXTokenInfo(resp.code,
                new WeiXinHelper.AccessTokenGetListner() {
                    @Override
                    public void onAccessTokenGetSucc(String uid, String accessToken) {
                        mGetWxTokenTask = null;
                        doBindTask(uid, accessToken);
                    }

                    @Override
                    public void onAccessTokenGetFail(String msg) {
                        mGetWxTokenTask = null;
                        if (null != mListener) {
                            mListener.onAuthFail();
                            mListener = null;
                        }
                    }
                });
    }

    private void doBindTask(String uid, String accessToken) {
        JSONObject js = new JSONObject();
        try {
            js.put("access_token", accessToken);
            js.put("openid", uid);
        } catch (JSONException e) {

        }
        mDoBindTask = ServerHelper.post("/account/wechat/bind", js, new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        mDoBindTask = null;
                        if (task.m_result._succ) {
                            // The BindSucc event is broadcast on the default EventBus before the
                            // listener is called, so subscribers hear of the bind even when no
                            // listener is set.
                            EventBus.getDefault().post(new Event(BindEvent.BindSucc));
                            if (null != mListener) {
                                mListener.onBindSucc();
                                mListener = null;
                            }
                        } else {
                            if (null != mListener) {
                                mListener.onBindFail(task.m_result.errMsg());
                                mListener = null;
                            }
                        }

                    }
                }

        );

    }

    private void cancel() {
        if (null != mGetWxTokenTask) {
            mGetWxTokenTask.cancel();
            mGetWxTokenTask = null;
        }
        if (null != mDoBindTask) {
            mDoBindTask.cancel();
            mDoBindTask = null;
        }

        if (null != mListener) {
            mListener.onBindFail("cancelled");
        }
    }
}
