/*
 * Decides, before a web page opens, whether it should be shown in wide-screen mode. Only devices
 * that pass AndroidPlatformUtil.isOver7d5InchDevice are considered. Only local file URLs
 * containing scene=learn qualify, and only on a screen whose height-to-width ratio is below 16:9.
 * Any exception is printed, and the parameter keeps whatever it held.
 */
package com.alvevel.base.ui.web;

import android.net.Uri;
import android.text.TextUtils;

import cn.cydevex.webview.WebViewParam;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.ContextUtil;

public class WebViewParamPlatformCallback implements WebViewParam.PlatformCallback {
    @Override
    public void onPlatformCallback(WebViewParam param) {
        String url = param.getUrl();
        try {
            // Example: height 1920 and width 1200 give a ratio of 1.6, which is below 16/9 (about
            // 1.78), so the page qualifies. Height 1920 and width 1080 give exactly 16/9 and are
            // skipped.
            if (AndroidPlatformUtil.isOver7d5InchDevice(ContextUtil.getContext())) {
                //设备屏幕高宽比
                float ratio = (float) AndroidPlatformUtil.getDeviceScreenHeight(ContextUtil.getContext()) / (float) AndroidPlatformUtil.getDeviceScreenWidth(ContextUtil.getContext());

                //筛选出视频学习页面
                if (url.startsWith("file:///data")
                        && url.contains("scene=learn")
                        && ratio < ((float) 16 / 9f)) {

                    Uri uri = Uri.parse(url);
                    String course_id = uri.getQueryParameter("course_id");
                    String lecture_id = uri.getQueryParameter("lecture_id");
                    // Wide screen is set true for the fixed course id 150010, a widescreen=1 URL
                    // flag, or an id listed in either online config string. The ids are matched
                    // with a pipe on each side, so "|12|" matches id 12 but not 123, and listed
                    // entries need pipes around them.
                    param.setWideScreen(TextUtils.equals(course_id, "150010")
                            || url.contains("widescreen=1")
                            || OnlineConfig.getInstance().getString("wide_screen_lecture", "").contains("|" + lecture_id + "|")
                            || OnlineConfig.getInstance().getString("wide_screen_course", "").contains("|" + course_id + "|")
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
