/*
 * Dispatches share requests to WeChat, QQ, Qzone or an in-app share screen according to
 * SocialConfig.SocialType, and turns the results back into listener callbacks and toasts. Most
 * share methods first store the caller's listener and type in fields shared by the whole instance,
 * call onShareClick, hand off to WeiXinHelper or TencentHelper, and log a ShareEvent analytics
 * record. WeChat results arrive later through handleWXShareResp. QQ results come through the
 * IUiListener methods once onActivityResult has passed the SDK result on to TencentHelper. One
 * instance holds only one pending listener, so a share started before the previous one returns
 * replaces it.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.cydevex.web.WebBridge;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvalia.data.SocialConfig;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.buried.ShareEvent;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.toast.ToastUtil;

public class SocialShareManager implements IUiListener {

    /**
     * These fields hold the type and listener of the latest share. The result callbacks read them
     * and clear the listener after notifying it.
     */
    private SocialConfig.SocialType mType;
    private WebBridge.OnShareReturnListener mOnShareReturnListener;

    private static final String STR_URL = ", url: ";
    private static final String STR_THUMB_URL = ", thumbUrl: ";
    /**
     * Toast texts shown when a share fails and when it succeeds.
     */
    private static final String STR_SHARE_FAIL = "分享失败";
    private static final String STR_SHARE_SUC = "分享成功";
    private static final String STR_SHARE_PALFISH = "（分享自@星河）";
    private static final String STR_SPACE = " ";
    private static final String STR_GAP = " — ";


    /**
     * 是否可以分享gif文件
     */
    public static boolean canShareGif(SocialConfig.SocialType shareType) {
        // True only for kWeiXin and kQQ. Every other type, including null, yields false.
        return SocialConfig.SocialType.kWeiXin == shareType || SocialConfig.SocialType.kQQ == shareType;
    }


    /**
     * Shares a link card. A null thumb falls back to the rect share-logo resource, which WeChat
     * uses as a bitmap. A null thumbUrl falls back to the configured logo URL, which QQ and Qzone
     * take as an image address. kPalfish ignores the title and URL and opens the share screen with
     * customContent, doing nothing when that is null. The analytics event is reported for every
     * type, including types the switch does not handle.
     */
    public void shareWebPage(
            SocialConfig.SocialType shareType,
            Activity activity,
            String title,
            String description,
            String shareUrl,
            Bitmap thumb,
            String thumbUrl, boolean needShareUrlCompress,
            PalFishShareContent customContent,
            WebBridge.OnShareReturnListener listener) {
        mOnShareReturnListener = listener;
        mType = shareType;
        ShareEvent ub = new ShareEvent();
        ub.setSharePath(shareUrl);
        Bitmap bitmap = null == thumb ? BitmapFactory.decodeResource(activity.getResources(),
                ShareConfigProvider.getShareConfig().appShareLogoRectResId()) : thumb;
        String url = null == thumbUrl ? ShareConfigProvider.getShareConfig().shareLogoUrl() : thumbUrl;

        // onShareClick fires before the platform call, so the listener sees the click even when
        // the share itself then does nothing.
        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }
        switch (shareType) {
            //kWeiXin  Weixin Friend
            //kWeiXinCircle   Weixin Moments
            //kPalfish
            case kWeiXinCircle:
                ub.setShareTo("WECHAT_MOMENTS");
                WeiXinHelper.instance()
                        .shareWebPage(true, title, description, shareUrl, bitmap, needShareUrlCompress);

                break;
            case kWeiXin:
                ub.setShareTo("WECAHT");
                WeiXinHelper.instance()
                        .shareWebPage(false, title, description, shareUrl, bitmap, needShareUrlCompress);

                break;
            case kQzone:
                ub.setShareTo("QZONE");
                // Passing this instance as the IUiListener routes the QQ result back to
                // onComplete, onError or onCancel below.
                TencentHelper.instance().shareWebPage(activity, true, title, description, shareUrl, url, this);
                break;
            case kQQ:
                ub.setShareTo("QQ");
                TencentHelper.instance().shareWebPage(activity, false, title, description, shareUrl, url, this);
                break;
            case kPalfish:
                ub.setShareTo("PALFISH");
                if (null != customContent) {
                    PalFishShareActivity.open(activity, customContent);
                }
                break;
            default:
                break;
        }

        // The event is sent as soon as the share is dispatched, not when its result arrives.
        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }


    /**
     * Only WeChat friend and Moments are handled. For any other type the listener still gets
     * onShareClick and an event without a share target is reported, but nothing is shared.
     */
    public void shareText(
            SocialConfig.SocialType shareType,
            Activity activity,
            String title,
            WebBridge.OnShareReturnListener listener) {

        LogEx.i("shareText type: " + shareType);

        mOnShareReturnListener = listener;
        mType = shareType;

        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }

        ShareEvent ub = new ShareEvent();
        switch (shareType) {
            case kWeiXinCircle:
                ub.setShareTo("WECHAT_MOMENTS");
                WeiXinHelper.instance().shareText(true, title);
                break;
            case kWeiXin:
                ub.setShareTo("WECAHT");
                WeiXinHelper.instance().shareText(false, title);
                break;
        }

        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }

    /**
     * WeChat receives a music message built from the page URL, the data URL and a bitmap, which
     * defaults to the app-logo resource. QQ and Qzone instead receive a web-page share that points
     * at musicDataUrl, with a thumbnail URL that defaults to the bounds logo URL.
     */
    public void shareMusic(
            SocialConfig.SocialType shareType,
            Activity activity,
            String title,
            String description,
            String musicUrl,
            String musicDataUrl,
            Bitmap thumb,
            String thumbUrl,
            boolean needMusicDataUrlCompress,
            WebBridge.OnShareReturnListener listener) {

        LogEx.i("shareMusic type: " + shareType + STR_URL + musicDataUrl + STR_THUMB_URL + thumbUrl);

        mOnShareReturnListener = listener;
        mType = shareType;

        // These defaults differ from shareWebPage: a null thumb becomes the app-logo resource
        // rather than the rect share logo.
        Bitmap bitmap = null == thumb ? BitmapFactory.decodeResource(activity.getResources(),
                ShareConfigProvider.getShareConfig().appLogoId()) : thumb;
        String url = (thumbUrl == null ? ShareConfigProvider.getShareConfig().boundsShareLogoUrl() : thumbUrl);

        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }

        ShareEvent ub = new ShareEvent();
        ub.setSharePath(musicDataUrl);
        switch (shareType) {
            //kWeiXin  Weixin Friend
            //kWeiXinCircle   Weixin Moments
            case kWeiXinCircle:
                ub.setShareTo("WECHAT_MOMENTS");
                WeiXinHelper.instance().shareMusic(true, title, description, musicUrl, musicDataUrl, bitmap);
                break;
            case kWeiXin:
                ub.setShareTo("WECAHT");
                WeiXinHelper.instance().shareMusic(false, title, description, musicUrl, musicDataUrl, bitmap);
                break;
            case kQzone:
                ub.setShareTo("QZONE");
                TencentHelper.instance().shareWebPage(activity, true, title, description, musicDataUrl, url, this);
                break;
            case kQQ:
                ub.setShareTo("QQ");
                TencentHelper.instance().shareWebPage(activity, false, title, description, musicDataUrl, url, this);
                break;
        }

        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }

    /**
     * Follows the same routing as shareMusic. WeChat gets a video message, while QQ and Qzone get
     * a web-page share of videoDataUrl. The share target is set after each platform call, which
     * does not matter because the event is sent only after the switch.
     */
    public void shareVideo(
            SocialConfig.SocialType shareType,
            Activity activity,
            String title,
            String description,
            String videoUrl,
            String videoDataUrl,
            Bitmap thumb,
            String thumbUrl,
            boolean needMusicDataUrlCompress,
            WebBridge.OnShareReturnListener listener) {

        LogEx.i("shareWebPage type: " + shareType + STR_URL + videoDataUrl + STR_THUMB_URL + thumbUrl);

        mOnShareReturnListener = listener;
        mType = shareType;

        Bitmap bitmap = null == thumb ? BitmapFactory.decodeResource(activity.getResources(),
                ShareConfigProvider.getShareConfig().appLogoId()) : thumb;
        String url = (thumbUrl == null ? ShareConfigProvider.getShareConfig().boundsShareLogoUrl() : thumbUrl);

        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }

        ShareEvent ub = new ShareEvent();
        ub.setSharePath(videoDataUrl);
        switch (shareType) {
            //kWeiXin  Weixin Friend
            //kWeiXinCircle   Weixin Moments
            case kWeiXinCircle:
                WeiXinHelper.instance().shareVideo(true, title, description, videoUrl, videoDataUrl, bitmap);
                ub.setShareTo("WECHAT_MOMENTS");
                break;
            case kWeiXin:
                WeiXinHelper.instance().shareVideo(false, title, description, videoUrl, videoDataUrl, bitmap);
                ub.setShareTo("WECAHT");
                break;
            case kQzone:
                TencentHelper.instance().shareWebPage(activity, true, title, description, videoDataUrl, url, this);
                ub.setShareTo("QZONE");
                break;
            case kQQ:
                TencentHelper.instance().shareWebPage(activity, false, title, description, videoDataUrl, url, this);
                ub.setShareTo("QQ");
                break;
            default:
                break;
        }

        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }


    /**
     * Shares a bitmap. WeChat Moments and friend chats use their own image calls. QQ and Qzone go
     * through TencentHelper, which first writes the bitmap to a local file and returns silently if
     * the bitmap is null or no path is produced. shareUrl is used only as the event's share path.
     */
    public void shareImage(SocialConfig.SocialType shareType,
                           Activity activity,
                           String description,
                           String shareUrl,
                           Bitmap image,
                           String imagePath,
                           WebBridge.OnShareReturnListener listener) {

        mOnShareReturnListener = listener;
        mType = shareType;

        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }

        ShareEvent ub = new ShareEvent();
        ub.setSharePath(shareUrl);
        switch (shareType) {

            //kWeiXin  Weixin Friend
            //kWeiXinCircle   Weixin Moments
            case kWeiXinCircle:
                WeiXinHelper.instance().shareTimeLineImage(image);
                ub.setShareTo("WECHAT_MOMENTS");
                break;
            case kWeiXin:
                WeiXinHelper.instance().shareSessionImage(image);
                ub.setShareTo("WECAHT");
                break;
            case kQzone:
                TencentHelper.instance().shareQzoneImage(activity, image, this);
                ub.setShareTo("QZONE");
                break;
            case kQQ:
                TencentHelper.instance().shareMsgImage(activity, image, this);
                ub.setShareTo("QQ");
                break;
            default:
                break;
        }

        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }


    /**
     * For kWeiXin, sends a WeChat mini-program card. Any other type falls back to shareWebPage
     * with shareConfig's fields; that call stores the listener and reports its own event, so two
     * events are reported on that path. miniProgramObj must not be null, because its path is read
     * before anything else.
     */
    public void shareMiniProgram(
            Activity activity,
            ShareConfig shareConfig,
            Bitmap thumb,
            WXMiniProgramObject miniProgramObj,
            boolean thumbCompress,
            WebBridge.OnShareReturnListener listener,
            Bitmap.CompressFormat format) {
        ShareEvent ub = new ShareEvent();
        // 分享小程序路径
        ub.setSharePath(miniProgramObj.path);

        if (shareConfig.type == SocialConfig.SocialType.kWeiXin) {
            ub.setShareTo("WECAHT");

            mOnShareReturnListener = listener;
            mType = shareConfig.type;

            Bitmap bitmap;
            // The thumbnail is chosen in order: thumb, then shareConfig.thumbBitmap, then the
            // decoded rect logo resource.
            if (thumb == null) {
                bitmap = shareConfig.thumbBitmap == null ?
                        BitmapFactory.decodeResource(activity.getResources(),
                                ShareConfigProvider.getShareConfig().appShareLogoRectResId()) : shareConfig.thumbBitmap;
            } else {
                bitmap = thumb;
            }

            if (mOnShareReturnListener != null) {
                mOnShareReturnListener.onShareClick(shareConfig.type);
            }

            // If no bitmap was obtained, the method returns before sharing and before reporting
            // the event, although onShareClick has already fired.
            if (bitmap == null) {
                return;
            }

            WeiXinHelper.instance().shareMiniProgram(shareConfig.title, shareConfig.msg, bitmap, miniProgramObj, format);
        } else {
            // On the fallback path this event is tagged as Moments for any type, and shareWebPage
            // tags its own event by the real type.
            ub.setShareTo("WECHAT_MOMENTS");
            shareWebPage(shareConfig.type, activity, shareConfig.title, shareConfig.msg, shareConfig.targetUrl, shareConfig.thumbBitmap,
                    shareConfig.thumbUrl, thumbCompress, null, listener);
        }

        UMAnalyticsHelper.reportEventBuried(true, ub, null);
    }


    /**
     * Unlike the other share methods, it stores no listener or type and reports no event, so
     * onShareClick and any later result use whatever the fields already hold. WeChat receives the
     * bitmap and GIF path as an emoticon. QQ and Qzone share the file at gifPath as a local image.
     */
    public void shareGif(SocialConfig.SocialType shareType,
                         Activity activity,
                         Bitmap image,
                         String gifPath) {

        LogEx.i("shareGif type: " + shareType + ", path: " + gifPath);

        if (mOnShareReturnListener != null) {
            mOnShareReturnListener.onShareClick(shareType);
        }

        switch (shareType) {
            case kWeiXin:
                WeiXinHelper.instance().shareEmotions(image, gifPath);
                break;
            case kQzone:
                TencentHelper.instance().shareImage(activity, true, gifPath, this);
                break;
            case kQQ:
                TencentHelper.instance().shareImage(activity, false, gifPath, this);
                break;
            default:
                break;
        }
    }


    /**
     * Takes the WeChat SDK's response to a send request. ERR_OK shows a success toast and calls
     * the listener with true. A user cancel shows nothing and leaves the listener stored. Any
     * other code shows a failure toast and calls the listener with false. After a call the
     * listener is cleared, so a later response cannot reach it again.
     */
    public void handleWXShareResp(SendMessageToWX.Resp resp) {

        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.showLENGTH_SHORT(STR_SHARE_SUC);
            if (null != mOnShareReturnListener) {
                mOnShareReturnListener.onShareReturn(true, mType);
                mOnShareReturnListener = null;
            }
        } else if (BaseResp.ErrCode.ERR_USER_CANCEL != resp.errCode) {
            ToastUtil.showLENGTH_SHORT(STR_SHARE_FAIL);
            if (null != mOnShareReturnListener) {
                mOnShareReturnListener.onShareReturn(false, mType);
                mOnShareReturnListener = null;
            }
        }
    }


    /**
     * The hosting activity must forward its onActivityResult here so that the QQ SDK can deliver
     * the result to this object's IUiListener methods.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TencentHelper.instance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A QQ success notifies the listener with true, clears it and shows a long toast.
     */
    @Override
    public void onComplete(Object response) {
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(true, mType);
        }
        mOnShareReturnListener = null;
        ToastUtil.showLENGTH_LONG(STR_SHARE_SUC);
    }

    /**
     * A QQ error notifies the listener with false and shows a short failure toast.
     */
    @Override
    public void onError(UiError error) {
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(false, mType);
        }
        mOnShareReturnListener = null;
        ToastUtil.showLENGTH_SHORT(STR_SHARE_FAIL);
    }

    /**
     * A QQ cancel reaches the listener as true, the same as a success, but without a toast. A
     * WeChat cancel, by contrast, produces no callback.
     */
    @Override
    public void onCancel() {
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(true, mType);
        }
        mOnShareReturnListener = null;
    }

    @Override
    public void onWarning(int errorCode) {

    }


    /**
     * Plain holder of the inputs shareMiniProgram reads. type chooses between the mini-program
     * path and the web-page fallback, and the other fields supply the title, description, link and
     * thumbnail.
     */
    public static class ShareConfig {
        public SocialConfig.SocialType type;
        public String title;
        public String msg;
        public String targetUrl;
        public String thumbUrl;
        public Bitmap thumbBitmap;
    }
}
