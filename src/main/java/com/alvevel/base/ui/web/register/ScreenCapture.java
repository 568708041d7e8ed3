/*
 * Captures the window of the activity that hosts a web view into a bitmap, then saves it or hands
 * it to WeChat sharing, driven by the "action" field of a bridge request. registBridge routes the
 * "camp"/"captureScreen" handler to captureWithPerCheck. That method asks for storage permission
 * only on the save path (empty or "save" action) and then calls capture. capture renders the decor
 * view, dispatches on the action, and reports either success with the elapsed milliseconds or
 * failure with the exception message through EventReporter. The FrameLayout passed through every
 * call serves as the overlay host for the share chooser when the action is "wechat".
 */
package com.alvevel.base.ui.web.register;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.web.WebBridge;
import cn.cydevex.webview.BaseWebView;

import com.alvevel.base.manager.BitmapSaver;
import com.alvevel.base.widget.ShareToWxView;
import com.alvevel.business.share.WeiXinShare;
import com.obvalia.data.EventReporter;
import com.obvalia.log.JsonMap;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.permission.PermissionTipsBase;
import com.obvalia.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import callback.VoidCallback;

public class ScreenCapture {

    /**
     * Runs synchronously on the calling thread. A null web view is ignored without a report. Any
     * other exception is caught below and reported as a failed capture rather than thrown, for
     * example a NullPointerException when getActivityFromView yields null or jsonMap is null.
     */
    public static void capture(final BaseWebView webView, final JsonMap jsonMap, final FrameLayout frameLayout) {
        if (webView == null) {
            return;
        }

        View rootView = null;

        try {
            // Taken before rendering, so the reported timecost covers drawing plus the save or
            // share dispatch; a start of 1000 and an end of 1085 reports 85.
            long startTime = System.currentTimeMillis();
            final Activity activity = ViewUtils.getActivityFromView(webView);

            //获得根布局
            rootView = activity.getWindow().getDecorView();
            int height = rootView.getHeight();
            // The bitmap is sized to the decor view's current width and height. RGB_565 has no
            // alpha and uses 2 bytes per pixel, so a 1080x2340 window takes about 5 MB. A zero
            // width or height makes createBitmap throw, which lands in the outer catch.
            final Bitmap shortImage = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(shortImage);
            Paint paint = new Paint();
            canvas.drawBitmap(shortImage, 0, 0, paint);
            // Draws the decor view's whole view hierarchy into the bitmap through the canvas.
            activity.getWindow().getDecorView().draw(canvas);
            String action = jsonMap.getString("action");

            // An absent or empty action defaults to saving. These are the same two cases for which
            // captureWithPerCheck requests storage permission first.
            if (TextUtils.isEmpty(action) || TextUtils.equals(action, "save")) {
                BitmapSaver.INSTANCE.saveToFile(shortImage, ContextHolder2.getContext());
                ToastUtil.showLENGTH_SHORT("已保存到相册");
            } else {
                // Every other action needs WeChat. An action string that matches none of the
                // branches below, with WeChat installed, shares nothing but is still reported as a
                // success.
                if (WeiXinShare.isWeiXinAvailable(webView.getContext())) {
                    // The boolean given to shareImage is true for "wechat_timeline" and false for
                    // "wechat_session". The chooser's circle and friends buttons use the same
                    // mapping.
                    if (TextUtils.equals(action, "wechat_timeline")) {
                        WeiXinShare.instance().shareImage(true, shortImage);
                    } else if (TextUtils.equals(action, "wechat_session")) {
                        WeiXinShare.instance().shareImage(false, shortImage);
                    } else if (TextUtils.equals(action, "wechat")) {
                        // With "wechat" the user picks the target: a ShareToWxView is added to the
                        // overlay, and each button's callback shares the bitmap, then removes the
                        // view and hides the overlay.
                        final ShareToWxView view = new ShareToWxView(frameLayout.getContext());
                        view.shareWxFriends(new VoidCallback() {
                            @Override
                            public Unit invoke() {
                                WeiXinShare.instance().shareImage(false, shortImage);
                                frameLayout.removeView(view);
                                frameLayout.setVisibility(View.GONE);
                                return null;
                            }
                        });
                        view.shareWxCircle(new VoidCallback() {
                            @Override
                            public Unit invoke() {
                                WeiXinShare.instance().shareImage(true, shortImage);
                                frameLayout.removeView(view);
                                frameLayout.setVisibility(View.GONE);
                                return null;
                            }
                        });
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(view);
                        // Tapping the overlay outside the chooser clears all its children and
                        // hides it, so the share is dropped without sending anything.
                        frameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                frameLayout.removeAllViews();
                                frameLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT("未安装微信");
                }
            }

            // Reporting has its own try, so a failure while reporting success is only printed and
            // never becomes a "failed" event.
            try {
                Map<String, Object> map = new HashMap<>();
                long endTime = System.currentTimeMillis();
                map.put("timecost", endTime - startTime);
                EventReporter.reportEvent(ContextHolder2.getContext(), "截屏", "截屏成功", map);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                Map<String, Object> map = new HashMap<>();
                // Only e.getMessage() is sent, and it can be null for exceptions such as
                // NullPointerException.
                map.put("error", e.getMessage());
                EventReporter.reportEvent(ContextHolder2.getContext(), "截屏", "截屏失败", map);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returns without capturing when no activity is found for the web view. On the save path,
     * capture runs only from the permission callback when b is true, so a denied request drops the
     * capture with no report. Share actions go straight to capture.
     */
    public static void captureWithPerCheck(final BaseWebView webView, final JsonMap jsonMap, final FrameLayout frameLayout) {
        final Activity activity = ViewUtils.getActivityFromView(webView);
        if (activity == null) {
            return;
        }
        // jsonMap is read here outside any try, so it must be non-null when this method is called.
        String action = jsonMap.getString("action");
        if (TextUtils.isEmpty(action) || TextUtils.equals(action, "save")) {
            PermissionHelper.PermissionGrantCallback permissionGrantCallback = new PermissionHelper.PermissionGrantCallback() {
                @Override
                public void permissionRequestResult(boolean b) {
                    if (b) {
                        capture(webView, jsonMap, frameLayout);
                    }
                }
            };
            // Supplies the explanation shown with the storage request, which says that saving the
            // picture to the album needs storage permission.
            PermissionTipsBase permissionTipsBase = new PermissionTipsBase() {
                @Override
                public String getTips() {
                    return "为实现图片保存到相册，需要开启存储权限哦~";
                }
            };
            PermissionHelper.instance().requestStoragePermission(activity, permissionGrantCallback, permissionTipsBase);
        } else {
            capture(webView, jsonMap, frameLayout);
        }
    }

    /**
     * The handler never uses the response callback, so the page receives no reply from this
     * capture; it always returns false.
     */
    public static void registBridge(final BaseWebView webView, final FrameLayout frameLayout) {
        webView.registerHandler("camp", "captureScreen", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                captureWithPerCheck(webView, data, frameLayout);
                return false;
            }
        });
    }
}
