/*
 * Adds the device's imei and oaid to the header JSON used for web page requests, fetching each
 * value from UpLoadDeviceInfoManager only while its cached field is still empty.
 */
package com.alvevel.yueduying.web;

import android.text.TextUtils;

import cn.cydevex.web.OnHeadInfoInterceptor;

import com.alvevel.base.utils.UpLoadDeviceInfoManager;
import com.obvalia.utils.ContextUtil;

import org.json.JSONObject;

/**
 * H5请求头信息拦截
 */
public class WebHeadInfoInterceptor implements OnHeadInfoInterceptor {
    /**
     * Cached across calls; an empty result is fetched again on the next call, and an empty value
     * is never put into the header.
     */
    String imei;
    String oaid;

    @Override
    public void onInterceptor(JSONObject head) {
        try {
            if (TextUtils.isEmpty(imei)) {
                imei = UpLoadDeviceInfoManager.getInstance(ContextUtil.getContext()).getImei();
            }
            if (!TextUtils.isEmpty(imei)) {
                head.put("imei", imei);
            }

            if (TextUtils.isEmpty(oaid)) {
                oaid = UpLoadDeviceInfoManager.getInstance(ContextUtil.getContext()).getOaid();
            }
            if (!TextUtils.isEmpty(oaid)) {
                head.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
