/*
 * Wraps the WeChat Open SDK for the app. A lazily built singleton registers one IWXAPI with the
 * configured app id and sends share, authorization and subscribe requests through it. Static
 * helpers instead open WeChat or a mini program with a short-lived API object. Most share methods
 * build a media object and pass it to sendMessageReq, which adds title, description and thumbnail
 * and picks the chat or timeline scene. Authorization requests tag their transaction with "login"
 * or "bind" so responses can be told apart, and getWXTokenInfo exchanges the returned code for an
 * openid and access token.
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

import cn.cydevex.web.WebBridge;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.business.share.path.JavaBitmapResult;
import com.alvevel.business.share.path.JavaPathResult;
import com.alvevel.business.share.path.JavaPicResult;
import com.alvevel.business.share.path.PictureShareManager;
import com.alvevel.business.widget.dialog.WxBindSuccessDlg;
import com.tencent.mm.opensdk.modelbase.BaseReq;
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
import com.obvalia.data.AppLifeMgr;
import com.obvalia.data.SocialConfig;
import com.obvalia.image.Util;
import com.obvalia.network.GetTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.BitmapUtil;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinHelper {

    public static final int SUBSCRIBE_TYPE_VIPPROFILE = 2;

    /**
     * Upper bound, in characters, on the description sent with timeline shares; applied through
     * getDescriptionLength.
     */
    private static final int kMaxWeiXinShareDescriptionLength = 50;

    private static WeiXinHelper sInstance;

    /**
     * Created and registered once in the constructor with the application context, so every
     * instance method sends through the same registered API.
     */
    private final IWXAPI mWXApi;

    /**
     * 判断是否安装了微信
     * @param context context
     * @return true为已经安装微信， false反之
     */
    public static boolean isWeiXinAvailable(Context context) {
        return WebBridge.isWeiXinAvailable(context);
    }

    public static boolean openWX(Context context) {
        return WebBridge.openWX(context);
    }

    /**
     * 查看小程序，跳转到小程序页面
     * @param activity activity
     * @param wxMiniProgramUserName 小程序原始id
     * @param wxMiniProgramPath 小程序路径
     * @param miniprogramType 小程序版本
     */
    public static void launchMiniProgram(Activity activity, String wxMiniProgramUserName,
                                         String wxMiniProgramPath, int miniprogramType) {
        // An empty or null mini-program id makes the call do nothing instead of sending an
        // incomplete request.
        if (TextUtils.isEmpty(wxMiniProgramUserName)) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxMiniProgramUserName;
        req.path = wxMiniProgramPath;
        req.miniprogramType = miniprogramType;
        // A fresh API object is built from the activity on each call, so these static helpers do
        // not need the singleton to exist.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, SocialConfig.getWeiXinAppID());
        iwxapi.sendReq(req);
    }

    /**
     * Same as the overload above, except that miniprogramType keeps the request's default value.
     */
    public static void launchMiniProgram(Activity activity, String wxMiniProgramUserName,
                                         String wxMiniProgramPath) {
        if (TextUtils.isEmpty(wxMiniProgramUserName)) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxMiniProgramUserName;
        req.path = wxMiniProgramPath;

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity,
                SocialConfig.getWeiXinAppID());
        iwxapi.sendReq(req);
    }

    private WeiXinHelper() {
        mWXApi = WXAPIFactory.createWXAPI(SocialConfig.getApplicationContext(),
                SocialConfig.getWeiXinAppID(), false);
        // The registration result is only logged; construction goes ahead either way.
        if (mWXApi.registerApp(SocialConfig.getWeiXinAppID())) {
            LogEx.i("成功注册到微信。");
        } else {
            LogEx.i("注册到微信失败。");
        }
    }

    /**
     * Builds the helper on the first call; later calls return the same object and its registered
     * API.
     */
    public static WeiXinHelper instance() {
        if (null == sInstance) {
            sInstance = new WeiXinHelper();
        }

        return sInstance;
    }

    /**
     * Makes a transaction tag from the type followed by the current time in milliseconds, for
     * example "img" plus the clock digits. A null type yields only the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    public void sendSubscribeResp(BaseReq msg) {
        if (null != mWXApi) {
            mWXApi.sendReq(msg);
        }
    }

    public void handleWXSubscribeResp(SubscribeMessage.Resp resp) {
        // Only a confirmed subscribe response with errCode 0 is reported to the server, with
        // openid, app id and scene as a string; every other response is ignored.
        if (resp.errCode == 0 && "confirm".equals(resp.action)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("openid", resp.openId);
                jsonObject.put("appid", SocialConfig.getWeiXinAppID());
                jsonObject.put("scene", resp.scene + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServerHelper.post("/ugc/picturebook/wechat/subscribe/report", jsonObject, new HttpTask.Listener() {
                @Override
                public void onTaskFinish(HttpTask task) {
                    if (task.m_result._succ) {
                        // After a successful report, waits one second on the main thread and then
                        // shows the bind-success dialog over whatever activity is on top at that
                        // moment. It does so only if that activity is a FragmentActivity, whose
                        // support fragment manager can host the dialog.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity topActivity = AppLifeMgr.getInstance().getTopActivity();
                                if (topActivity != null && topActivity instanceof FragmentActivity) {
                                    new WxBindSuccessDlg().showDialog(((FragmentActivity) topActivity).getSupportFragmentManager());
                                }
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    public void shareText(final boolean toTimeline, String content) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;

        // The text serves as title, description and message body. No thumbnail is passed, so
        // sendMessageReq falls back to the app logo.
        sendMessageReq(content, content, buildTransaction("text"), getScene(toTimeline), null,
                textObject);
    }

    /**
     * Caps the length at 50: an 80-character description gives 50, a 30-character one gives 30.
     * Callers use the result as the end index of substring, so it never runs past the string.
     */
    private int getDescriptionLength(String description) {
        return Math.min(description.length(), kMaxWeiXinShareDescriptionLength);
    }

    private void sendMessageReq(String title, String description, String transaction,
                                int scene, Bitmap thumb, WXMediaMessage.IMediaObject mediaObject) {
        sendMessageReq(title, description, transaction, scene, thumb, mediaObject, false, null);
    }

    private void sendMessageReq(String title, String description, String transaction,
                                int scene, Bitmap thumb, WXMediaMessage.IMediaObject mediaObject,
                                boolean isMiniProgramCase, Bitmap.CompressFormat format) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);

        msg.title = title;
        msg.description = description;

        // A missing or recycled thumbnail is replaced by the configured rectangular app logo. If
        // that also decodes to null, a share-error toast is shown and nothing is sent.
        if (null == thumb || thumb.isRecycled()) {
            thumb = BitmapFactory.decodeResource(ContextUtil.getContext().getResources(),
                    ShareConfigProvider.getShareConfig().appShareLogoRectResId());
        }

        if (null == thumb) {
            // 没有图片，无法分享
            ToastUtil.showLENGTH_SHORT(R.string.share_err);
            return;
        }
        // Mini-program shares compress the whole thumbnail into bytes in the caller's format and
        // log the size against 128 KB. Other shares attach a copy scaled by
        // getBitmapRectangleThumbnail with 100.
        if (isMiniProgramCase) {
            msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true, format);
            if (null != msg.thumbData) {
                // 小程序缩略图大小与 128k 对比输出
                Log.e("weixin share data", msg.thumbData.length + "/" + 128 * 1024);
            }
        } else {
            Bitmap thunmNail = Util.getBitmapRectangleThumbnail(thumb, 100);
            msg.setThumbImage(thunmNail);
            if (null != thunmNail) {
                // setThumbImage has already stored the thumbnail data in the message, so the
                // scaled copy is freed at once; the caller's bitmap is not recycled here.
                thunmNail.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    public void shareWebPage(final boolean toTimeline, String title, String content, String url,
                             Bitmap thumb, boolean withContentInTitle) {
        // For the timeline the content is trimmed and cut to 50 characters, so 120 characters of
        // content keep only the first 50. Chat shares keep the content untouched. In both cases
        // content must not be null.
        String description =
                (toTimeline
                        ? content.trim().substring(0, getDescriptionLength(content.trim()))
                        : content);

        String webTitle = title;
        // For the timeline the title becomes the shortened description, or "title — description"
        // when withContentInTitle is set. Chat shares keep the given title.
        if (toTimeline) {
            if (!withContentInTitle) {
                webTitle = description;
            } else {
                webTitle = title + " — " + description;
            }

        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        sendMessageReq(webTitle, description, buildTransaction("webpage"), getScene(toTimeline),
                thumb, webpage);
    }

    public void shareMusic(final boolean toTimeline, String title, String content,
                           String data_url, String music_url, Bitmap thumb) {
        // Same trimming rule as shareWebPage: only timeline shares are cut to 50 characters after
        // trimming.
        String description = toTimeline
                ? content.trim().substring(0, getDescriptionLength(content.trim()))
                : content;
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = music_url;
        music.musicDataUrl = data_url;
        sendMessageReq(title, description, buildTransaction("music"), getScene(toTimeline),
                thumb, music);
    }

    public void shareVideo(final boolean toTimeline, String title, String content,
                           String lowBandUrl, String videoUrl, Bitmap thumb) {
        // Same trimming rule as shareWebPage; the low-bandwidth URL and the normal URL are stored
        // separately on the video object.
        String description = toTimeline
                ? content.trim().substring(0, getDescriptionLength(content.trim()))
                : content;
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        video.videoLowBandUrl = lowBandUrl;
        sendMessageReq(title, description, buildTransaction("video"), getScene(toTimeline), thumb,
                video);
    }

    public void shareImage(final boolean timeline, Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage(imgObj);

        // Sends the full bitmap directly, without sendMessageReq, so there is no title and no logo
        // fallback. The timeline gets a getBitmapRectangleThumbnail copy at 100; chat gets a
        // rotateAndScale copy with 0 and 200.
        Bitmap thunmNail = timeline ? Util.getBitmapRectangleThumbnail(bitmap, 100) :
                Util.rotateAndScale(bitmap, 0, 200, false);
        msg.setThumbImage(thunmNail);
        if (null != thunmNail) {
            thunmNail.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    /**
     * Turns a PictureShareManager result into an image request. A bitmap result wraps the bitmap
     * itself, and a path result passes only the file path. A null bitmap, an empty path or any
     * other result, null included, shows the image-error toast and returns null. The scene is left
     * for the caller to set.
     */
    private SendMessageToWX.Req createWXPathReq(JavaPicResult result) {
        WXImageObject imgObj = null;
        if (result instanceof JavaBitmapResult) {
            Bitmap bitmap = ((JavaBitmapResult) result).getBitmap();
            if (bitmap == null) {
                ToastUtil.showLENGTH_SHORT(ContextUtil.getContext().getResources().getString(R.string.share_weixin_gen_pic_err));
                return null;
            }
            imgObj = new WXImageObject(bitmap);
        } else if (result instanceof JavaPathResult) {
            String imgPath = ((JavaPathResult) result).getPath();

            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.showLENGTH_SHORT(ContextUtil.getContext().getResources().getString(R.string.share_weixin_gen_pic_err));
                return null;
            }
            imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);
        }

        if (imgObj == null) {
            ToastUtil.showLENGTH_SHORT(ContextUtil.getContext().getResources().getString(R.string.share_weixin_gen_pic_err));
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage(imgObj);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        return req;
    }

    public void shareTimeLineImage(Bitmap bitmap) {
        //处理分享图
        JavaPicResult result = PictureShareManager.INSTANCE.handleWXSharePictureForJ(ContextUtil.getContext(), bitmap, mWXApi.getWXAppSupportAPI());
        Log.d("wxshare", "shareTimeLineImage result is : " + result);
        SendMessageToWX.Req req = createWXPathReq(result);

        if (req == null) {
            Log.e("wxshare", "req is null");
            return;
        }
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(req);
    }

    public void shareSessionImage(Bitmap bitmap) {
        //处理分享图
        JavaPicResult result = PictureShareManager.INSTANCE.handleWXSharePictureForJ(ContextUtil.getContext(), bitmap, mWXApi.getWXAppSupportAPI());
        Log.d("wxshare", "shareSessionImage result is : " + result);
        SendMessageToWX.Req req = createWXPathReq(result);

        if (req == null) {
            Log.e("wxshare", "req is null");
            return;
        }
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    public void shareEmotions(Bitmap bitmap, String path) {
        WXEmojiObject emoji = new WXEmojiObject();
        // The emoji travels as a file path. The bitmap only supplies a rotateAndScale thumbnail
        // with 0 and 200, the transaction is the bare clock value, and the target is always a chat
        // session.
        emoji.setEmojiPath(path);

        WXMediaMessage msg = new WXMediaMessage(emoji);
        Bitmap thunmNail = Util.rotateAndScale(bitmap, 0, 200, false);
        msg.setThumbImage(thunmNail);
        if (null != thunmNail) {
            thunmNail.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    /**
     * @param title      小程序消息title
     * @param desc       小程序消息desc
     * @param thumb      小程序消息封面图
     * @param mediaObject 小程序参数
     */
    public void shareMiniProgram(String title, String desc, Bitmap thumb,
                                 WXMiniProgramObject mediaObject, Bitmap.CompressFormat format) {
        // Scene 0 is passed as a literal; in the SDK it is the WXSceneSession chat scene. The true
        // flag sends the thumbnail as compressed bytes in the given format.
        sendMessageReq(title, desc, buildTransaction("miniprogram"), 0, thumb, mediaObject, true, format);
    }

    public void sendAuthReq() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state carries the app id, and the "login" transaction prefix lets the response
        // handler tell a login apart from a bind.
        req.state = SocialConfig.getWeiXinAppID();
        req.transaction = TRANSACTION_LOGIN + String.valueOf(System.currentTimeMillis());
        mWXApi.sendReq(req);
    }

    public void sendAuthReqForBind() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = SocialConfig.getWeiXinAppID();
        // Differs from sendAuthReq only by the "bind" prefix. WXBindOperator.bindWx uses this
        // method, and its response is expected to reach WXBindOperator.handleWXAuthResp.
        req.transaction = TRANSACTION_BIND + String.valueOf(System.currentTimeMillis());
        mWXApi.sendReq(req);
    }

    public HttpTask getWXTokenInfo(String code, final AccessTokenGetListner listner) {
        LogEx.i("getWXTokenInfo");
        // GET request to WeChat's OAuth access_token endpoint, carrying the configured app id and
        // app secret, the authorization code and grant_type authorization_code. The started task
        // is returned so that WXBindOperator can cancel it.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                + "appid=" + SocialConfig.getWeiXinAppID()
                + "&secret=" + SocialConfig.getWeiXinSecret()
                + "&code=" + code
                + "&grant_type=authorization_code";

        HttpEngine engine = AppInstance.getAppComponent().getHttpEngine();
        GetTask getTask = new GetTask(url, false, engine, false,
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            String uid = null;
                            String accessToken = null;
                            // A parse error leaves uid and token null. A missing or empty openid
                            // or access_token is then reported as failure with a fixed message,
                            // while a failed HTTP request gets the same message with the server
                            // error appended.
                            try {
                                JSONObject js = new JSONObject(task.m_result._respondStr);
                                uid = js.optString("openid");
                                accessToken = js.optString("access_token");
                            } catch (Exception exp) {

                            }
                            LogEx.i("uid: " + uid);
                            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken)) {
                                if (null != listner) {
                                    listner.onAccessTokenGetFail("获取授权信息失败");
                                }
                            } else {
                                if (null != listner) {
                                    listner.onAccessTokenGetSucc(uid, accessToken);
                                }
                            }

                        } else {
                            listner.onAccessTokenGetFail("获取授权信息失败，" + task.m_result.errMsg());
                        }
                    }
                });

        // The response is read as a raw string and parsed by hand in the listener above.
        getTask.setRespondJson(false);
        getTask.execute();
        return getTask;
    }

    /**
     * Lets a WeChat callback activity pass its intent to the registered API, which decodes it and
     * calls the given handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        mWXApi.handleIntent(intent, handler);
    }

    public interface AccessTokenGetListner {
        void onAccessTokenGetSucc(String uid, String accessToken);

        void onAccessTokenGetFail(String msg);
    }

    /**
     * true selects WXSceneTimeline and false selects WXSceneSession; the share methods use this
     * mapping.
     */
    private int getScene(boolean timeline) {
        return timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * Transaction prefixes added in front of the clock value by sendAuthReq and
     * sendAuthReqForBind.
     */
    public static final String TRANSACTION_LOGIN = "login";
    public static final String TRANSACTION_BIND = "bind";
}
