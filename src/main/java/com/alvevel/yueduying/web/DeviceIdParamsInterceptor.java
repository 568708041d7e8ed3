/*
 * Writes an empty "imei" and, when available, an "oaid" into the given JSON object. The oaid is
 * cached in the field once non-empty; while it stays empty, each call looks it up again.
 * Exceptions are printed and swallowed.
 */
package com.alvevel.yueduying.web;

import android.text.TextUtils;

import cn.cydevex.web.WebInterceptor;

import com.alvevel.base.utils.DeviceInfoReporter;
import com.obvalia.utils.ContextHolder2;

import org.json.JSONObject;

public class DeviceIdParamsInterceptor implements WebInterceptor {
    String oaid;
    @Override
    public void onInterceptor(JSONObject jsonObject) {
        try {
            jsonObject.put("imei", "");
            if (TextUtils.isEmpty(oaid)) {
                oaid = DeviceInfoReporter.getInstance(ContextHolder2.getContext()).getOaid();
            }
            if (!TextUtils.isEmpty(oaid)) {
                jsonObject.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
