/*
 * Sends images, GIFs, mini-programs, music, video, text and web pages to WeChat, Moments, QQ or
 * Qzone, and sends web pages also to an in-app PalFish share screen. A share call stores the
 * caller's callback and target type, fills default thumbnails from ShareConfigProvider, calls
 * onShareClick, hands off to WeiXinShare or QQShareHelper, and reports a ShareEvent. Results
 * arrive later: WeChat responses come through handleWXShareResp, and QQ results come through the
 * IUiListener methods, because this object is passed to QQShareHelper. Results other than a WeChat
 * cancel notify the stored callback and then clear it.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.cydevex.web.WebBridge;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvalia.data.EventReporter;
import com.obvalia.data.SocialConfig;
import com.obvalia.data.buried.ShareEvent;
import com.obvalia.utils.Logger;
import com.obvalia.utils.toast.ToastUtil;

import java.io.IOException;

public class ShareHelper implements IUiListener {

    /**
     * Toast text shown on success; STR_SHARE_FAIL is shown on failure.
     */
    private static final String STR_SHARE_SUC = "分享成功";
    private static final String STR_SPACE = " ";
    private static final String STR_GAP = " — ";
    private static final String STR_SHARE_FAIL = "分享失败";
    /**
     * Labels used in the share log lines.
     */
    private static final String STR_URL = ", url: ";
    private static final String STR_THUMB_URL = ", thumbUrl: ";
    private static final String STR_SHARE_PALFISH = "（分享自@小鹿课堂）";
    /**
     * Callback of the latest share. Every share call except shareGif replaces it, and it is set to
     * null once a result is delivered, so a second result for the same share notifies nobody.
     */
    private WebBridge.ShareCallback mOnShareReturnListener;
    /**
     * Target type of the latest share, passed back with its result.
     */
    private SocialConfig.SocialType mType;


    /**
     * Inputs for shareMiniProgram. type chooses the WeChat mini-program or the web-page path, and
     * the web-page path also uses targetUrl and thumbUrl.
     */
    public static class ShareParams {
        public String targetUrl;
        public String msg;
        public String title;
        public String thumbUrl;
        public Bitmap thumbBitmap;
        public SocialConfig.SocialType type;
    }

    public static boolean canShareGif(SocialConfig.SocialType type) {
        return SocialConfig.SocialType.kWeiXin == type || SocialConfig.SocialType.kQQ == type;
    }

    public void handleWXShareResp(SendMessageToWX.Resp resp) {
        int errCode = resp.errCode;
        // In the WeChat SDK 0 means success and -2 means the user cancelled. A cancel shows
        // nothing and leaves the callback set, and any other code counts as failure.
        if (0 == errCode) {
            ToastUtil.showLENGTH_SHORT(STR_SHARE_SUC);
            if (null != mOnShareReturnListener) {
                mOnShareReturnListener.onShareReturn(true, mType);
                mOnShareReturnListener = null;
            }
        } else if (-2 == errCode) {

        } else {
            ToastUtil.showLENGTH_SHORT(STR_SHARE_FAIL);
            if (null != mOnShareReturnListener) {
                mOnShareReturnListener.onShareReturn(false, mType);
                mOnShareReturnListener = null;
            }
        }
    }

    /**
     * QQ share results come back through the activity result, so the host activity must pass them
     * here for the IUiListener methods below to run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QQShareHelper.instance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        // A QQ cancel reaches the callback as success.
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(true, mType);
        }
        mOnShareReturnListener = null;
    }

    @Override
    public void onComplete(Object o) {
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(true, mType);
        }
        mOnShareReturnListener = null;
        ToastUtil.showLENGTH_LONG(STR_SHARE_SUC);
    }

    @Override
    public void onError(UiError uiError) {
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareReturn(false, mType);
        }
        mOnShareReturnListener = null;
        ToastUtil.showLENGTH_SHORT(STR_SHARE_FAIL);
    }

    @Override
    public void onWarning(int i) {

    }

    public void shareGif(SocialConfig.SocialType type, Activity activity, Bitmap bitmap, String path){
        Logger.i("shareGif type: " + type + ", path: " + path);

        // shareGif stores no callback or type, so this call and any later result go to whatever
        // callback an earlier share left. Moments sends nothing for a GIF.
        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        switch (type) {
            case kWeiXinCircle:
                break;
            case kWeiXin:
                WeiXinShare.instance().shareEmotions(bitmap, path);
                break;
            case kQzone:
                // The boolean picks Qzone (true) or QQ chat (false), as in the other QQ calls.
                QQShareHelper.instance().shareImage(activity, true, path, this);
                break;
            case kQQ:
                QQShareHelper.instance().shareImage(activity, false, path, this);
                break;
        }
    }

    public void shareImage(SocialConfig.SocialType type, Activity activity, String title, String text, Bitmap bitmap,
                           String serverPath, WebBridge.ShareCallback onShareCallback) throws IOException {
        mOnShareReturnListener = onShareCallback;
        mType = type;

        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        // The event is reported even for types the switch does not list, in which case no shareTo
        // is set.
        ShareEvent shareEvent = new ShareEvent();
        shareEvent.setSharePath(serverPath);
        switch (type) {
            case kWeiXinCircle:
                WeiXinShare.instance().shareTimeLineImage(bitmap);
                shareEvent.setShareTo("WECHAT_MOMENTS");
                break;
            case kWeiXin:
                WeiXinShare.instance().shareSessionImage(bitmap);
                shareEvent.setShareTo("WECAHT");
                break;
            case kQzone:
                QQShareHelper.instance().shareQzoneImage(activity, bitmap, this);
                shareEvent.setShareTo("QZONE");
                break;
            case kQQ:
                QQShareHelper.instance().shareMsgImage(activity, bitmap, this);
                shareEvent.setShareTo("QQ");
                break;
        }
        EventReporter.reportEventBuried(true, shareEvent, null);

    }

    /**
     * 分享小程序
     *
     * @param shareParams       分享相应参数
     */
    public void shareMiniProgram(Activity activity,
                                 ShareParams shareParams,
                                 Bitmap bitmapMiniProgram,
                                 WXMiniProgramObject wxMiniProgramObject,
                                 boolean fastMini,
                                 WebBridge.ShareCallback onShareCallback,
                                 Bitmap.CompressFormat compressFormat) {
        // wxMiniProgramObject is read here before the type check, so it must be non-null even when
        // the share goes out as a web page.
        ShareEvent shareEvent = new ShareEvent();
        shareEvent.setSharePath(wxMiniProgramObject.path);

        if (shareParams.type == SocialConfig.SocialType.kWeiXin) {

            shareEvent.setShareTo("WECAHT");

            mOnShareReturnListener = onShareCallback;
            mType = shareParams.type;

            // The thumbnail falls back in order: the mini-program bitmap, then
            // shareParams.thumbBitmap, then the rectangular share logo, which needs a non-null
            // config.
            Bitmap bitmap = bitmapMiniProgram;
            if (null == bitmap) {
                bitmap = shareParams.thumbBitmap;
            }

            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), ShareConfigProvider.getShareConfig().appShareLogoRectResId());
            }

            // onShareClick fires before the null check, so if no bitmap could be found the
            // callback sees a click and then no result.
            if (null != mOnShareReturnListener) {
                mOnShareReturnListener.onShareClick(shareParams.type);
            }

            if (bitmap == null) {
                return;
            }
            WeiXinShare.instance().shareMiniProgram(shareParams.title,
                    shareParams.msg, bitmap, wxMiniProgramObject, compressFormat);

        } else {

            // Every non-WeChat type goes through shareWebPage, which reports its own event with
            // the real target, so this path reports a second event labelled as Moments. PalFish
            // content is passed as null, so kPalfish opens nothing here.
            shareEvent.setShareTo("WECHAT_MOMENTS");
            //其他分享类型改用网页分享
            shareWebPage(shareParams.type, activity, shareParams.title, shareParams.msg, shareParams.targetUrl,
                    shareParams.thumbBitmap, shareParams.thumbUrl, fastMini, null, onShareCallback);

        }

        EventReporter.reportEventBuried(true, shareEvent, null);
    }

    public void shareMusic(SocialConfig.SocialType type, Activity activity, String title,
                           String msg, String LowBandUrl, String musicUrl, Bitmap bitmap, String thumbUrl,
                           boolean fastMini, WebBridge.ShareCallback onShareCallback) {

        Logger.i("shareMusic type: " + type + STR_URL + musicUrl +
                STR_THUMB_URL + thumbUrl);
        mOnShareReturnListener = onShareCallback;
        mType = type;

        // With no bitmap the app logo is decoded. The WeChat branches use this bitmap, while the
        // QQ branches use thumbUrl.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), ShareConfigProvider.getShareConfig().appLogoId());
        }

        // A null thumbUrl falls back to boundsShareLogoUrl from the config.
        if (null == thumbUrl) {
            thumbUrl = ShareConfigProvider.getShareConfig().boundsShareLogoUrl();
        }

        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        ShareEvent shareEvent = new ShareEvent();
        shareEvent.setSharePath(musicUrl);
        switch (type) {
            case kWeiXinCircle:
                shareEvent.setShareTo("WECHAT_MOMENTS");
                WeiXinShare.instance().shareMusic(true, title, msg, LowBandUrl, musicUrl, bitmap);
                break;
            case kWeiXin:
                shareEvent.setShareTo("WECAHT");
                WeiXinShare.instance().shareMusic(false, title, msg, LowBandUrl, musicUrl, bitmap);
                break;
            case kQzone:
                shareEvent.setShareTo("QZONE");
                // QQ and Qzone get the music URL sent as a web page, together with the thumbnail
                // URL.
                QQShareHelper.instance().shareWebPage(activity, true, title, msg, musicUrl, thumbUrl, this);
                break;
            case kQQ:
                shareEvent.setShareTo("QQ");
                QQShareHelper.instance().shareWebPage(activity, false, title, msg, musicUrl, thumbUrl, this);
                break;
        }

        EventReporter.reportEventBuried(true, shareEvent, null);

    }

    public void shareText(SocialConfig.SocialType type, Activity activity, String text,
                          WebBridge.ShareCallback onShareCallback) {
        Logger.i("shareText type: " + type);
        mOnShareReturnListener = onShareCallback;
        mType = type;

        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        // Text is sent only to WeChat and Moments. For kQzone, kQQ and other types nothing is
        // sent, but onShareClick has already fired and the event is still reported, with no share
        // path.
        ShareEvent shareEvent = new ShareEvent();
        switch (type) {
            case kWeiXinCircle:
                shareEvent.setShareTo("WECHAT_MOMENTS");
                WeiXinShare.instance().shareText(true, text);
                break;
            case kWeiXin:
                shareEvent.setShareTo("WECAHT");
                WeiXinShare.instance().shareText(false, text);
                break;
            case kQzone:
                break;
        }

        EventReporter.reportEventBuried(true, shareEvent, null);
    }

    public void shareVideo(SocialConfig.SocialType type, Activity activity, String title,
                           String msg, String LowBandUrl, String videoUrl, Bitmap bitmap,
                           String thumbUrl, boolean fastMini, WebBridge.ShareCallback onShareCallback) {
        Logger.i("shareWebPage type: " + type + STR_URL + videoUrl +
                STR_THUMB_URL + thumbUrl);
        mOnShareReturnListener = onShareCallback;
        mType = type;

        // Same defaults as shareMusic: the app logo bitmap for WeChat and boundsShareLogoUrl for
        // QQ.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), ShareConfigProvider.getShareConfig().appLogoId());
        }

        if (null == thumbUrl) {
            thumbUrl = ShareConfigProvider.getShareConfig().boundsShareLogoUrl();
        }

        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        ShareEvent shareEvent = new ShareEvent();
        shareEvent.setSharePath(videoUrl);
        switch (type) {
            case kWeiXinCircle:
                WeiXinShare.instance().shareVideo(true, title, msg, LowBandUrl, videoUrl, bitmap);
                shareEvent.setShareTo("WECHAT_MOMENTS");
                break;
            case kWeiXin:
                WeiXinShare.instance().shareVideo(false, title, msg, LowBandUrl, videoUrl, bitmap);
                shareEvent.setShareTo("WECAHT");
                break;
            case kQzone:
                // As with music, QQ and Qzone get the video as a web-page link.
                QQShareHelper.instance().shareWebPage(activity, true, title, msg, videoUrl, thumbUrl, this);
                shareEvent.setShareTo("QZONE");
                break;
            case kQQ:
                QQShareHelper.instance().shareWebPage(activity, false, title, msg, videoUrl, thumbUrl, this);
                shareEvent.setShareTo("QQ");
                break;
        }

        EventReporter.reportEventBuried(true, shareEvent, null);
    }

    public void shareWebPage(SocialConfig.SocialType type, Activity activity, String title,
                             String msg, String url, Bitmap bitmap, String thumbUrl, boolean fastMini,
                             PalFishShareContent palFishShareContent, WebBridge.ShareCallback onShareCallback) {
        mOnShareReturnListener = onShareCallback;
        mType = type;

        ShareEvent shareEvent = new ShareEvent();
        shareEvent.setSharePath(url);

        // Web pages default to the rectangular share logo and to shareLogoUrl, not the logo and
        // bounds URL used for music and video.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), ShareConfigProvider.getShareConfig().appShareLogoRectResId());
        }

        if (null == thumbUrl) {
            thumbUrl = ShareConfigProvider.getShareConfig().shareLogoUrl();
        }

        if (null != mOnShareReturnListener) {
            mOnShareReturnListener.onShareClick(type);
        }

        switch (type) {
            case kWeiXinCircle:
                shareEvent.setShareTo("WECHAT_MOMENTS");
                // fastMini is passed only to WeChat, because the QQ calls take no such flag.
                WeiXinShare.instance().shareWebPage(true, title, msg, url, bitmap, fastMini);
                break;
            case kWeiXin:
                shareEvent.setShareTo("WECAHT");
                WeiXinShare.instance().shareWebPage(false, title, msg, url, bitmap, fastMini);
                break;
            case kQzone:
                shareEvent.setShareTo("QZONE");
                QQShareHelper.instance().shareWebPage(activity, true, title, msg, url, thumbUrl, this);
                break;
            case kQQ:
                shareEvent.setShareTo("QQ");
                QQShareHelper.instance().shareWebPage(activity, false, title, msg, url, thumbUrl, this);
                break;
            case kPalfish:
                shareEvent.setShareTo("PALFISH");
                // PalFishShareActivity opens only when content is given. With null content nothing
                // is sent, but the event is still reported.
                if (null != palFishShareContent) {
                    PalFishShareActivity.open(activity, palFishShareContent);
                }
                break;
            // Types not listed send nothing but still reach the event report, with shareTo unset.
            default:
                break;
        }


        EventReporter.reportEventBuried(true, shareEvent, null);
    }
}
