/*
 * Decides whether a local learning page opens in wide-screen mode, and only on devices that
 * isOver7d5InchDevice accepts. Any exception, such as a null URL, is printed and leaves the
 * parameter as it was.
 */
package app.webview;

import android.net.Uri;
import android.text.TextUtils;

import cn.cydevex.webview.WebViewParam;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;

public class WebViewPlatformCallback implements WebViewParam.PlatformCallback {
    @Override
    public void onPlatformCallback(WebViewParam webViewParam) {
        String url = webViewParam.getUrl();
        try {
            if (DeviceUtils.isOver7d5InchDevice(ContextHolder2.getContext())) {
                // This is height over width. For example, 2560 by 1600 gives 1.6, which is below
                // 16/9 (about 1.78), so the URL check goes on.
                float lengthRatio = DeviceUtils.getDeviceScreenHeight(ContextHolder2.getContext()) * 1.0f / DeviceUtils.getDeviceScreenWidth(ContextHolder2.getContext());
                if ((url.startsWith("file:///data") && url.contains("scene=learn")) && lengthRatio < 16f / 9f) {
                    Uri uri = Uri.parse(url);
                    String courseId = uri.getQueryParameter("course_id");
                    String lectureId = uri.getQueryParameter("lecture_id");
                    // Wrapping an id in pipes matches whole entries in the pipe-separated config
                    // strings, so |12| does not match inside |123|. When the outer check fails,
                    // setWideScreen is never called.
                    boolean wideScreen =  TextUtils.equals(courseId, "150010") || url.contains("widescreen=1")
                            || OnlineConfig.getInstance().getString("wide_screen_lecture", "").contains("|" + lectureId + "|")
                            || OnlineConfig.getInstance().getString("wide_screen_course", "").contains("|" + courseId + "|");
                    webViewParam.setWideScreen(wideScreen);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
