/*
 * Static helpers that post requests to the server and pass the parsed results to callback
 * interfaces. Each helper sends one request, and its listener checks for success and reads the
 * "ent" object or string. The coupon request also reads "ext". Only getCoupon reports failures.
 * The other helpers stay silent when the request fails or the data is missing.
 */
package com.alvevel.base.pay.model;

import android.text.TextUtils;

import com.alvevel.business.server.ServerHelper;
import com.alvevel.business.util.JsonConvertUtils;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipOperator {
    /**
     * Called with either the parsed coupon or the server's error message.
     */
    public interface OnCouponGetListener {
        void onCouponGetSucc(CouponInfo info);
        void onCouponGetFail(String error);
    }

    public interface OnGetVipRemindListener {
        void onGetVipRemind(List<VipRemindInfo> list);
    }

    public interface GetVipFriendRemindListener {
        void onGetSucc(String remind, List<String> avatars, int count);
    }

    public interface FreshCouponListener {
        /**
         * Receives the coupon text, the deadline formatted as a date string and the route.
         */
        void onGetFreshCouponSucc(String title, String endDate, String routerPath);
    }

    /**
     * Sends vipId as "uid". Coupon fields come from "ent" and the route comes from "ext".
     */
    public static void getCoupon(long vipId, final OnCouponGetListener listener) {

        JSONObject param = new JSONObject();
        try {
            param.put("uid", vipId);
        } catch (JSONException ignored) {
        }

        ServerHelper.post("/base/growthsystem/user/vip/coupon/get", param, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject obj = task.m_result._data.optJSONObject("ent");
                    JSONObject object = task.m_result._data.optJSONObject("ext");
                    // The coupon is created even when "ent" is missing, so success can deliver
                    // empty default fields.
                    CouponInfo info = new CouponInfo();
                    if (obj != null) {
                        info.parseJson(obj);
                    }

                    if (object != null) {
                        info.setRoute(object.optString("route"));
                    }

                    if (listener != null) {
                        listener.onCouponGetSucc(info);
                    }
                } else if (listener != null) {
                    listener.onCouponGetFail(task.m_result.errMsg());
                }
            }
        });
    }

    /***
     * @brief 获取新人优惠信息
     */
    public static void getFreshCoupon(String src,
                                      FreshCouponListener listener) {
        JSONObject param = new JSONObject();
        try {
            param.put("src", src);
        } catch (JSONException ignored) {

        }
        ServerHelper.post("/base/growthsystem/newuser/vip/coupon/get", param,
                new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject entJSON = task.m_result._data.optJSONObject("ent");
                    if (entJSON != null) {
                        // The listener is called only when "isshowvipcoupon" is true. A missing
                        // flag counts as false.
                        boolean isShow = entJSON.optBoolean("isshowvipcoupon", false);
                        String routeStr = entJSON.optString("vipcouponroute");
                        String title = entJSON.optString("vipcoupontext");
                        // The deadline is treated as seconds and multiplied by 1000 to get
                        // milliseconds. A missing value gives 0.
                        String subTitle = TimeUtil.getDateStr(entJSON.optLong("deadline") * 1000,
                                "-");

                        if (isShow && listener != null) {
                            listener.onGetFreshCouponSucc(title, subTitle, routeStr);
                        }
                    }
                }
            }
        });
    }

    private static final String JSON_ENT = "ent";

    public static void getVipRemind(final OnGetVipRemindListener listener) {
        ServerHelper.post("/ugc/picturebook/freevipactivity/succ/user/list",
                new JSONObject(),
                new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    // "ent" is read as a raw JSON string and converted into VipRemindInfo objects.
                    // An empty or missing value produces no callback.
                    String data = task.m_result._data.optString(JSON_ENT);
                    if (!TextUtils.isEmpty(data)) {
                        List<VipRemindInfo> list = JsonConvertUtils.fromJsonToList(data,
                                VipRemindInfo.class);
                        if (listener != null) {
                            listener.onGetVipRemind(list);
                        }
                    }
                }
            }
        });
    }

    public static void getVipFriendRemind(final GetVipFriendRemindListener listener){
        ServerHelper.post("/ugc/picturebook/vipfriendremind/get", new JSONObject(), new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ){
                    JSONObject data = task.m_result._data.optJSONObject(JSON_ENT);
                    if (data !=null) {
                        List<String> avatars = new ArrayList<>();
                        JSONArray ava = data.optJSONArray("vipfriendsavatar");
                        if (ava != null) {
                            for (int i = 0; i < ava.length(); i++) {
                                // Null or missing avatar entries become empty strings, so the list
                                // length always matches the array length.
                                avatars.add(ava.optString(i, ""));
                            }
                        }
                        // Defaults to 0 friends and an empty remind text when the keys are absent.
                        int count = data.optInt("vipfriendsamount", 0);
                        String remind = data.optString("remind", "");
                        if (listener != null) {
                            listener.onGetSucc(remind, avatars, count);
                        }
                    }
                }
            }
        });
    }
}
