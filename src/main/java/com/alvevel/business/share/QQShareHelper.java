/*
 * Shares images and web pages to QQ chats or Qzone through one Tencent SDK instance, held by a
 * lazily created singleton. Each share method first returns silently unless QQ is installed or the
 * share config enables QQ sharing. It then builds a Bundle of SDK keys and starts the share. Image
 * shares use req_type 5 with a local file path, and web page shares use req_type 1 with a title,
 * link and image. Every share stores its listener in mListener, and onActivityResult forwards the
 * next activity result to that listener once, then clears it.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obvalia.data.SocialConfig;
import com.obvalia.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

import wx.share.ShareImageHelper;

public class QQShareHelper {

    private static QQShareHelper sInstance = null;
    private static final String kScope = "get_simple_userinfo";

    /**
     * The SDK instance is created once with the app ID and application context from SocialConfig
     * plus a fixed string, and kept for the helper's life.
     */
    private QQShareHelper() {
        mTencent = Tencent
                .createInstance(SocialConfig.getQQAppID(),
                        SocialConfig.getApplicationContext(),
                        "com.palfish.reading.camp");
    }

    /**
     * Used by shareMsgImage and shareQzoneImage, which add cflag to the returned Bundle
     * afterwards.
     */
    private Bundle createQQParam(String imageUrl ) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("req_type",
                5);
        return params;
    }

    public static QQShareHelper instance() {
        if (null == sInstance) {
            sInstance = new QQShareHelper();
        }
        return sInstance;
    }
    public static boolean isQQClientAvailable( Context context) {
        // Tries the phone QQ package first and falls back to the HD package; a launch intent for
        // either counts as available. A null context throws here.
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager
                .getLaunchIntentForPackage("com.tencent.mobileqq");
        if (null == intent) {
            intent = packageManager
                    .getLaunchIntentForPackage("com.tencent.minihd.qq");
        }
        return null != intent;
    }

    private final Tencent mTencent;
    private IUiListener mListener;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards only when a share has set a listener. The listener is cleared even if
        // forwarding throws, so a second result for the same request is ignored.
        if (null != mListener) {
            try {
                Tencent.onActivityResultData(requestCode,
                        resultCode, data,
                        mListener);
            } catch ( Exception e ) {
                Logger.e("on activity Result exception:" + e.getMessage());
            }
            mListener = null;
        }
    }

    public void shareImage(Activity activity, boolean isQzone, String imageUrl,
                           IUiListener qqQZoneListener) {
        // Proceeds when either condition holds. When both are false it returns without calling the
        // listener.
        if (!(isQQClientAvailable(activity) || ShareConfigProvider.getShareConfig().showQQShare())){
            return ;
        }
        /*
         * 分享到QQ
         */
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("req_type",
                5);
        params.putInt("cflag", isQzone?
                1: 0);
        // Stored so onActivityResult can deliver the result. A new share replaces any listener
        // that is still pending.
        mListener = qqQZoneListener;
        mTencent.shareToQQ(activity, params, qqQZoneListener);
    }

    public void shareMsgImage(Activity activity, Bitmap bitmap, IUiListener
            listener) throws IOException {
        if (!(isQQClientAvailable(activity) || ShareConfigProvider.getShareConfig().showQQShare())){
            return ;
        }
        if(null == bitmap) {
            return ;
        }
        // createQQBitmapPath turns the bitmap into the local path passed as imageLocalUrl. An
        // empty path aborts silently, like the null bitmap check above.
        String imageUrl = ShareImageHelper.INSTANCE.createQQBitmapPath(bitmap);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Bundle params = createQQParam(imageUrl);
        // This is the only difference from shareQzoneImage, which passes cflag 1.
        params.putInt("cflag",0);
        mListener = listener;
        mTencent.shareToQQ(activity, params, listener);
    }

    public void shareQzoneImage(Activity activity, Bitmap bitmap,
                                IUiListener listener) throws IOException {
        if (!(isQQClientAvailable(activity) || ShareConfigProvider.getShareConfig().showQQShare())){
            return ;
        }
        if(null == bitmap) {
            return ;
        }
        String imageUrl = ShareImageHelper.INSTANCE.createQQBitmapPath(bitmap);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Bundle params = createQQParam(imageUrl);
        params.putInt("cflag",1);
        mListener = listener;
        mTencent.shareToQQ(activity, params, listener);
    }

    public void shareWebPage( Activity activity, boolean isQzone, String title, String summary,
                              String linkUrl, String imageUrl, IUiListener qqQZoneListener) {
        if (!(isQQClientAvailable(activity) || ShareConfigProvider.getShareConfig().showQQShare())){
            return ;
        }
        /*
         * 分享到QQ或QQ空间
         */
        Bundle params = new Bundle();
        // With no title, the summary becomes the title and a fixed text fills the summary. For
        // example, a null title with summary "A" sends title "A".
        if (TextUtils.isEmpty(title)) {
            title = summary;
            summary = "分享自星光书屋";
        }
        params.putString("title", title);
        params.putString("targetUrl", linkUrl);
        params.putString("summary", summary);
        mListener = qqQZoneListener;
        // Qzone takes imageUrl as a list of strings, while QQ takes a single string under the same
        // key. Both branches use req_type 1.
        if (isQzone) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl",
                    imageUrls);
            params.putInt("req_type",
                    1);
            mTencent.shareToQzone(activity, params,
                    qqQZoneListener);

        } else {
            params.putString("imageUrl", imageUrl);
            params.putInt("req_type",
                    1);
            mTencent.shareToQQ(activity, params, qqQZoneListener);
        }
    }
}
