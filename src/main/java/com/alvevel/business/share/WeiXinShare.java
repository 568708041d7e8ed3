/*
 * Wraps one WeChat SDK handle to start login and bind authorization, report subscription consent,
 * launch mini programs and share text, web pages, video, music, emoji, images and mini programs.
 * Most share methods build a media object and pass it to sendMessageReq. That method fills in
 * title and description, supplies a fallback logo thumbnail, wraps everything in a
 * SendMessageToWX.Req with a transaction tag and scene, and sends it. The image-path shares first
 * ask ShareImageHelper for a bitmap or file-path result, which createWXPathReq turns into a
 * request. WeChat's replies come back through handleIntent to the caller's handler, and a
 * confirmed subscription is reported to the server before a bind dialog appears.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.WebBridge;

import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.server.ServerApi;
import com.alvevel.business.widget.dialog.WxBindDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvalia.data.AppLifecycleTracker;
import com.obvalia.data.SocialConfig;
import com.obvalia.image.BitmapBlur;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpGetTask;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.BitmapUtils;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.toast.ToastUtil;

import app.res.ids.ResString;

import wx.share.JavaBitmapResult;
import wx.share.JavaPathResult;
import wx.share.JavaShareResult;
import wx.share.ShareImageHelper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the instance through instance(); the private constructor means every instance
 * method shares the same registered mWXApi.
 */
public class WeiXinShare {

    /**
     * Upper bound on timeline descriptions: a trimmed description of 80 characters is cut to 50,
     * while one of 30 is kept whole.
     */
    private static final int kMaxWeiXinShareDescriptionLength = 50;

    /**
     * sendAuthReqForBind and sendAuthReq put these prefixes in front of a millisecond timestamp,
     * so a transaction string starting with "bind" or "login" tells the two auth flows apart.
     */
    public static final String TRANSACTION_BIND = "bind";
    public static final String TRANSACTION_LOGIN = "login";

    private static WeiXinShare sInstance;

    /**
     * Creates the instance lazily on first call, which also creates and registers the SDK handle,
     * so the first call must come after SocialConfig can supply a context and app ID.
     */
    public static WeiXinShare instance() {
        if (null == sInstance) {
            sInstance = new WeiXinShare();
        }

        return sInstance;
    }

    /**
     * Created once in the constructor and used by every instance send; the static
     * launchMiniProgram methods create their own handles instead.
     */
    private final IWXAPI mWXApi;

    private WeiXinShare() {
        mWXApi = WXAPIFactory.createWXAPI(SocialConfig.getApplicationContext(),
                SocialConfig.getWeiXinAppID(), false);
        // The registration result is only logged; construction goes ahead either way, so later
        // sends still run on an unregistered handle.
        if (mWXApi.registerApp(SocialConfig.getWeiXinAppID())) {
            Logger.i("成功注册到微信。");
        } else {
            Logger.i("注册到微信失败。");
        }
    }

    /**
     * Starts the WeChat login authorization with the userinfo scope, using the app ID as state and
     * "login" plus the current milliseconds as transaction; if WeChat is absent it shows a toast
     * saying WeChat is not installed and sends nothing.
     */
    public void sendAuthReq() {
        if (isWeiXinAvailable(JuniorHelper.getContext())) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = SocialConfig.getWeiXinAppID();
            req.transaction = TRANSACTION_LOGIN + String.valueOf(System.currentTimeMillis());
            mWXApi.sendReq(req);
        } else {
            ToastUtil.showLENGTH_SHORT("未安装微信");
        }
    }

    /**
     * Same request as sendAuthReq except the transaction starts with "bind", so the response
     * handler can route it to account binding.
     */
    public void sendAuthReqForBind() {
        if (isWeiXinAvailable(JuniorHelper.getContext())) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = SocialConfig.getWeiXinAppID();
            req.transaction = TRANSACTION_BIND + String.valueOf(System.currentTimeMillis());
            mWXApi.sendReq(req);
        } else {
            ToastUtil.showLENGTH_SHORT("未安装微信");
        }
    }

    /**
     * Acts only on a successful response whose action is "confirm"; errors, cancels and other
     * actions are silently ignored.
     */
    public void handleWXSubscribeResp(SubscribeMessage.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && "confirm".equals(resp.action)) {

            JSONObject param = new JSONObject();
            // A JSONException is printed and the post still goes out with whichever fields were
            // already added.
            try {
                param.put("openid", resp.openId);
                param.put("appid",  SocialConfig.getWeiXinAppID());
                // The scene is sent as a string, e.g. scene 2 becomes "2".
                param.put("scene",  resp.scene + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServerApi.post("/ugc/picturebook/wechat/subscribe/report", param,
                    new HttpTask.Listener() {
                        @Override
                        public void onTaskFinish(HttpTask task) {

                            // The dialog appears only when the server reports success; a failed
                            // report shows nothing.
                            if (task.m_result._succ) {
                                // 上报成功后延迟弹出绑定微信的对话框
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The top activity is read when the one-second delay
                                        // fires, not when the response arrives, so the dialog
                                        // attaches to whatever screen is on top at that time.
                                        Activity top = AppLifecycleTracker.getInstance().getTopActivity();
                                        // The dialog needs a support FragmentManager, so a plain
                                        // Activity on top means no dialog is shown.
                                        if (top != null && top instanceof FragmentActivity) {
                                            FragmentActivity fragmentActivity = (FragmentActivity)top;
                                            WxBindDialog dialog = new WxBindDialog();
                                            dialog.showDialog(fragmentActivity.getSupportFragmentManager());
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    });
        }
    }

    /**
     * Forwards any prepared request unchanged, such as a SubscribeMessage.Req; mWXApi is final and
     * set in the constructor.
     */
    public void sendSubscribeResp(BaseReq resp) {
        if (null != mWXApi) {
            mWXApi.sendReq(resp);
        }
    }

    /**
     * Hands an intent delivered by WeChat to the SDK, which decodes it and calls the matching
     * method on the given handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        mWXApi.handleIntent(intent, handler);
    }

    /**
     * Requires non-null content; the result is the length to keep, at most
     * kMaxWeiXinShareDescriptionLength.
     */
    private int getDescriptionLength(String content) {
        return Math.min(content.length(), kMaxWeiXinShareDescriptionLength);
    }

    /**
     * Makes a request tag from the type and current milliseconds, e.g. "img" followed by the time;
     * a null type gives the bare milliseconds.
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public interface AuthCallback {

    }

    public static final int SUBSCRIBE_TYPE_VIPPROFILE = 2;

    /**
     * Emoji sharing always targets a chat session, never the timeline.
     */
    public void shareEmotions(Bitmap emojiThumb, String localPath) {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        // 初始化 WXEmojiObject
        WXEmojiObject emoji = new WXEmojiObject();
        emoji.setEmojiPath(localPath);
        // 压缩缩略图
        WXMediaMessage msg = new WXMediaMessage(emoji);
        // Scales the thumbnail with a rotation of 0 and a size of 200 before it is attached.
        Bitmap bmp = BitmapBlur.rotateAndScale(emojiThumb, 0, (float) 200,
                false);
        msg.setThumbImage(bmp);
        // setThumbImage stores the thumbnail as compressed bytes in the message, so the scaled
        // copy can be recycled before sending; the caller's emojiThumb is left alone.
        if (bmp != null) {
            bmp.recycle();
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        request.scene = SendMessageToWX.Req.WXSceneSession;
        // 发送消息，拉起微信
        mWXApi.sendReq(request);
    }

    /**
     * The text doubles as title and description, and with no thumbnail sendMessageReq falls back
     * to the app logo; the WeChat-installed check happens inside sendMessageReq.
     */
    public void shareText(boolean isTimeLine, String text) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        sendMessageReq(text, text, buildTransaction("text"), getScene(isTimeLine), null, textObj);
    }

    /**
     * Exchanges an authorization code for an access token with a plain HTTPS GET that carries the
     * app ID, secret and code in the query string, and returns the started task.
     */
    public HttpTask getWXTokenInfo(String code, AuthCallback callback) {
        Logger.i("getWXTokenInfo");
        final String url =
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + SocialConfig.getWeiXinAppID() + "&secret="
                        + SocialConfig.getWeiXinSecret()
                        + "&code=" + code + "&grant_type=authorization_code";
        HttpEngine httpEngine = AppComponentHolder.getAppComponent().getHttpEngine();
        HttpTask httpTask = new HttpGetTask(url, false, httpEngine, false,
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask taskPost) {
                        if (taskPost.m_result._succ) {
                            String uid = null, access_token = null;
                            try {
                                JSONObject obj =
                                        new JSONObject(taskPost.m_result._respondStr);
                                // optString returns an empty string for a missing key, while a
                                // body that will not parse leaves both values null; the checks
                                // below treat both cases as empty.
                                uid = obj.optString("openid");
                                access_token = obj.optString("access_token");
                            } catch (Exception e) {
                            }
                            // Logs only whether a token arrived, never the token itself.
                            Logger.i("uid: " + uid + ", access_token received: "
                                    + !TextUtils.isEmpty(access_token));
                            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(access_token)) {

                            }
                        } else {
                            throw null;
                        }
                    }
                });
        httpTask.setRespondJson(false);
        httpTask.execute();
        return httpTask;
    }


    /**
     * true selects the timeline (moments) scene and false a one-to-one chat session.
     */
    private int getScene(boolean isTimeLine) {
        return isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * Both helpers defer to WebBridge, which the share methods use as the guard before any send.
     */
    public static boolean openWX(Context context) {
        return WebBridge.openWX(context);
    }

    public static boolean isWeiXinAvailable(Context context) {
        return WebBridge.isWeiXinAvailable(context);
    }

    /**
     * 唤起微信小程序
     *
     * @param context
     * @param wxAppId
     * @param path
     */
    public static void launchMiniProgram(Activity context, String wxAppId, String path) {
        // An empty mini program ID ends the call silently, with no toast or request.
        if (TextUtils.isEmpty(wxAppId)) { // 必须填写
            return; // 或者是其它错误处理
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxAppId; // 此处为小程序原始id
        req.path = path;
        // Uses a fresh handle bound to the given activity rather than mWXApi, and does not call
        // registerApp on it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, SocialConfig.getWeiXinAppID());
        api.sendReq(req);
    }

    public static void launchMiniProgram(Activity context, String wxAppId, String path, int mode) {
        if (TextUtils.isEmpty(wxAppId)) { // 必须填写
            return; // 或者是其它错误处理
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxAppId; // 此处为小程序原始id
        req.path = path;
        // Same as the three-argument version, plus the mini program type passed straight through
        // from mode.
        req.miniprogramType = mode;
        IWXAPI api = WXAPIFactory.createWXAPI(context, SocialConfig.getWeiXinAppID());
        api.sendReq(req);
    }

    public void shareWebPage(boolean isTimeLine, String title, String description,
                             String url, Bitmap thumbImage, boolean isAddTitleAndDes) {
        // Requires a non-null description when isTimeLine is true, because it is trimmed before
        // being cut.
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        String des =
                isTimeLine ? description.trim().substring(0, getDescriptionLength(description.trim()))
                        : description;
        // For the timeline the description is folded into the title: title "A" and description "
        // hello  " give "A — hello" with isAddTitleAndDes, or just "hello" without it. Session
        // shares keep both values as passed.
        if (isTimeLine) {
            if (isAddTitleAndDes) {
                title = title + " — " + des;
            } else {
                title = des;
            }
        }

        WXWebpageObject obj = new WXWebpageObject();
        obj.webpageUrl = url;

        sendMessageReq(title, des, buildTransaction("webpage"), getScene(isTimeLine), thumbImage,
                obj);
    }

    /**
     * high becomes the main video URL and lowVideoUrl the low-bandwidth one; timeline descriptions
     * are trimmed and cut to 50 characters as for web pages.
     */
    public void shareVideo(boolean isTimeLine, String title, String description, String lowVideoUrl,
                           String high, Bitmap bmp) {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        String des =
                isTimeLine ? description.trim().substring(0, getDescriptionLength(description.trim()))
                        : description;

        WXVideoObject vidObj = new WXVideoObject();
        vidObj.videoUrl = high;
        vidObj.videoLowBandUrl = lowVideoUrl;

        sendMessageReq(title, des, buildTransaction("video"), getScene(isTimeLine), bmp, vidObj);
    }

    /**
     * The url argument becomes musicUrl and musicUrl becomes musicDataUrl, so argument order
     * matters to callers.
     */
    public void shareMusic(boolean isTimeLine, String title, String description, String musicUrl,
                           String url, Bitmap bmp) {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        String des =
                isTimeLine ? description.trim().substring(0, getDescriptionLength(description.trim()))
                        : description;

        WXMusicObject musicObj = new WXMusicObject();
        musicObj.musicUrl = url;
        musicObj.musicDataUrl = musicUrl;

        sendMessageReq(title, des, buildTransaction("music"), getScene(isTimeLine), bmp, musicObj);
    }

    /**
     * Sends the full bitmap as image data with a smaller thumbnail built from it: a rectangle
     * thumbnail of size 100 for the timeline, a scale to 200 for a session.
     */
    public void shareImage(boolean shareTimeLine, Bitmap thumb) {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        WXImageObject imgObj = new WXImageObject(thumb);

        WXMediaMessage msg = new WXMediaMessage(imgObj);

        Bitmap thumbBmp;
        if (shareTimeLine) {
            thumbBmp = BitmapBlur.getBitmapRectangleThumbnail(thumb, 100);
        } else {
            thumbBmp = BitmapBlur.rotateAndScale(thumb, 0, (float) 200, false);
        }
        msg.setThumbImage(thumbBmp);
        // Only the derived thumbnail is recycled; the caller's thumb is still referenced by imgObj
        // and must stay valid until sendReq returns.
        if (thumbBmp != null) {
            thumbBmp.recycle();
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("img");
        request.message = msg;
        request.scene = shareTimeLine ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;

        mWXApi.sendReq(request);
    }

    public void shareSessionImage(Bitmap thumb)  throws IOException {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }

        // The helper receives the supported WeChat API level and returns either a bitmap result or
        // a saved-file path result, which createWXPathReq turns into a request.
        JavaShareResult shareResult = ShareImageHelper.INSTANCE.handleWXSharePictureForJ(
                ContextHolder2.getContext(),thumb,mWXApi.getWXAppSupportAPI());
        Log.d("xpj", "shareSessionImage result is : " + shareResult);

        SendMessageToWX.Req request = createWXPathReq(shareResult);
        // A null request means createWXPathReq has already shown an error toast, so this path only
        // logs and stops.
        if (request == null) {
            Log.e("xpj","req is null");
            return;
        }
        request.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(request);
    }

    /**
     * Same flow as shareSessionImage, but the request is sent to the timeline scene.
     */
    public void shareTimeLineImage(Bitmap thumb) throws IOException {
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }

        JavaShareResult shareResult = ShareImageHelper.INSTANCE.handleWXSharePictureForJ(
                ContextHolder2.getContext(),thumb,mWXApi.getWXAppSupportAPI());
        Log.d("xpj", "shareTimeLineImage result is : " + shareResult);

        SendMessageToWX.Req request = createWXPathReq(shareResult);
        if (request == null) {
            Log.e("xpj","req is null");
            return;
        }
        request.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(request);
    }

    /**
     * Builds an image request without a scene, which both callers set afterwards. A null bitmap,
     * an empty path, or any other result type (including null) shows the generation-error toast
     * and returns null.
     */
    private SendMessageToWX.Req createWXPathReq(JavaShareResult shareResult) {
        WXImageObject imgObj = null;

        if (shareResult instanceof JavaBitmapResult) {
            Bitmap thumb = ((JavaBitmapResult)shareResult).getBitmap();
            if (thumb == null) {
                ToastUtil.showLENGTH_SHORT(ContextHolder2.getContext().getResources().
                        getString(ResString.share_weixin_gen_pic_err));
                return null;
            }
            imgObj = new WXImageObject(thumb);
        } else if (shareResult instanceof  JavaPathResult){
            String pth = ((JavaPathResult)shareResult).getPath();
            if (TextUtils.isEmpty(pth)) {
                ToastUtil.showLENGTH_SHORT(ContextHolder2.getContext().getResources().
                        getString(ResString.share_weixin_gen_pic_err));
                return null;
            }
            imgObj = new WXImageObject();
            // A path result is sent by file location rather than as in-memory image data.
            imgObj.setImagePath(pth);
        }

        if (imgObj == null) {
            ToastUtil.showLENGTH_SHORT(ContextHolder2.getContext().getResources().
                    getString(ResString.share_weixin_gen_pic_err));
            return null;
        }

        WXMediaMessage msg = new WXMediaMessage(imgObj);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("img");
        request.message = msg;
        return request;
    }

    /*
     * scene : int
     * 为 WXSceneTimeline 时分享到朋友圈，否则分享到会话
     * */
    public void shareMiniProgram(int scene, String title, String desc, Bitmap thumb,
                                 WXMiniProgramObject miniProgramObj, Bitmap.CompressFormat format) {
        // Any scene value other than WXSceneTimeline falls back to a chat session.
        boolean shareTimeLine =
                scene == SendMessageToWX.Req.WXSceneTimeline;
        sendMessageReq(title, desc, buildTransaction("miniprogram"), getScene(shareTimeLine), thumb,
                miniProgramObj, false, format);
    }

    /**
     * Session-only variant of the method above, with the same thumbnail handling.
     */
    public void shareMiniProgram(String title, String desc, Bitmap thumb,
                                 WXMiniProgramObject miniProgramObj, Bitmap.CompressFormat format) {
        sendMessageReq(title, desc, buildTransaction("miniprogram"),
                SendMessageToWX.Req.WXSceneSession,
                thumb, miniProgramObj, false, format);
    }

    /**
     * Shortcut overload that attaches the thumbnail as a bitmap, never as pre-encoded bytes.
     */
    private void sendMessageReq(String title, String description, String transaction, int scene,
                                Bitmap thumb, WXMediaMessage.IMediaObject mediaObj) {
        sendMessageReq(title, description, transaction, scene, thumb, mediaObj, false, null);
    }

    private void sendMessageReq(String title, String description, String transaction, int scene,
                                Bitmap thumb, WXMediaMessage.IMediaObject mediaObj,
                                boolean isThumbImageAsByteArray, final Bitmap.CompressFormat format) {
        // Checked again here because shareText and the mini program shares have no check of their
        // own.
        if (!WeiXinShare.isWeiXinAvailable(JuniorHelper.getContext())) {
            ToastUtil.showLENGTH_SHORT("未安装微信");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(mediaObj);
        msg.title = title;
        msg.description = description;
        // A missing or already recycled thumbnail is replaced with the app's rectangular share
        // logo decoded from resources; if decoding fails, a share-error toast is shown and nothing
        // is sent.
        if (thumb == null || thumb.isRecycled()) {
            thumb = BitmapFactory.decodeResource(ContextHolder2.getContext().getResources(),
                    ShareConfigProvider.getShareConfig().appShareLogoRectResId());
        }
        if (thumb == null) {
            ToastUtil.showLENGTH_SHORT(ResString.share_err);
            return;
        }
        if (isThumbImageAsByteArray) {
            // The byte path encodes with the given format, and the log compares the result against
            // 128 * 1024 = 131072 bytes.
            msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true, format);
            if (msg.thumbData != null) {
                Log.e("weixin share data", msg.thumbData.length + "/" + 128 * 1024);
            }
        } else {
            msg.setThumbImage(thumb);
            // The thumbnail bitmap, including one passed in by a caller, is recycled once its
            // bytes are in the message, so callers must not draw or reuse it after sharing.
            thumb.recycle();
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = transaction;
        request.message = msg;
        request.scene = scene;
        mWXApi.sendReq(request);
    }
}
