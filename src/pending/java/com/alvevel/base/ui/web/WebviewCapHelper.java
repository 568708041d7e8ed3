/*
 * Takes a screenshot of the activity hosting a web view when page script calls the
 * camp.captureScreen bridge handler, then saves it or shares it to WeChat. Saving, chosen when the
 * action parameter is empty or "save", first requests storage permission; the other actions
 * capture at once. capture() draws the whole window into a bitmap, branches on action, and reports
 * success with elapsed time, or failure with the exception message, to analytics. For the plain
 * "wechat" action it shows a share panel inside the given FrameLayout and hides it again after a
 * choice or a tap on the layout.
 */
package com.alvevel.base.ui.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.cydevex.ui.UiUtil;
import cn.cydevex.web.WebBridge;
import cn.cydevex.webview.BaseWebView;

import com.alvevel.base.manager.FileManager;
import com.alvevel.base.permission.BasePermissonTipsListener;
import com.alvevel.base.widget.ShareWidgetLayout;
import com.alvevel.business.share.WeiXinHelper;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.log.Param;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WebviewCapHelper {
    public static void captureWithPerCheck(final BaseWebView webView, final Param params, FrameLayout layout) {
        final Activity activity = UiUtil.getActivityFromView(webView);
        if (activity == null) {
            return;
        }
        String action = params.getString("action");
        // Only saving needs storage permission, so any non-empty action other than "save" captures
        // directly. This rule must match the save decision inside capture().
        if (!TextUtils.isEmpty(action) && !TextUtils.equals(action, "save")) {
            WebviewCapHelper.capture(webView, params, layout);
        } else {
            PermissionHelper.instance().requestStoragePermission(activity,
                    new PermissionHelper.OnSingleRequestPermisson() {
                        @Override
                        public void permissionRequestResult(boolean granted) {
                            // A denied request does nothing further; no capture or analytics event
                            // follows.
                            if (granted) {
                                WebviewCapHelper.capture(webView, params, layout);
                            }
                        }
                    }, new BasePermissonTipsListener() {
                        @Override
                        public String getTips() {
                            return "为实现图片保存到相册，需要开启存储权限哦~";
                        }
                    });
        }
    }

    public static void capture(final BaseWebView webView, final Param params, final FrameLayout layout) {
        if (null == webView) {
            return;
        }
        try {
            long start = System.currentTimeMillis();
            //获取当前窗口的快照
            Activity activity = UiUtil.getActivityFromView(webView);
            // The bitmap is the size of the whole decor view, not just the web view. With RGB_565
            // at 2 bytes per pixel, a 1080 × 2340 window needs about 5 MB.
            int fullHeight = activity.getWindow().getDecorView().getHeight();
            Bitmap shortImage = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), fullHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(shortImage);
            canvas.drawBitmap(shortImage, 0, 0, new Paint());
            // Renders the current window contents into the bitmap on the calling thread.
            activity.getWindow().getDecorView().draw(canvas);

            boolean saved = false;
            String action = params.getString("action");
            if (TextUtils.isEmpty(action) || TextUtils.equals(action, "save")) {
                saved = true;
            }

            if (saved) {
                FileManager.INSTANCE.saveToFile(shortImage, ContextUtil.getContext());
                ToastUtil.showLENGTH_SHORT("已保存到相册");
            } else {
                // Any non-save action requires WeChat; without it only a toast is shown.
                if (WeiXinHelper.isWeiXinAvailable(webView.getContext())) {
                    // The boolean passed to shareImage is true for the timeline and false for a
                    // chat session. An unrecognized action shares nothing, yet still reports
                    // success.
                    if (TextUtils.equals(action, "wechat_timeline")) {
                        WeiXinHelper.instance().shareImage(true, shortImage);
                    } else if (TextUtils.equals(action, "wechat_session")) {
                        WeiXinHelper.instance().shareImage(false, shortImage);
                    } else if (TextUtils.equals(action, "wechat")) {
                        // The panel's two buttons share the same bitmap, then remove the panel and
                        // hide the container.
                        final ShareWidgetLayout view = new ShareWidgetLayout(layout.getContext());

                        view.shareWxFriends(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WeiXinHelper.instance().shareImage(false, shortImage);
                                layout.removeView(view);
                                layout.setVisibility(View.GONE);
                                return null;
                            }
                        });

                        view.shareWxCircle(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WeiXinHelper.instance().shareImage(true, shortImage);
                                layout.removeView(view);
                                layout.setVisibility(View.GONE);
                                return null;
                            }
                        });
                        layout.setVisibility(View.VISIBLE);
                        layout.addView(view);
                        // A tap on the container removes every child view, not only this panel,
                        // and hides it.
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT("没有安装微信");
                }
            }

            // Nested so that a failure in reporting is printed without being counted as a failed
            // capture.
            try {
                Map<String, Object> properties = new HashMap<>();
                properties.put("timecost", (System.currentTimeMillis() - start));
                UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), "截屏", "截屏成功", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            // Any exception, including a null activity from getActivityFromView, ends here and is
            // reported with its message.
            e.printStackTrace();
            try {
                Map<String, Object> properties = new HashMap<>();
                properties.put("error", e.getMessage());
                UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), "截屏", "截屏失败", properties);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void registBridge(final BaseWebView webView, final FrameLayout layout) {
        // Each bridge call goes through the permission check first. The callback is never invoked,
        // so the page gets no result back.
        webView.registerHandler("camp", "captureScreen", new WebBridge.Handler() {

            @Override
            public boolean handle(Param params, WebBridge.Callback callback) {
                WebviewCapHelper.captureWithPerCheck(webView, params, layout);
                return false;
            }
        });
    }
}
