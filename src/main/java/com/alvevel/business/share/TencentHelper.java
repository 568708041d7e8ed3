/*
 * Wraps the Tencent QQ SDK in a singleton created on first use, which builds Bundle parameters for
 * link, image and login requests and starts them on an Activity. Each public request first checks
 * whether a QQ client is installed or the share config enables QQ sharing, and returns silently if
 * neither holds. A request that reaches the SDK stores the caller's IUiListener in mListener.
 * onActivityResult later passes the SDK result to that stored listener and clears it, so only the
 * most recent request receives a result.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvevel.business.share.path.PictureShareManager;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obvalia.data.SocialConfig;
import com.obvalia.utils.LogEx;

import java.util.ArrayList;

public class TencentHelper {
    private static TencentHelper sInstance;
    private final Tencent mTencent;
    private IUiListener mListener;
    private static final String kScope = "get_simple_userinfo";

    private TencentHelper() {
        // The SDK instance is created once from the app id and the application context, so it is
        // not tied to any single activity.
        mTencent = Tencent.createInstance(SocialConfig.getQQAppID(),
                SocialConfig.getApplicationContext(),
                "com.palfish.reading.camp");
    }

    /**
     * Looks up launch intents for two QQ package names in turn. Returns true if either package can
     * be launched.
     */
    public static boolean isQQClientAvailable(Context context) {
        final String tencentPackName = "com.tencent.mobileqq";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(tencentPackName);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.minihd.qq");
        }
        return intent != null;
    }

    /**
     * Created on the first call and reused for every call after that.
     */
    public static TencentHelper instance() {
        if (null == sInstance) {
            sInstance = new TencentHelper();
        }

        return sInstance;
    }

    /**
     * 分享网页
     *
     * @param activity Activity
     * @param isQzone  是否QZone
     * @param title    Title 标题
     * @param msg      Description 描述
     * @param pageUr   网页URL
     * @param imageUrl 图片URL
     */
    public void shareWebPage(Activity activity,
                             boolean isQzone,
                             String title,
                             String msg,
                             String pageUr,
                             String imageUrl, IUiListener iUiListener) {
        // Proceeds if either a QQ client is installed or showQQShare is enabled. Only when both
        // are false does it return, and then no listener is called.
        if (!TencentHelper.isQQClientAvailable(activity) && !ShareConfigProvider.getShareConfig().showQQShare()) {
            return;
        }

        final Bundle params = new Bundle();
        // 无标题时用描述作标题，描述改为默认文案
        if (TextUtils.isEmpty(title)) {
            title = msg;
            msg = "分享自星河绘本";
        }
        params.putString("title", title);
        params.putString("targetUrl", pageUr);
        params.putString("summary", msg);
        this.mListener = iUiListener;
        // Qzone takes the image as a one-element list with the image-and-text type, while QQ takes
        // a single string with the default type. A null imageUrl is added to the list as it is.
        if (isQzone) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(imageUrl);
            params.putStringArrayList("imageUrl", arrayList);
            params.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            mTencent.shareToQzone(activity, params, iUiListener);
        } else {
            params.putString("imageUrl", imageUrl);
            params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            mTencent.shareToQQ(activity, params, this.mListener);
        }
    }

    /**
     * Shared by both bitmap shares. Each caller then adds cflag: 1 in shareQzoneImage and 0 in
     * shareMsgImage.
     */
    private Bundle createQQParam(String imageLocalUrl) {
        Bundle result = new Bundle();
        result.putString("imageLocalUrl", imageLocalUrl);
        result.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        return result;
    }

    public void shareQzoneImage(final Activity activity, final Bitmap image, IUiListener listener) {
        if (!TencentHelper.isQQClientAvailable(activity) && !ShareConfigProvider.getShareConfig().showQQShare()) {
            return;
        }

        if (image == null) {
            return;
        }

        // The bitmap is written out to get a local path. A null or empty path ends the share
        // without any callback.
        final String path = PictureShareManager.INSTANCE.createQQBitmapPath(image);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Bundle param = createQQParam(path);
        param.putInt("cflag", 1);
        this.mListener = listener;
        mTencent.shareToQQ(activity, param, listener);
    }

    public void shareMsgImage(final Activity activity, final Bitmap image, IUiListener listener) {
        if (!TencentHelper.isQQClientAvailable(activity) && !ShareConfigProvider.getShareConfig().showQQShare()) {
            return;
        }

        if (image == null) {
            return;
        }

        String path = PictureShareManager.INSTANCE.createQQBitmapPath(image);

        if (TextUtils.isEmpty(path)) {
            return;
        }

        Bundle param = createQQParam(path);
        param.putInt("cflag", 0);
        this.mListener = listener;
        mTencent.shareToQQ(activity, param, listener);
    }

    /**
     * Shares an existing local file, taking the path as given. cflag is 1 for Qzone and 0 for a QQ
     * chat, the same values the bitmap variants use.
     */
    public void shareImage(Activity activity, boolean isQzone, String imagePath, IUiListener listener) {
        if (!TencentHelper.isQQClientAvailable(activity) && !ShareConfigProvider.getShareConfig().showQQShare()) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("imageLocalUrl", imagePath);
        param.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        param.putInt("cflag", isQzone ? 1 : 0);

        this.mListener = listener;
        mTencent.shareToQQ(activity, param, listener);
    }

    /**
     * Requests QQ login with the get_simple_userinfo scope. The listener is stored after the call
     * so onActivityResult can pass it the result.
     */
    public void sendAuthReq(Activity activity, IUiListener listener) {
        if (!TencentHelper.isQQClientAvailable(activity) && !ShareConfigProvider.getShareConfig().showQQShare()) {
            return;
        }

        mTencent.login(activity, kScope, listener);
        this.mListener = listener;
    }

    /**
     * Does nothing when no request is pending. SDK exceptions are logged instead of thrown, and
     * the listener is cleared in either case, so each stored listener receives at most one result
     * from here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mListener) {
            try {
                Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
            } catch (Exception e) {
                LogEx.e("on activity Result exception:" + e.getMessage());
            }

            mListener = null;
        }
    }

}
