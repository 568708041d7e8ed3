/*
 * Exposes native Android features to pages in a WebView through one JavaScript entry point. A page
 * calls the object registered under BRIDGE_NAME with a JSON call holding callId, module, method
 * and param. JsBridgeInterface moves that call to the main thread, checks the page's host, parses
 * it into a BridgeCall and looks up a BridgeHandler in mHandlers under the key "module.method".
 * Handlers answer through a ResponseCallback, which notifySuccess or notifyFailure turn into a
 * script that calls window.<BRIDGE_NAME_WEB>.response with the same callId. The constructor
 * registers only the utils handler, so the owner must call one of the registerHandlers overloads,
 * and set the navigation callback, pay handler and voice recorder first, because handlers read
 * them when they run.
 */
package cn.cydevex.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.ui.widget.SDAlertDlg;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.MemoryUtils;
import cn.cydevex.util.SoundPlayer;

import com.obvalia.account.AccountImpl;
import com.obvalia.account.AccountManager;
import com.obvalia.account.ChangePhoneTask;
import com.obvalia.data.EventReporter;
import com.obvalia.data.SocialConfig;
import com.obvalia.log.BuriedLogger;
import com.obvalia.log.JsonMap;
import com.obvalia.log.LogManager;
import com.obvalia.log.LogSchema;
import com.obvalia.log.TkLog;
import com.obvalia.network.BaseRequest;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkReceiver;
import com.obvalia.network.NetworkRequest2;
import com.obvalia.router.Router;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.IGetDevice;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PasswordEncoder;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.helper.AppHelper;
import com.obvalia.utils.permission.ImageVideoSaveTips;
import com.obvalia.utils.permission.MediaSaver;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import cn.cydevex.web.player.IAudioPlayerManager;
import events.HttpErrorEvent;
import functions.AudioUploaderSuccessListener;
import callback.ValueCallback2;
import cn.cydevex.util.app.AppInstanceHelper;
import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResColors;
import app.res.ResStrings;

@SuppressWarnings("ALL")
public class WebBridge {
    /**
     * Holds the page callback for the single shared VoicePlayer started by audio.start. Being a
     * non-static inner class, it clears the outer mAudioPlayCallback field once it has answered,
     * so each start gets at most one result.
     */
    private class AudioPlayCallback {
        AudioPlayCallback(ResponseCallback callback) {
            mCallback = callback;
        }

        /**
         * Receives every status change of the shared player through the listener installed in
         * audio.start. A playing status only records that playback began, while the idle status
         * decides the answer: success if playback had begun and the player reports no error, or
         * failure with code 10 if the player reports an error.
         */
        public void setStatus(VoicePlayerStatus status) {
            // An idle status that arrives before any playing status with no error matches neither
            // branch, so the callback stays pending and can still answer later.
            if (status == VoicePlayerStatus.kIdle) {
                if (mIsPlaying && mCallback != null && !VoicePlayer.instance().hasErr()) {
                    mCallback.success(null);
                    mAudioPlayCallback = null;
                } else if (VoicePlayer.instance().hasErr()) {
                    mCallback.failure(new BridgeError("audio", STR_PLAY_ERR, 10));
                    mAudioPlayCallback = null;
                }
            } else if (status == VoicePlayerStatus.kPlaying) {
                mIsPlaying = true;
            }
        }

        /**
         * The page callback for this start. mIsPlaying becomes true on the first playing status
         * and stays true. mType is never read or written by the code shown here.
         */
        public ResponseCallback mCallback;
        public boolean mIsPlaying;
        public int mType;
    }

    /**
     * Four placeholders: the first three take the page-side object name and the last takes the
     * response JSON. The page object and its response function are checked before the call, so a
     * page without them ignores the response and nothing throws. With name N and payload
     * {"callId":"7"} the result is window.N&&window.N.response&&window.N.response({"callId":"7"}).
     */
    private static final String JS_WINDOW_RESPONSE = "window.%s&&window.%s.response&&window.%s" +
            ".response(%s)";
    /**
     * Name under which the constructor adds JsBridgeInterface to the WebView, so a page reaches
     * native code through window.<this name>.call(json).
     */
    private static final String BRIDGE_NAME = "PalfishBridgeAndroid";
    /**
     * Name of the page-side object that receives every response, substituted into
     * JS_WINDOW_RESPONSE.
     */
    private static final String BRIDGE_NAME_WEB = "PalfishBridgeWeb";
    private static final String TAG = "WebBridge";
    private static final String MODULE_NAME_AUDIO = "audio";
    private static final String MODULE_NAME_CORE = "core";
    private static final String MODULE_NAME_NAVIGATOR = "navigator";
    private static final String MODULE_NAME_LOG = "log";
    private static final String MODULE_NAME_ACCOUNT = "account";
    private static final String MODULE_NAME_SOCIAL = "social";
    private static final String MODULE_NAME_USERTRACK = "userTrack";
    private static final String MODULE_NAME_ENV = "env";
    private static final String MODULE_NAME_SCHEME = "scheme";
    private static final String MODULE_NAME_DOWNLOAD = "download";
    private static final String MODULE_NAME_DOWNLOAD_MEDIA = "downloadMedia";
    private static final String MODULE_NAME_LOCAL_AUDIO = "localAudio";
    /**
     * Method and parameter names for the userTrack and download modules. "data" is the array key
     * for batchLog, and "url" and "urls" are the keys for single and batch downloads.
     */
    private static final String STR_USERTRACK_BATCHLOG = "batchLog";
    private static final String STR_USERTRACK_BASEINFO = "baseInfo";
    private static final String STR_USERTRACK_BATCHLOG_PRAM = "data";
    private static final String STR_DOWNLOAD_PRAM_KEY_URLS = "urls";

    private static final String STR_QUERY_PAIRS = "query_pairs";
    private static final String STR_APP = "app";
    private static final String STR_DATA = "data";
    private static final String STR_CODE = "code";
    private static final String STR_ERR = "error";
    private static final String STR_CALL_ID = "callId";
    private static final String STR_EVENT = "event";
    private static final String STR_SAVE = "save";
    private static final String STR_SAVE_MEDIA = "saveMedia";
    private static final String STR_PATH = "path";
    private static final String STR_PARAM = "param";

    private static final String STR_GET_BASEINFO_FAIL = "get baseinfo fail";
    private static final String STR_TOKEN = "token";
    private static final String STR_PROMPT = "prompt";
    private static final String STR_CHANNEL = "channel";
    private static final String STR_PKG_WX = "com.tencent.mm";
    private static final String STR_PKG_SINA = "com.sina.weibo";
    private static final String STR_BUTTON_IMGS = "buttonImgs";
    private static final String STR_DOWNLOAD_PRAM_KEY_URL = "url";
    private static final String STR_DOWNLOAD_SINGLE = "downloadResource";
    private static final String STR_DOWNLOAD_BATCH = "downloadResources";

    private static final String STR_GO_TO_UPDATE_APP = "goToUpdateAPP";
    private static final String STR_DEVICE = "device";
    private static final String STR_MODULE = "module";
    private static final String STR_MSG = "msg";
    private static final String STR_ATYPE = "atype";
    private static final String STR_TRACE_INFO = "traceInfo";
    private static final String STR_OPEN = "open";
    private static final String STR_PAYMETHOD = "paymethod";
    private static final String STR_AMOUNT = "amount";
    private static final String STR_PAYTYPE = "paytype";
    private static final String STR_PAYCONTEXT = "paycontext";
    private static final String STR_BUSS_PARMA = "bussparam";
    private static final String STR_BUSS_TYPE = "busstype";
    private static final String STR_INSTALLED = "installed";
    private static final String STR_DETAIL = "detail";
    private static final String STR_OPEN_APP_FAIL = "open app fail";
    private static final String STR_BUSINESS = "business";
    private static final String STR_WEIBO = "weibo";
    private static final String STR_WEIXIN = "weixin";
    private static final String STR_URL = "url";
    private static final String STR_IO_ERR = "io错误";
    private static final String STR_HTTP = "http";
    private static final String SCHEMA_FILE = "file:///";
    private static final String STR_JPEG_BASE_64 = "data:image/jpeg;base64,";
    private static final String STR_PNG_BASE_64 = "data:image/png;base64,";
    private static final String STR_JPG_BASE_64 = "data:image/jpg;base64,";
    private static final String STR_JAVASCRPIT = "javascript:";
    private static final String STR_PLAY_ERR = "play audio err";
    private static final String STR_LOG = "log";
    private static final String STR_UTF_8 = "UTF-8";

    /**
     * Sent as h_dt in every header built by fillHeaderInfo. It is fixed at 0 for this platform.
     */
    private static final int K_DEVICE_TYPE = 0;
    /**
     * Cache for h_dt_sub. The value -1 means not computed yet. getDeviceSubType stores 2 for a pad
     * and 1 otherwise.
     */
    private static int kDeviceSubType = -1;
    /**
     * App version name, filled lazily by getAppVersion and shared by all bridges.
     */
    private static String sAppVersion;

    private JsInterceptor mJsInterceptor;
    private SocialCallback socialCallback;
    private AchieveCallback achieveCallback;
    private NavigationCallback navigationCallback;
    private NavigationCustomCallback navigationCustomCallback;
    private PerusalCallback perusalCallback;
    private OnNaClickListener onNaClickListener;
    private IAudioPlayerManager iAudioPlayerManager;
    private WebViewErrorListener webViewErrorListener;
    private IGetDevice upLoadDeviceInfoImp;
    /**
     * Static, so one interceptor applies to every bridge. fillHeaderInfo hands it the finished
     * header last, so it can add keys or overwrite any of them.
     */
    private static WebInterceptor mOnHeadInfoInterceptor;
    private PayHandler mPay;
    private PfPayHandler mPfPay;
    VideoCast mVideoCast;
    private AudioUploaderSuccessListener audioUploaderSuccessListener;
    /**
     * Must be assigned by the owner before any audio record handler runs, because startRecord,
     * stopRecord, cancelRecord and uploadAudio use it without a null check.
     */
    public VoiceRecorder mVoiceRecorder;
    /**
     * Set from the page's busstype and bussparam on each startRecord call. uploadAudio reads them
     * later as the upload's business type and optional parameter.
     */
    public String mAudioRecordBussType;
    public String mOptionalParam;
    /**
     * Stored by audio.registerRecordTimeout. It receives the upload result when a recording ends
     * on its own after startRecord, that is, when stopRecord never replaced the recorder's
     * listener.
     */
    public ResponseCallback mAudioRecordTimeoutCallback;
    /**
     * Callbacks that are only stored here, one per navigator.onBackground, onForeground and
     * onBackPressed call. Each new registration replaces the previous one, and none is answered
     * when it is stored.
     */
    public ResponseCallback mOnBackgroundCallBack;
    public ResponseCallback mOnForegroundCallBack;
    public ResponseCallback mOnBackPressed;
    public ResponseCallback mUploadVideoCallBack;
    /**
     * Comma-separated host list checked by JsBridgeInterface.isAllowDomain. An entry starting with
     * "." matches as a suffix, and any other entry must equal the host. When empty, allowCall
     * falls back to a built-in list.
     */
    public String allowHost;
    /**
     * Written by navigator.enableBack and not read anywhere in this class.
     */
    public boolean bCanGoBack = true;
    /**
     * Becomes true on the first social.share call and never goes back to false. It is passed to
     * SocialCallback.setupNavigationBar.
     */
    public boolean mHasJsSetShare = false;
    private DebugPanel mDebugPanel;

    /**
     * Maps a play id (the url when no id is given) to its own WebVoicePlayer for startv2 and
     * playEffect. Entries leave on completion or error, on stopv2 and on stopAll. A second play
     * with the same id replaces the entry, so pause, resume and stopv2 then reach only the newer
     * player.
     */
    public HashMap<String, WebVoicePlayer> mDependentVoicePlayerMap = new HashMap<>();
    /**
     * Maps a push msgtype to the callback from push.listen. A later listen for the same type
     * replaces the earlier callback.
     */
    public SparseArray<ResponseCallback> mPushHandler = new SparseArray<>();
    /**
     * Only one may exist at a time. Each audio.start replaces it, and the status listeners read
     * this field when an event arrives, so the previous start's callback gets no further status.
     */
    public AudioPlayCallback mAudioPlayCallback;

    /**
     * Weak, so the bridge does not keep the WebView alive. Every use calls get() again and handles
     * null.
     */
    private final WeakReference<WebView> mWebViewRef;
    /**
     * Maps a url to its Timer from countTime. It is concurrent because each timer's own thread
     * removes its entry while the main thread may add entries or iterate.
     */
    private Map<String, Timer> timerMap = new ConcurrentHashMap<>();
    /**
     * Set by pauseAll and cleared by startAll. startAll resumes players only when it is set, so
     * calling startAll without an earlier pauseAll does nothing.
     */
    private boolean hasPause = false;

    /**
     * The object actually exposed to JavaScript. Only its call method is annotated, so it is the
     * one method a page can reach.
     */
    public static class JsBridgeInterface {
        private final WebBridge mBridge;

        JsBridgeInterface(WebBridge bridge) {
            mBridge = bridge;
        }

        /**
         * Checks run in this order: the WebView is gone, false. The WebView has no url, false. The
         * url starts with SCHEMA_FILE, true. Otherwise the host is matched against allowHost or
         * the default list. A url that parses without a host also gives false. WebView.getUrl must
         * run on the UI thread, which is why call posts before checking.
         */
        private boolean allowCall() {
            WebView webView = mBridge.mWebViewRef.get();
            if (webView == null) {
                return false;
            }
            String url = webView.getUrl();
            if (url == null) {
                return false;
            }
            // Local pages loaded through SCHEMA_FILE skip the host check entirely.
            if (url.startsWith(SCHEMA_FILE)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    // The host list is read on every call, so setAllowHost takes effect on the
                    // next call.
                    String allowHost = TextUtils.isEmpty(mBridge.allowHost) ? ".weldalor" +
                            ".com,weldalor.com,.ibanyu.com,.ibanyun.com,.ipalfishclass.com" : mBridge.allowHost;
                    return isAllowDomain(host, allowHost);
                }
            }
            return false;
        }

        /**
         * Entries are tried in order and the first match wins. With the list ".b.com,b.com", host
         * "a.b.com" matches the first entry as a suffix and "b.com" matches the second exactly.
         * "xb.com" fails both, because ".b.com" requires the dot.
         */
        private boolean isAllowDomain(String host, String allowHost) {
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            boolean bAllowDomain = false;
            // Entries are not trimmed, so a space after a comma becomes part of the entry. An
            // empty entry from ",," could only equal an empty host, and an empty host has already
            // returned false.
            String[] hosts = allowHost.split(",");
            for (String allowDomain : hosts) {
                if (allowDomain.startsWith(".")) {
                    if (host.endsWith(allowDomain)) {
                        bAllowDomain = true;
                        break;
                    }
                } else {
                    if (host.equals(allowDomain)) {
                        bAllowDomain = true;
                        break;
                    }
                }
            }
            return bAllowDomain;
        }

        /**
         * WebView invokes JavascriptInterface methods on its own background thread, so all the
         * work, including the host check and handler lookup, is posted to the main thread. The
         * page gets no direct return value, and any reply arrives later through the response
         * script.
         */
        @JavascriptInterface
        public void call(final String json) {
            // Posting also puts calls in order: handlers always run on the main thread, one at a
            // time, in arrival order.
            mBridge.mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A call from a page that fails the host check is dropped without any
                    // response, so the page's pending callId stays unanswered.
                    if (!allowCall()) {
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(json);
                        BridgeCall call = BridgeCall.fromJson(obj);
                        CallRouter router = new CallRouter(mBridge, call);
                        ResponseCallback responseCallback = router.newCallBack();
                        // The key is built the same way as in registerHandler. For module "http"
                        // and method "post" it is "http.post".
                        String className = call.mModule + "."
                                + call.mMethod;
                        BridgeHandler handler = mBridge.mHandlers.get(className);

                        // An unknown key is answered with an unsupport failure naming the key, so
                        // the page can tell a missing handler from a handler error.
                        if (handler == null) {
                            responseCallback.unsupport("handler not found for key : " + className);
                            return;
                        }

                        // A false return is always turned into an unsupport failure for the same
                        // callId, whatever the handler already sent before returning.
                        boolean bHandled = handler.handle(call.mParams, responseCallback);
                        if (!bHandled) {
                            responseCallback.unsupport("handler not supported for key : "
                                    + className);
                        }
                    } catch (JSONException e) {
                        // Only invalid JSON text reaches this catch. BridgeCall.fromJson wraps its
                        // own JSONException before it gets here, so a malformed call ends as an
                        // unchecked exception on the main thread.
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    /**
     * The error sent to the page. toJson writes domain, code, msg and detail, and then adds each
     * mExtInfo entry as an extra top-level key. mTraceInfo is stored but toJson does not write it.
     */
    public static class BridgeError {
        private final String mDomain;
        private final int mCode;
        private final String mMsg;
        private JSONObject mDetail;
        private Map<String, ?> mExtInfo;
        private JSONObject mTraceInfo;
        private HttpEngine.Result mResult;

        /**
         * Code carried by every error built through unsupportError.
         */
        private static final int ERROR_CODE_UNSUPPORT = 1;

        /**
         * Defaults detail to an empty object, so an error built this way always has a detail key
         * in toJson.
         */
        public BridgeError(String domain, String msg, int code) {
            this(domain, msg, new JSONObject(), code);
        }

        public BridgeError(String domain, String msg, JSONObject detail, int code) {
            mDomain = domain;
            mMsg = msg;
            mCode = code;
            mDetail = detail;
        }

        /**
         * Takes detail as given. If it is null, org.json's put removes the key, and toJson then
         * has no detail entry.
         */
        public BridgeError(String domain, String msg, JSONObject detail,
                           Map<String, ?> extInfo, int code) {
            mDomain = domain;
            mMsg = msg;
            mCode = code;
            mDetail = detail;
            mExtInfo = extInfo;
        }

        public BridgeError(String domain, String msg, JSONObject detail,
                           JSONObject traceInfo, Map<String, ?> extInfo, int code) {
            mDomain = domain;
            mMsg = msg;
            mCode = code;
            mDetail = detail;
            mTraceInfo = traceInfo;
            mExtInfo = extInfo;
        }


        static BridgeError unsupportError() {
            return new BridgeError(MODULE_NAME_CORE, "not support", ERROR_CODE_UNSUPPORT);
        }

        public Map<String, ?> getmExtInfo() {
            return mExtInfo;
        }

        public void setmExtInfo(Map<String, ?> mExtInfo) {
            this.mExtInfo = mExtInfo;
        }

        /**
         * mExtInfo entries are put after the four fixed keys, so an entry named domain, code, msg
         * or detail would replace that field. The http failure path uses this to send
         * bridgeRequestTime, requestTime and callbackTime at the top level of the error.
         */
        JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("domain", mDomain);
                obj.put("code", mCode);
                obj.put("msg", mMsg);
                obj.put("detail", mDetail);
                // Each entry is written with put, so repeating the same keys keeps one value per
                // key and leaves the result unchanged.
                if (mExtInfo != null) {
                    Set<String> keySet = mExtInfo.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        obj.put(key, mExtInfo.get(key));
                    }
                }
                if (mExtInfo != null) {
                    Set<String> keySet = mExtInfo.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        obj.put(key, mExtInfo.get(key));
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return obj;
        }
    }

    /**
     * One parsed page call. Its fields are filled only by fromJson.
     */
    public static class BridgeCall {
        private String mCallId;
        private String mModule;
        private String mMethod;
        private JsonMap mParams;

        /**
         * callId, module and method must be present, and param must be a JSON object. A missing
         * key or a non-object param throws JSONException, which is rethrown unchecked.
         */
        public static BridgeCall fromJson(JSONObject obj) {
            try {
                BridgeCall call = new BridgeCall();
                // org.json's getString converts non-string values, so a numeric callId such as 7
                // becomes "7" and is echoed back as a string.
                call.mCallId = obj.getString("callId");
                call.mModule = obj.getString("module");
                call.mMethod = obj.getString("method");
                // A call must always carry a param object, even an empty {}, because getJSONObject
                // rejects a missing key.
                call.mParams = JsonMap.fromJson(obj.getJSONObject("param"));
                return call;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        public String getmCallId() {
            return mCallId;
        }

        public String getmModule() {
            return mModule;
        }

        public String getmMethod() {
            return mMethod;
        }

        public JsonMap getmParams() {
            return mParams;
        }
    }

    /**
     * ResponseCallback tied to one BridgeCall. Every answer goes back to the page with that call's
     * callId. The optional ValueCallback2 hooks see the result or error before the page does.
     */
    public static class BridgeCallback implements ResponseCallback {
        private final WebBridge mBridge;
        private final BridgeCall mCall;
        private ValueCallback2 successCallBack;
        private ValueCallback2 failCallBack;

        BridgeCallback(WebBridge bridge, BridgeCall call,
                       ValueCallback2 success, ValueCallback2 fail) {
            mBridge = bridge;
            mCall = call;
            this.successCallBack = success;
            this.failCallBack = fail;
        }

        /**
         * When a success hook is set, the result is replaced by a fresh JsonMap copy of its
         * entries, and the page receives that copy. success(null) then sends data as {}. Without a
         * hook, null stays null and notifySuccess omits the data key.
         */
        @Override
        public void success(JsonMap result) {
            if (successCallBack != null) {
                HashMap<String, Object> map = new HashMap<>();
                // Only the entries are copied. Nested maps or lists inside them are still the same
                // objects in both maps.
                if (result != null && result.getMap() != null) {
                    map.putAll(result.getMap());
                }
                result = new JsonMap(map);
                successCallBack.invoke(result);
            }

            // The page is notified on every success call. Handlers that call success several
            // times, such as batch download progress, send several responses for the same callId.
            mBridge.notifySuccess(mCall.mCallId, result);
            Logger.d("success");
        }

        /**
         * A null error is replaced with a generic error of code -1 for the call's module only when
         * a failure hook is set. Without a hook, notifyFailure receives null and the page gets an
         * empty error object.
         */
        @Override
        public void failure(BridgeError error) {
            if (failCallBack != null) {
                // This default exists so the failure hook never receives null.
                if (error == null) {
                    error = new BridgeError(mCall.getmModule(), "未定义错误", -1);
                }
                failCallBack.invoke(error);
            }
            // The page is always notified, with or without a hook.
            mBridge.notifyFailure(mCall.mCallId, error);
            if (error != null) {
                Logger.d("failure error " + error.mMsg + "  " + error.mDetail);
            }
        }

        /**
         * Builds the core unsupport error with code 1 and puts the message under detail.detail
         * before sending it through failure. Anything thrown while building or sending is caught
         * and logged through TkLog, so an unsupport never propagates an exception to the caller.
         */
        @Override
        public void unsupport(String msg) {
            try {
                BridgeError error = BridgeError.unsupportError();
                if (error.mDetail == null) {
                    error.mDetail = new JSONObject();
                }
                // unsupportError always builds a detail object, so the null check above never
                // fires here, and the message ends up at error.detail.detail in the page's JSON.
                error.mDetail.put("detail", msg);
                failure(error);
                Logger.d("unsupport " + error.mMsg + "  " + error.mDetail);
            } catch (Throwable error) {
                TkLog.e("unsupport_error", "msg : " + msg + ", detail : " + error.getLocalizedMessage());
                Logger.d("unsupport msg : " + msg + ", detail : " + error.getLocalizedMessage());
            }

        }
    }


    /**
     * Bound to the main looper so call() can move every page call onto the UI thread.
     */
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Plain HashMap keyed "module.method". Registering the same key again replaces the previous
     * handler. core.info lists these keys for the page.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    public JsBridgeInterface javascriptInterfaceImpl;

    public WebBridge(WebView webView, String allowHost) {
        this(webView);
        this.allowHost = allowHost;
    }

    /**
     * mWebViewRef is assigned before the interface is added, so allowCall can always reach the
     * WebView. Only utils.getStatusBarHeight is registered here, and every other module needs a
     * registerHandlers call.
     */
    public WebBridge(WebView webView) {
        mWebViewRef = new WeakReference<>(webView);
        javascriptInterfaceImpl = new JsBridgeInterface(this);
        // The interface becomes visible to pages only after the next page load, which is standard
        // WebView behaviour for addJavascriptInterface.
        webView.addJavascriptInterface(javascriptInterfaceImpl, BRIDGE_NAME);
        // This is the only handler available before registerHandlers runs.
        registerUtilHandler();
    }

    /**
     * Static, so it can be applied to any WebView without a bridge. A null settings object is
     * ignored.
     */
    public static void setCommonWebSetting(WebSettings webSettings, String userAgentString) {
        if (webSettings == null) {
            return;
        }
        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName(STR_UTF_8);
        // 启用 DOM 存储 API
        webSettings.setDomStorageEnabled(true);
        // 启用数据库存储 API
        webSettings.setDatabaseEnabled(true);
        // 启用文件访问
        webSettings.setAllowFileAccess(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用 Viewport meta 标签
        webSettings.setUseWideViewPort(true);
        // 启用自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置文本大小
        webSettings.setTextZoom(100);

    }

    /**
     * The pay handlers read mPay each time they run, so setting it after registration still takes
     * effect.
     */
    public void registerHandlers(int method, int permissionId, PayHandler pay) {
        registerHandlers(method, permissionId);
        setPay(pay);
    }

    /**
     * Pauses the shared player and every independent player. hasPause lets a later startAll resume
     * only what this call paused.
     */
    public void pauseAll() {
        hasPause = true;
        VoicePlayer.instance().pause();
        Iterator<WebVoicePlayer> iterator = mDependentVoicePlayerMap.values().iterator();
        while (iterator.hasNext()) {
            WebVoicePlayer player = iterator.next();
            player.pause();
        }
    }

    /**
     * Calls start on the shared player and on every independent player that is still mapped,
     * whatever each one's state, then clears the paused flag.
     */
    public void startAll() {
        if (hasPause) {
            VoicePlayer.instance().start();
            Iterator<WebVoicePlayer> iterator = mDependentVoicePlayerMap.values().iterator();
            while (iterator.hasNext()) {
                WebVoicePlayer player = iterator.next();
                player.start();
            }
        }
        hasPause = false;
    }

    /**
     * Stopped independent players are removed from the map, so later pause, resume or stopv2 calls
     * with their ids find nothing.
     */
    public void stopAll() {
        VoicePlayer.instance().forceStop();
        Iterator<WebVoicePlayer> iterator = mDependentVoicePlayerMap.values().iterator();
        while (iterator.hasNext()) {
            WebVoicePlayer player = iterator.next();
            player.stop();
        }
        // Clearing happens after every player has been stopped, because the iterator walks the
        // live map values.
        mDependentVoicePlayerMap.clear();
    }

    /**
     * The key must match the format built in JsBridgeInterface.call. A module or method containing
     * "." can produce the same key as a different pair.
     */
    public void registerHandler(String module, String method, BridgeHandler handler) {
        mHandlers.put(module + "." + method, handler);
    }

    public void unregisterHandler(String module, String method) {
        mHandlers.remove(module + "." + method);
    }

    /**
     * A shallow copy: the caller can change its own map without affecting dispatch, but the
     * handler objects are shared.
     */
    public Map<String, BridgeHandler> getAllHandlers() {
        Map<String, BridgeHandler> all = new HashMap<>();
        all.putAll(this.mHandlers);
        return all;
    }

    /**
     * Full handler set with isPalfish false and isForbidBackButton false, so the orientation,
     * full-screen and close-button handlers are included. permissionId is a string resource id
     * used as the message when microphone permission is denied.
     */
    public void registerHandlers(int method, int permissionId) {
        registerCommonHandlers();
        registerCoreHandlers(false);
        registerNavigationHandlers();
        registerAudioRecordHandlers(method, permissionId);
        registerAccountHandler();
        registerLogHander();
        registerAchieveHandler();
        registerBusinessBuyOrderHandler();
        registerBusinessBuyHandler();
        registerPerusalHandler();
        registerSchemaHandler();
        registerDownLoadHandler();
    }

    private void registerPerusalHandler() {
        registerHandler("perusal", "report", new BridgeHandler() {
            @Override
            public boolean handle(final JsonMap param, final ResponseCallback callback) {
                long nodeId = param.getLong("nodeid", 0L);
                String context = param.getString("context");
                int delaySec = param.getInt("delaysec", 1);
                long orderId = param.getLong("answerid", 0L);
                int subjectSum = param.getInt("subjectSum", 0);
                String totalTime = param.getString("totalTime");

                PerusalCallback perusalCallback = WebBridge.this.perusalCallback;
                return true;
            }
        });
    }

    /**
     * Modules shared by both registerHandlers variants: http, analyze, push, env, weixin, save,
     * userTrack and downloadMedia.
     */
    private void registerCommonHandlers() {
        registerHttpHandlers();
        registerAnalyzeHandler();
        registerPushHandler();
        registerEnvHandler();
        registerWeixinHandler();
        registerSaveImgHandler();
        registerUserTrackHandler();
        registerMediaSaveHandler();
    }

    private void registerAchieveHandler() {
        registerHandler("achievement", "check", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                int location = param.getInt("location", 0);
                // no achievement callback is ever set, so this call always fails
                return false;
            }
        });
    }

    /**
     * Needs a non-empty param and a PayHandler from setPay. Otherwise it returns false and the
     * page gets unsupport. No order id is sent, so an empty string goes in the last argument of
     * PayHandler.pay.
     */
    private void registerBusinessBuyHandler() {
        registerHandler(STR_BUSINESS, "buy", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                if (param != null && !param.getMap().isEmpty() && mPay != null) {
                    param.getString("hb_fq_num");
                    int payType = param.getInt(STR_PAYTYPE);
                    int amount = param.getInt(STR_AMOUNT);
                    int payMethod = param.getInt(STR_PAYMETHOD);
                    int channel = param.getInt(STR_CHANNEL);
                    String payContext = param.getString(STR_PAYCONTEXT);
                    registerPay(callback, "", payType, amount, payMethod, channel, payContext, mPay);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same as business.buy, except that saleorderid is passed on, and it ends up in the last
     * argument of PayHandler.pay.
     */
    private void registerBusinessBuyOrderHandler() {
        registerHandler(STR_BUSINESS, "payOrder", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                if (param != null && !param.getMap().isEmpty() && mPay != null) {
                    String saleOrderId = param.getString("saleorderid");
                    param.getString("hb_fq_num");
                    int payType = param.getInt(STR_PAYTYPE);
                    int amount = param.getInt(STR_AMOUNT);
                    int payMethod = param.getInt(STR_PAYMETHOD);
                    int channel = param.getInt(STR_CHANNEL);
                    String payContext = param.getString(STR_PAYCONTEXT);
                    registerPay(callback, saleOrderId, payType, amount, payMethod, channel, payContext, mPay);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The listener is set on the shared PayHandler before the payment starts. A later payment
     * replaces it, so only the most recent call's callback hears results. orderId becomes the
     * payExt argument of PayHandler.pay.
     */
    private void registerPay(final ResponseCallback callback, String orderId, int payType, int amount,
                             int payMethod, int channel, String payContext, PayHandler payHandler) {
        // Failure answers with code 2 for a network error and 1 otherwise. Without a callback the
        // message is shown as a long toast instead. Success answers with order_id_str.
        payHandler.setPayListener(new PayListener() {
            @Override
            public void onPayFail(boolean isNetErr, String msg) {
                if (callback != null) {
                    // The page sees the code in error.code. For example, isNetErr true gives code
                    // 2, with the PayHandler's message as msg.
                    callback.failure(new BridgeError(STR_BUSINESS, msg, isNetErr ? 2 : 1));
                    return;
                }
                ToastUtil.showLENGTH_LONG(msg);
            }

            @Override
            public void onPaySucc(String orderIdStr) {
                if (callback != null) {
                    JsonMap data = new JsonMap();
                    data.set("order_id_str", orderIdStr);
                    callback.success(data);
                }
            }
        });
        // The listener must already be in place here, because the handler may report synchronously
        // from pay.
        payHandler.pay(payMethod, channel, payType, amount, payContext, orderId);
    }

    /**
     * Same flow as registerPay, for a PfPayHandler that takes a single PayParams object.
     */
    private void registerPfPay(final ResponseCallback callback, PayParams payParams, PfPayHandler payHandler) {
        payHandler.setPayListener(new PayListener() {
            @Override
            public void onPayFail(boolean isNetErr, String msg) {
                if (callback != null) {
                    callback.failure(new BridgeError(STR_BUSINESS, msg, isNetErr ? 2 : 1));
                    return;
                }
                ToastUtil.showLENGTH_LONG(msg);
            }

            @Override
            public void onPaySucc(String orderIdStr) {
                if (callback != null) {
                    JsonMap data = new JsonMap();
                    data.set("order_id_str", orderIdStr);
                    callback.success(data);
                }
            }
        });
        payHandler.pay(payParams);
    }

    /**
     * Opens any url through an ACTION_VIEW intent. It succeeds only when some installed activity
     * resolves the intent. Otherwise it answers failure with code 2 and then returns false, so the
     * page also receives an unsupport for the same callId.
     */
    private void registerSchemaHandler() {
        registerHandler(MODULE_NAME_SCHEME, STR_OPEN, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL);
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets the target start in its own task, separate from the bridge's
                // activity stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                android.app.Activity activity =
                        ViewUtils.getActivityFromView(mWebViewRef.get());
                if (activity == null) {
                    return false;
                }
                // MATCH_ALL asks the package manager to consider all matching components when
                // resolving. A null result means no app can open the url.
                if (intent.resolveActivityInfo
                        (activity.getPackageManager(), PackageManager.MATCH_ALL) != null) {
                    activity.startActivity(intent);
                    callback.success(new JsonMap());
                    return true;
                } else {
                    // The message here says no app is installed, which is the reason resolution
                    // failed.
                    callback.failure(new BridgeError(MODULE_NAME_SCHEME, "没有安装APP", 2));
                }

                return false;
            }
        });
    }

    /**
     * Answers {barHeight} from the WebView's context. When the WebView is gone it sends
     * failure(null) and returns false, so an unsupport response follows.
     */
    private void registerUtilHandler() {
        registerHandler("utils", "getStatusBarHeight", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                View view = mWebViewRef.get();
                if (view != null) {
                    JsonMap res = new JsonMap();
                    res.set("barHeight", DeviceUtils.getStatusBarHeight(view.getContext()));
                    callback.success(res);
                    return true;
                }
                callback.failure(null);
                return false;
            }
        });
    }

    /**
     * downloadResource downloads one url in single mode, so the page gets one response: success
     * with {url, localUrl}, or success with {code, msg} on failure. A null param returns true
     * without any answer.
     */
    private void registerDownLoadHandler() {
        registerHandler(MODULE_NAME_DOWNLOAD, STR_DOWNLOAD_SINGLE, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // A null param ends the call without a response.
                if (param == null) {
                    return true;
                }
                String url = param.getString(STR_DOWNLOAD_PRAM_KEY_URL);
                int type = param.getInt("type");
                downLoadHandle(url, callback, 1, null, null);
                return true;
            }
        });

        // downloadResources downloads a list of urls. The page receives a progress success after
        // each download and a final summary success, all under one callId.
        registerHandler(MODULE_NAME_DOWNLOAD, STR_DOWNLOAD_BATCH, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                if (param == null) {
                    return true;
                }
                JSONObject jsonObject = param.json();
                JSONArray jsonArray = jsonObject.optJSONArray(STR_DOWNLOAD_PRAM_KEY_URLS);
                if (jsonArray == null) {
                    Logger.d("get url json array is null");
                    callback.failure(new BridgeError(MODULE_NAME_DOWNLOAD, STR_DOWNLOAD_BATCH, 1));
                    return false;
                }
                // amount counts distinct url strings, including "" for entries that have no url.
                // For the urls a, b, a it is 2.
                int amount = 0;
                ConcurrentHashMap<String, String> urlList = new ConcurrentHashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String url = object.optString(STR_DOWNLOAD_PRAM_KEY_URL);
                        // The map keys remove duplicates, so each url is downloaded once. The
                        // empty values are overwritten later with each result.
                        if (!urlList.containsKey(url)) {
                            urlList.put(url, "");
                            amount++;
                        }
                    } catch (Exception e) {
                        Logger.d("get url json array error");
                        callback.failure(new BridgeError(MODULE_NAME_DOWNLOAD, STR_DOWNLOAD_BATCH, 1));
                        return false;
                    }
                }

                // An empty list starts no download and sends no response, even though the handler
                // returns true.
                Iterator<Map.Entry<String, String>> iterator = urlList.entrySet().iterator();
                AtomicInteger atomicInteger = new AtomicInteger();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    downLoadHandle(entry.getKey(), callback, amount, urlList, atomicInteger);
                }
                return true;
            }
        });
    }

    /**
     * count is the number of distinct urls, and map and atomicInteger are shared across one batch.
     * When map is null (single mode), fail and success both answer through callback.success, and
     * failure details go in code and msg. An empty url returns before either branch runs.
     */
    private void downLoadHandle(String url, final ResponseCallback callback, final int count,
                                final ConcurrentHashMap<String, String> map,
                                final AtomicInteger atomicInteger) {
        Logger.d("downLoadHandle url " + url + "count " + count);
        // An empty url returns here without reporting, so in batch mode it is never counted by
        // handleBatchDownLoad.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ResourceManager is initialised on first use with the app context.
        if (cn.cydevex.webview.ResourceManager.instance() == null) {
            cn.cydevex.webview.ResourceManager.init(cn.cydevex.util.JuniorHelper.getContext(),
                    null);
        }
        cn.cydevex.webview.ResourceManager.instance().downloadResource(url,
                new cn.cydevex.webview.ResourceManager.DownloadCallback() {
                    @Override
                    public void onFail(String url, int code, String msg) {
                        Logger.d("onFail");
                        // Single mode reports a failed download as a success response carrying the
                        // code and message, so the page must check code.
                        if (map == null) {
                            JsonMap jsonMap = new JsonMap();
                            jsonMap.set("code", code);
                            jsonMap.set("msg", msg);
                            Logger.d("mwt==downloadResource::onFail:" + jsonMap.toString());
                            callback.success(jsonMap);
                        } else {
                            Logger.d("error code: " + code + "~_~" + msg + " url " + url);
                            // Batch mode encodes each result as "code~_~msg" for a failure or
                            // "0~_~localPath" for a success. handleBatchDownLoad splits on the
                            // same separator.
                            map.put(url, code + "~_~" + msg);
                            handleBatchDownLoad(callback, count, map, atomicInteger);
                        }
                    }

                    @Override
                    public void onSuccess(boolean isFromCache, String url, String localPath) {
                        Logger.d("onSuccess");
                        if (map == null) {
                            JsonMap jsonMap = new JsonMap();
                            jsonMap.set("url", url);
                            jsonMap.set("localUrl", localPath);
                            Logger.d("mwt==downloadResource::onSuccess:" + jsonMap.toString() + " " + isFromCache);
                            callback.success(jsonMap);
                        } else {
                            Logger.d("url:" + url + "0~_~" + localPath);
                            map.put(url, "0~_~" + localPath);
                            handleBatchDownLoad(callback, count, map, atomicInteger);
                        }
                    }
                });
    }

    /**
     * Synchronized on the bridge, so progress messages and the final summary are never built at
     * the same time. getAndIncrement gives each finished download a 0-based index. Indexes below
     * amount-1 report progress, and index amount-1 reports completion. With amount 3 the page gets
     * progress 1/3 and 2/3, then 3/3 followed by the summary.
     */
    private synchronized void handleBatchDownLoad(ResponseCallback callback, int amount, ConcurrentHashMap<String, String> map, AtomicInteger atomicInteger) {
        // Completion order decides the index, not the order of the urls in the request.
        int current = atomicInteger.getAndIncrement();
        Logger.d("current " + current);
        if (current == amount - 1) {
            Logger.d("down load finish");
            JSONArray jsonArray = new JSONArray();
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            String code = "0";
            String msg = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String url = entry.getKey();
                String localPath = entry.getValue();
                JSONObject jsonObject = new JSONObject();
                try {
                    Logger.d("value " + localPath + "  key " + url);
                    // A limit of -1 keeps empty trailing parts, so "0~_~" splits into "0" and "".
                    // A message that itself contains "~_~" splits into more parts, and only its
                    // first part is used.
                    String[] strs = localPath.split("~_~", -1);
                    jsonObject.put("url", url);
                    Logger.d("value " + localPath + " " + strs[1]);
                    // Per-entry code is the integer 0 for a success and the original code string
                    // for a failure.
                    if (strs[0].equals("0")) {
                        jsonObject.put("localUrl", strs[1]);
                        jsonObject.put("code",0);
                    } else {
                        // The summary's top-level code and msg come from the last failing entry in
                        // iteration order. They stay "0" and "" when every download succeeded.
                        code = strs[0];
                        msg = strs[1];
                        jsonObject.put("localUrl", "");
                        jsonObject.put("code",strs[0]);
                        jsonObject.put("msg",strs[1]);

                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {

                }

            }
            JsonMap jsonMap = new JsonMap();
            // The final progress reports amount of amount before the summary, so the page sees the
            // count reach the total.
            jsonMap.set("process", amount);
            jsonMap.set("amount", amount);
            callback.success(jsonMap);
            JsonMap batchDownLoadResult = new JsonMap();

            batchDownLoadResult.set("code",code);
            batchDownLoadResult.set("ret",jsonArray);
            batchDownLoadResult.set("msg",msg);
            // ret holds one object per distinct url in ConcurrentHashMap iteration order, which
            // need not match the request order.
            callback.success(batchDownLoadResult);
            Logger.d("callback success " + batchDownLoadResult.toString());
        } else {
            // index+1 is the number of downloads reported so far. The third of five reports
            // process 3.
            int process = current + 1;
            Logger.d("process " + process);
            JsonMap jsonMap = new JsonMap();
            jsonMap.set("process", process);
            jsonMap.set("amount", amount);
            callback.success(jsonMap);
            Logger.d("callback success " + jsonMap.toString());
        }

    }

    /**
     * downloadMedia.saveMedia saves an image or video from a url into the device's media store. It
     * needs storage permission and requests it first if missing. When the WebView is gone, or
     * param is null, it returns true and never answers.
     */
    private void registerMediaSaveHandler() {
        registerHandler(MODULE_NAME_DOWNLOAD_MEDIA, STR_SAVE_MEDIA, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                if (param == null) {
                    return true;
                }
                final String url = param.getString("url");
                final View view = mWebViewRef.get();
                if (view != null) {
                    // The download only starts once permission is already held or has just been
                    // granted. A denial answers with code 1.
                    if (!PermissionHelper.instance()
                            .checkStoragePermission(view.getContext())) {
                        Activity activity = ActivityUtils.getActivityFromContext(view.getContext());
                        PermissionHelper.instance().requestStoragePermission(activity,
                                new PermissionHelper.PermissionGrantCallback() {
                                    @Override
                                    public void permissionRequestResult(boolean granted) {
                                        if (granted) {
                                            downloadMediaMaterial(url, callback);
                                        } else {
                                            callback.failure(new BridgeError(MODULE_NAME_DOWNLOAD_MEDIA, "没有读写权限，保存材失败！", 1));
                                        }
                                    }
                                }, new ImageVideoSaveTips());
                    } else {
                        downloadMediaMaterial(url, callback);
                    }
                }

                // A true return here does not mean an answer was sent, since the WebView may be
                // gone.
                return true;
            }
        });
    }

    /**
     * The file goes into the app's file cache, named by getCacheKeyForUrl. On success the response
     * Content-Type picks the save: "image" is decoded and saved as <key>.jpg, "video" is saved as
     * <key>.mp4, and any other type answers success without saving anything.
     */
    private void downloadMediaMaterial(final String url, final ResponseCallback callback) {
        // The cache key uses only the url's path, so urls that differ only in their query share
        // the same cache file.
        String matearialPath = PathManager.instance().fileCacheDir() + getCacheKeyForUrl(url);
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        FileDownloadTask fileDownloadTask = new FileDownloadTask(url, httpEngine, matearialPath, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    try {
                        // A null content type or a failed save throws into the catch below, which
                        // answers failure(null).
                        if (task.m_result._contentType.contains("image")) {
                            MediaSaver.INSTANCE.saveImage(BitmapFactory.decodeFile(task.m_result._downFilePath), WebBridge.this.getCacheKeyForUrl(url) + ".jpg");
                        } else if (task.m_result._contentType.contains("video")) {
                            MediaSaver.INSTANCE.saveVideo(new File(task.m_result._downFilePath), WebBridge.this.getCacheKeyForUrl(url) + ".mp4");
                        }
                        // Reached after either branch and also when neither matched, so success
                        // does not guarantee that a file was saved.
                        callback.success(null);
                    } catch (Exception e) {
                        callback.failure(null);
                    }

                } else {
                    Logger.d("onFail");
                    callback.failure(new BridgeError(MODULE_NAME_DOWNLOAD_MEDIA, "download matearial", 2));
                }
            }
        }, true);
        fileDownloadTask.execute();
    }

    /**
     * save.saveImage saves an http(s) image or a data:image url into the pictures folder as
     * <current millis>.jpg. The path is returned under path. Permission is always requested
     * through PermissionHelper, and denial answers with code -1 and shows a toast. It returns
     * whether the WebView still existed.
     */
    private void registerSaveImgHandler() {
        registerHandler(STR_SAVE, "saveImage", new BridgeHandler() {
            @Override
            public boolean handle(final JsonMap param, final ResponseCallback callback) {
                View view = mWebViewRef.get();
                if (view != null) {
                    Context context = view.getContext();
                    PermissionHelper.instance().requestStoragePermission(ActivityUtils.getActivityFromContext(context),
                            new PermissionHelper.PermissionGrantCallback() {
                                @Override
                                public void permissionRequestResult(boolean granted) {
                                    if (!granted) {
                                        callback.failure(new BridgeError(STR_SAVE, "无法申请用户权限", -1));
                                        ToastUtil.showLENGTH_SHORT(ResStrings.permission_storage_deny_for_save);
                                        return;
                                    }
                                    // The file name uses millisecond time, so two saves in the
                                    // same millisecond would get the same name.
                                    final String name = System.currentTimeMillis() + ".jpg";
                                    final JsonMap result = new JsonMap();
                                    String url = param.getString(STR_URL);
                                    // The "http" prefix also matches https urls. Other schemes
                                    // fall through both branches and get no answer.
                                    if (url.startsWith(STR_HTTP) || url.startsWith("https")) {
                                        AppInstanceHelper.getInstance().getImageLoader().loadImage(url,
                                                new cn.cydevex.webimage.ImageLoader.LoadCallback() {
                                                    @Override
                                                    public void onLoadComplete(boolean succ, Bitmap bitmap, String imageUrl) {
                                                        // When the image fails to load, or the bitmap is
                                                        // null or recycled, no branch answers, so the page
                                                        // is left waiting.
                                                        if (succ && bitmap != null && !bitmap.isRecycled()) {
                                                            if (MediaSaver.INSTANCE.saveImage(bitmap, name)) {
                                                                result.set(STR_PATH, PathManager.instance().savePictureDir() + name);
                                                                callback.success(result);
                                                                View webView = mWebViewRef.get();
                                                                if (webView != null) {
                                                                    ToastUtil.showLENGTH_LONG(webView.getContext().getString(ResStrings.save_to,
                                                                            PathManager.instance().savePictureDir() + name));
                                                                }
                                                            } else {
                                                                callback.failure(new BridgeError(STR_SAVE, STR_IO_ERR, -1));
                                                            }
                                                        }
                                                    }
                                                });
                                    } else if (url.startsWith("data:image")) {
                                        // The data url is decoded in memory and no network request
                                        // is made. Only the jpeg, png and jpg prefixes are removed
                                        // before decoding.
                                        if (MediaSaver.INSTANCE.saveImage(decoredBitmapFromBase64String(url), name)) {
                                            result.set(STR_PATH, PathManager.instance().savePictureDir() + name);
                                            callback.success(result);
                                        } else {
                                            callback.failure(new BridgeError(STR_SAVE, STR_IO_ERR, -1));
                                        }
                                    }
                                }
                            }, new ImageVideoSaveTips());
                }
                // The return value depends only on the WebView still existing, not on whether the
                // save succeeded.
                return view != null;
            }
        });
    }

    private void registerHttpHandlers() {
        registerHttpHandlers(null);
    }

    /**
     * http.post sends the page's param map as a JSON body to url. timeout defaults to 15, and
     * retryCount, bridgeRequestTime and a trace id are attached. The result comes back with timing
     * fields so the page can measure each stage. For example, requestTime minus bridgeRequestTime
     * is the time between the page's call and the native handler. The listener argument is not
     * used.
     */
    private void registerHttpHandlers(HttpHandlerListener listener) {
        registerHandler(STR_HTTP, "post", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                Logger.d("handle post");
                final String url = param.getString(STR_URL);
                int retryCount = param.getInt("retryCount");
                // A missing timeout falls back to 15. retryCount is taken as JsonMap returns it
                // when absent.
                int timeout = param.getInt("timeout", 15);
                final long bridgeRequestTime = param.getLong("bridgeRequestTime", 0L);
                final long requestTime = System.currentTimeMillis();
                final Map pars = (Map) param.get(STR_PARAM);
                WebView webView = mWebViewRef.get();
                final LinkedHashMap headers = new LinkedHashMap<>();
                // A new trace id per request: a random UUID, "-", and the current millis. It is
                // sent as the pfl-trace-id header and returned in traceinfo, so page, app and
                // server logs can be joined.
                final String traceId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
                headers.put("pfl-trace-id", traceId);
                if (webView != null) {
                    // The current page url is sent as Referer. It is omitted when the WebView is
                    // gone.
                    headers.put("Referer", webView.getUrl());
                }
                Logger.d("url " + url + " retryCount: " + retryCount + " timeout:" + timeout);
                new NetworkRequest2.Builder().setUrl(url).setEngine(HttpEngine.getInstance())
                        .setJsonObject(pars == null ? new JSONObject() : JsonMap.toJson(pars)).setTimeOut(timeout)
                        .setRetryCount(retryCount).setHeader(headers).setListener(new HttpTask.TaskListener() {
                            @Override
                            public void onTaskFinish(HttpTask task) {
                                // traceinfo holds the id sent and the server's trace header. The
                                // catch covers a response with no headers, which leaves only the
                                // id sent.
                                JSONObject traceInfo = new JSONObject();
                                try {
                                    traceInfo.put("pfl-trace-id", traceId);
                                    traceInfo.put("weldalor-trace-id", task.m_result._headers.get("weldalor-trace-id"));
                                } catch (Exception e) {
                                }
                                long callbackTime = System.currentTimeMillis();
                                HttpEngine.Result result = task.m_result;
                                // On success the response body is extended with the timing fields,
                                // traceinfo and, when present, the response headers as a flat
                                // object. Exceptions while adding them are ignored, so the page
                                // always gets the body.
                                if (result._succ) {
                                    if (callback != null) {
                                        try {
                                            // These keys are written into the server's own data
                                            // object, so a server field with the same name is
                                            // overwritten.
                                            result._data.put("bridgeRequestTime", bridgeRequestTime);
                                            result._data.put("requestTime", requestTime);
                                            result._data.put("callbackTime", callbackTime);
                                            result._data.put("traceinfo", traceInfo);
                                            Headers respHeaders = result._headers;
                                            if (respHeaders != null && respHeaders.names().size() > 0) {
                                                JSONObject headerJson = new JSONObject();
                                                for (String name : respHeaders.names()) {
                                                    headerJson.put(name, respHeaders.get(name));
                                                }
                                                result._data.put("headers", headerJson);
                                            }
                                        } catch (Exception e) {
                                        }
                                        JsonMap data = JsonMap.fromJson(result._data);
                                        Logger.d("result: " + data.toString());
                                        callback.success(data);
                                    }
                                } else if (result._errorCode == -11) {
                                    EventBus.getDefault().post(new HttpErrorEvent());
                                } else {
                                    // Other failures put the error code, traceinfo, headers, HTTP
                                    // status, the parsed body (only when the raw body is
                                    // non-empty) and the message into detail.
                                    JSONObject detail = new JSONObject();
                                    try {
                                        detail.put("code", result._errorCode);
                                        detail.put("traceinfo", traceInfo);
                                        Headers respHeaders = result._headers;
                                        if (respHeaders != null && respHeaders.names().size() > 0) {
                                            JSONObject headerJson = new JSONObject();
                                            for (String name : respHeaders.names()) {
                                                headerJson.put(name, respHeaders.get(name));
                                            }
                                            detail.put("headers", headerJson);
                                        }
                                        detail.put("httpCode", result._httpStatus);
                                        // result._obj is added only when _respondStr is non-empty.
                                        // A null _obj would leave response out of detail.
                                        if (!TextUtils.isEmpty(result._respondStr)) {
                                            detail.put("response", result._obj);
                                        }
                                        detail.put("msg", result.errMsg());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Logger.d("post error");
                                    if (callback != null) {
                                        Map<String, Object> extInfo = new HashMap<>();
                                        extInfo.put("bridgeRequestTime", bridgeRequestTime);
                                        extInfo.put("requestTime", requestTime);
                                        extInfo.put("callbackTime", callbackTime);
                                        // extInfo is flattened by BridgeError.toJson, so the
                                        // timing fields appear at the top level of the page's
                                        // error object, next to domain, code, msg and detail.
                                        callback.failure(new BridgeError(STR_HTTP, result.errMsg(), detail, extInfo, 2));
                                    }
                                }
                                // Every outcome, including -11, is reported once as a web_http
                                // event with url, headers, body params, user id and result. Any
                                // exception, such as a null pars, is caught and only printed.
                                try {
                                    Map report = new HashMap<>();
                                    report.put("bridgeRequestTime", bridgeRequestTime);
                                    report.put("requestTime", requestTime);
                                    report.put("callbackTime", callbackTime);
                                    report.put("http_url", "http_url is :" + url);
                                    report.put("headers_params", "headers_params is : " + headers.toString());
                                    // When the page sent no param map, pars is null, this line
                                    // throws, and the catch drops the whole report for that call.
                                    report.put("request_params", "request_params is : " + pars.toString());
                                    report.put("uid", "uid : " + AccountManager.instance().getUserId());
                                    report.put("http_result", "http_result is :  " + task.m_result._data);
                                    EventReporter.reportEvent(ContextHolder2.getContext(), "web_http",
                                            "web_http_result", report);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).build().execute();
                return true;
            }
        });
    }

    private void registerLogHander() {
        registerLogHander(false);
    }

    /**
     * All four log handlers answer success(null) whether or not anything was written. isPalfish
     * does not change their behaviour.
     */
    private void registerLogHander(boolean isPalfish) {
        registerHandler(MODULE_NAME_LOG, "debug", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                TkLog.d(param.getString("module"), param.getString(STR_MSG));
                callback.success(null);
                return true;
            }
        });
        registerHandler(MODULE_NAME_LOG, "error", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                TkLog.e(param.getString(STR_MODULE), param.getString(STR_MSG));
                callback.success(null);
                return true;
            }
        });
        registerHandler(MODULE_NAME_LOG, "behavior", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                try {
                    TkLog.behavior(param.json().optString("name"),
                            JsonMap.fromJson(param.json().optJSONObject("param")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.success(null);
                return true;
            }
        });
        // log.common sends logType as the logger number and subType as its type, and passes param
        // as a raw string. An unknown logger is skipped silently.
        registerHandler(MODULE_NAME_LOG, "common", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // The names are crossed: the page's logType picks the logger, and its subType
                // becomes the logged type.
                int module = param.getInt("logType");
                int logType = param.getInt("subType");
                String content = param.json().optString("param");
                BuriedLogger logger = LogManager.instance().getLogger(module);
                if (logger != null) {
                    logger.log(logType, content);
                }
                callback.success(null);
                return true;
            }
        });
    }

    public void registerNavigationHandlers() {
        registerNavigationHandlers(false);
    }

    /**
     * Registers the navigator module. When isForbidBackButton is true, the orientation,
     * full-screen and close-button handlers are left out. NavigatorBridgeRegistrar runs while this
     * method runs, so navigationCallback should be set beforehand, or it receives a null activity.
     */
    public void registerNavigationHandlers(boolean isForbidBackButton) {
        registerHandler(MODULE_NAME_NAVIGATOR, STR_OPEN, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // The activity comes from navigationCallback, which must be an Activity or a View
                // inside one. Otherwise the call returns false and the page gets unsupport.
                Activity activity = getActivity(navigationCallback);
                if (activity == null) {
                    return false;
                }
                String url = param.getString(STR_URL);
                String fallback = param.getString("fallback");
                boolean closeCurrent = false;
                if (param.get("closeCurrent") != null) {
                    closeCurrent = param.getBool("closeCurrent");
                }

                JsonMap data = new JsonMap();
                // The page's callback travels to the opened screen inside the router data, so that
                // screen can answer this call itself. This handler never answers directly.
                data.set("callback", callback);
                boolean opened = Router.instance().openUrl(activity, url, data);

                // The fallback is tried only when the router could not open url. Its result
                // replaces the original one.
                if (!opened && fallback != null) {
                    // An http: or https: fallback is wrapped as "/web?url=" followed by its
                    // URL-encoded form, with ':' as %3A and '/' as %2F, so the router opens it in
                    // a web screen.
                    if (fallback.startsWith("http:") || fallback.startsWith("https:")) {
                        try {
                            fallback = "/web?url=" + URLEncoder.encode(fallback, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    boolean bFallback = Router.instance().openUrl(activity, fallback);
                    // closeCurrent finishes the activity after the open attempt, whether or not it
                    // succeeded.
                    if (closeCurrent) {
                        activity.finish();
                    }
                    return bFallback;
                }
                if (closeCurrent) {
                    activity.finish();
                }
                return opened;
            }
        });
        // Registration gets the activity once, at this point. A callback set later does not reach
        // this registrar.
        NavigatorBridgeRegistrar.registerHandler(getActivity(navigationCallback), this);
        registerHandler(MODULE_NAME_NAVIGATOR, "close", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // Success is sent before finish, so the response reaches the page while the
                // WebView is still alive.
                callback.success(null);
                Activity activity = getActivity(navigationCallback);
                if (activity == null) {
                    return false;
                }
                activity.finish();
                return true;
            }
        });
        registerHandler(MODULE_NAME_NAVIGATOR, "enableBack", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // enableBack only updates bCanGoBack and sends no response.
                bCanGoBack = param.getBool("enable");
                return true;
            }
        });
        registerHandler(MODULE_NAME_NAVIGATOR, "onBackground", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // Stored without answering, so the page's call stays pending until the stored
                // callback is used.
                mOnBackgroundCallBack = callback;
                return true;
            }
        });
        registerHandler(MODULE_NAME_NAVIGATOR, "onForeground", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                mOnForegroundCallBack = callback;
                return true;
            }
        });
        registerHandler(MODULE_NAME_NAVIGATOR, "onBackPressed", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                mOnBackPressed = callback;
                return true;
            }
        });

        registerHandler(MODULE_NAME_NAVIGATOR, "back", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // navigationCallback is used here without a null check, so this needs
                // setNavigationCallback to have been called.
                navigationCallback.back();
                return true;
            }
        });
        registerHandler(MODULE_NAME_NAVIGATOR, "screenOn", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // Unlike the other navigator handlers, this one uses the WebView's own activity
                // and not navigationCallback.
                Activity activity = ViewUtils
                        .getActivityFromView(mWebViewRef.get());
                if (ActivityUtils.isDestroy(activity)) {
                    return false;
                }
                int value = param.getInt("screen_on");
                // Only 1 keeps the screen on. Any other value, including a missing one, clears the
                // flag. No response is sent.
                if (value == 1) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                return true;
            }
        });

        registerHandler(MODULE_NAME_NAVIGATOR, "setCustomRightBarButtons", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // A buttonImgs value that is not a list is ignored and nothing is answered. The
                // page gets a response only from navigationCustomCallback, and only when one is
                // set.
                if (!(param.get(STR_BUTTON_IMGS) instanceof List)) {
                    return true;
                }

                if (navigationCustomCallback != null) {
                    navigationCustomCallback.setCustomRightBarButtons(
                            (List<String>) param.get(STR_BUTTON_IMGS),
                            callback);
                }
                return true;
            }
        });
        // Each of these three answers success with {} after calling navigationCallback, which must
        // be set.
        if (!isForbidBackButton) {
            registerHandler(MODULE_NAME_NAVIGATOR, "orientationSetting", new BridgeHandler() {
                @Override
                public boolean handle(JsonMap param, ResponseCallback callback) {
                    // The orientation int becomes a string, so a missing value gives "0".
                    String set_orientation = String.valueOf(param.getInt("set_orientation", 0));
                    navigationCallback.orientationSetting(set_orientation);
                    callback.success(new JsonMap());
                    return true;
                }
            });
            registerHandler(MODULE_NAME_NAVIGATOR, "setFullScreen", new BridgeHandler() {
                @Override
                public boolean handle(JsonMap param, ResponseCallback callback) {
                    int set_fullscreen = param.getInt("set_fullscreen");
                    navigationCallback.setFullScreen(set_fullscreen);
                    callback.success(new JsonMap());
                    return true;
                }
            });
            registerHandler(MODULE_NAME_NAVIGATOR, "setCloseButtonStatus", new BridgeHandler() {
                @Override
                public boolean handle(JsonMap param, ResponseCallback callback) {
                    int setVisibility = param.getInt("set_close_status", 1);
                    navigationCallback.setCloseButtonVisibility(setVisibility);
                    callback.success(new JsonMap());
                    return true;
                }
            });
        }

    }

    /**
     * Registers the env module. checkAppInstall and openApp accept only the two app keys in
     * STR_WEIXIN and STR_WEIBO. Both need an activity from navigationCallback, or they return
     * false.
     */
    private void registerEnvHandler() {
        registerHandler(MODULE_NAME_ENV, "checkAppInstall", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                Activity activity = getActivity(navigationCallback);
                if (activity == null) {
                    return false;
                }
                JsonMap data = new JsonMap();
                String app = param.getString(STR_APP);
                // Any other app key answers installed false, not an error.
                switch (app) {
                    case STR_WEIXIN:
                        boolean isWeChat = isWeiXinAvailable(activity);
                        data.set(STR_INSTALLED, isWeChat);
                        break;
                    case STR_WEIBO:
                        boolean isSina = isSinaInstall(activity);
                        data.set(STR_INSTALLED, isSina);
                        break;
                    default:
                        data.set(STR_INSTALLED, false);
                        break;
                }

                callback.success(data);
                return true;
            }
        });
        registerHandler(MODULE_NAME_ENV, "openApp", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                Activity activity = getActivity(navigationCallback);
                if (activity == null) {
                    return false;
                }
                String app = param.getString(STR_APP);
                // A failed open answers code 1, and an unknown app key answers code 2.
                switch (app) {
                    case STR_WEIXIN:
                        boolean isWeChat = openWX(activity);
                        if (isWeChat) {
                            callback.success(null);
                        } else {
                            callback.failure(new BridgeError(MODULE_NAME_ENV,
                                    STR_OPEN_APP_FAIL, 1));
                        }
                        break;
                    case STR_WEIBO:
                        boolean isSina = openSina(activity);
                        if (isSina) {
                            callback.success(null);
                        } else {
                            callback.failure(new BridgeError(MODULE_NAME_ENV,
                                    STR_OPEN_APP_FAIL, 1));
                        }
                        break;
                    default:
                        callback.failure(new BridgeError(MODULE_NAME_ENV,
                                "unsupport app", 2));
                        break;
                }

                return true;
            }
        });

        // getLaneName answers the lane name only when the stored environment type is 2. Any other
        // type, and the default 1, answers an empty lane.
        registerHandler(MODULE_NAME_ENV, "getLaneName", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                if (callback == null) {
                    return true;
                }
                String laneName = "";
                if (ContextHolder2.getContext() != null) {
                    // Both values come from the app's default shared preferences, keyed
                    // key_current_env and key_current_lane_name.
                    int envType = PreferenceManager.getDefaultSharedPreferences(ContextHolder2.getContext())
                            .getInt("key_current_env", 1);
                    if (envType == 2) {
                        laneName = PreferenceManager.getDefaultSharedPreferences(ContextHolder2.getContext())
                                .getString("key_current_lane_name", "");
                    }

                    JsonMap jsonMap = new JsonMap();
                    jsonMap.set("lane", laneName);

                    callback.success(jsonMap);
                } else {
                    callback.failure(new BridgeError(MODULE_NAME_ENV, "context == null", -1));
                }
                return true;
            }
        });
    }

    /**
     * Each call creates a separate WebVoicePlayer, so several sounds can play together, unlike the
     * shared player used by audio.start. The page is answered once per play: success on
     * completion, failure code 10 on error.
     */
    private void playIndependent(final String url, String playId, final int loopCount,
                                 final ResponseCallback callback) {
        // An empty playId falls back to the url, the same rule pause, resume and stopv2 use, so
        // all of them find the same entry.
        if (TextUtils.isEmpty(playId)) {
            playId = url;
        }
        final WebVoicePlayer dependentVoicePlayer = new WebVoicePlayer();
        // The entry is stored before the activity check below. With no activity it stays in the
        // map, without playing and without answering, until stopv2 or stopAll removes it.
        mDependentVoicePlayerMap.put(playId, dependentVoicePlayer);

        final String finalPlayId = playId;
        dependentVoicePlayer.setOnStatusChangedListener(new VoiceStatusListener() {
            @Override
            public void onStatusChanged(VoicePlayerStatus status) {
                // Only the idle status is acted on. An idle with neither completion nor error, for
                // example after stop, sends nothing and leaves the entry in place.
                if (status == VoicePlayerStatus.kIdle) {
                    if (dependentVoicePlayer.hasComplete()) {
                        callback.success(null);
                        mDependentVoicePlayerMap.remove(finalPlayId);
                    } else if (dependentVoicePlayer.hasErr()) {
                        callback.failure(new BridgeError(MODULE_NAME_AUDIO,
                                STR_PLAY_ERR, 10));
                        mDependentVoicePlayerMap.remove(finalPlayId);
                    }
                }
            }
        });

        // The activity is required by play. Without navigationCallback the sound never starts.
        final Activity activity = getActivity(navigationCallback);
        if (activity == null) {
            return;
        }

        dependentVoicePlayer.play(activity, url, loopCount);
    }

    /**
     * A non-null RecordResult from startRecord means the start failed. Its message and code go to
     * the page and to a recordError event.
     */
    private void startRecord(ResponseCallback callback) {
        RecordResult recordResult = mVoiceRecorder.startRecord();
        // null means recording started. A non-null result carries the error.
        if (recordResult != null) {
            callback.failure(new BridgeError(MODULE_NAME_AUDIO, recordResult.getErrorMessage(),
                    recordResult.getErrorCode()));
            EventReporter.reportEvent("recordError", recordResult.getErrorMessage() + " : " + recordResult.getErrorCode());
            return;
        }
        // This listener handles a recording that ends on its own. Its upload result goes to
        // mAudioRecordTimeoutCallback, and stopRecord replaces the listener when the page stops
        // manually.
        mVoiceRecorder.setOnStatusChangeListener(new RecordStatusListener() {
            @Override
            public void onRecordStatusChange(Status status) {
                if (status == Status.kRecordSucc) {
                    uploadAudio(mAudioRecordTimeoutCallback);
                }
            }
        });
        // startRecord answers {} right away. The audio url arrives later through another callback.
        callback.success(new JsonMap());
    }

    private void registerAudioRecordHandlers(final int permissionId) {
        registerAudioRecordHandlers(-1, permissionId);
    }

    /**
     * Registers the audio and localAudio handlers. method is not read here. permissionId is the
     * string resource shown as the message when microphone permission is denied.
     */
    private void registerAudioRecordHandlers(final int method, final int permissionId) {
        registerHandler(MODULE_NAME_AUDIO, "registerRecordTimeout", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                mAudioRecordTimeoutCallback = callback;
                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "startRecord", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                // Saved before the activity and permission checks, so even a call that fails those
                // checks changes the values the next upload will use.
                mAudioRecordBussType = param.getString(STR_BUSS_TYPE);
                mOptionalParam = param.getString(STR_BUSS_PARMA);
                boolean grantAudioPermission = PermissionHelper.instance().checkMicPhonePermission(ContextHolder2.getContext());
                final Activity activity = getActivity(navigationCallback);
                // Without an activity the call returns true and never answers.
                if (activity == null) {
                    return true;
                }
                // Without microphone permission, recording starts only after the user grants it. A
                // denial answers with code 5.
                if (!grantAudioPermission) {
                    EventReporter.reportEvent("recordError", "no_mic_permission");
                    PermissionHelper.instance().requestMicPhonePermission(activity, new PermissionHelper.PermissionGrantCallback() {
                        @Override
                        public void permissionRequestResult(boolean isSuccess) {
                            if (isSuccess) {
                                startRecord(callback);
                            } else {
                                callback.failure(new BridgeError(MODULE_NAME_AUDIO, activity.getString(permissionId),
                                        5));
                            }
                        }
                    });
                    return true;
                }
                startRecord(callback);
                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "stopRecord", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                // The listener is replaced before stopping, so the finished recording is uploaded
                // and its result answers this stop call, not the timeout callback.
                mVoiceRecorder.setOnStatusChangeListener(new RecordStatusListener() {
                    @Override
                    public void onRecordStatusChange(Status status) {
                        if (status == Status.kRecordSucc) {
                            uploadAudio(callback);
                        }
                    }
                });
                // stopRecord answers only on error. A successful stop answers later with the
                // upload result, or with failure code 6 if the upload fails.
                RecordResult recordResult = mVoiceRecorder.stopRecord();
                if (recordResult != null) {
                    callback.failure(new BridgeError(MODULE_NAME_AUDIO, recordResult.getErrorMessage(),
                            recordResult.getErrorCode()));
                }

                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "stop_record_bgm", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String bgmName = param.getString("bgm");
                if (bgmName != null) {
                    String filePath = mVoiceRecorder.getRecordAudioPath();
                }

                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "cancelRecord", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                mVoiceRecorder.cancel();
                callback.success(null);
                return true;
            }
        });
        // checkPermission answers success when the microphone permission is held. Otherwise, when
        // prompt is true it asks the user first, and when prompt is false it shows a toast and
        // answers failure code 5 right away.
        registerHandler(MODULE_NAME_AUDIO, "checkPermission", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                final Activity activity = getActivity(navigationCallback);
                if (activity == null) {
                    EventReporter.reportEvent("recordError", "no_mic_permission_actnull");
                    return false;
                }
                boolean prompt = param.getBool(STR_PROMPT);
                boolean grantAudioPermission = PermissionHelper.instance().checkMicPhonePermission(activity);
                if (grantAudioPermission) {
                    callback.success(null);
                } else {
                    EventReporter.reportEvent("recordError", "no_mic_permission_" + prompt);
                    // With prompt true, a denial also shows the toast before answering with code
                    // 5.
                    if (prompt) {
                        PermissionHelper.instance().requestMicPhonePermission(activity, new PermissionHelper.PermissionGrantCallback() {
                            @Override
                            public void permissionRequestResult(boolean isSuccess) {
                                if (isSuccess) {
                                    callback.success(null);
                                } else {
                                    ToastUtil.showLENGTH_LONG(ResStrings.permission_grant_audio_prompt);
                                    callback.failure(new BridgeError(MODULE_NAME_AUDIO, activity.getString(permissionId),
                                            5));
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLENGTH_LONG(ResStrings.permission_grant_audio_prompt);
                        callback.failure(new BridgeError(MODULE_NAME_AUDIO, activity.getString(permissionId),
                                5));
                    }
                }
                return true;
            }
        });
        // Plays url on the single shared VoicePlayer and answers once, when playback ends or
        // fails, through AudioPlayCallback. loop is applied after play starts.
        registerHandler(MODULE_NAME_AUDIO, "start", new BridgeHandler() {
            @Override
            public boolean handle(final JsonMap param, final ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                // Replacing the field cuts off any earlier start's callback, because the listeners
                // read this field when an event arrives.
                mAudioPlayCallback = new AudioPlayCallback(callback);

                // The listener is registered per url before the activity check. A start that fails
                // the check still leaves this listener registered.
                VoicePlayer.instance().registerOnStatusChangedListener(url, new VoiceStatusListener() {
                    @Override
                    public void onStatusChanged(VoicePlayerStatus status) {
                        if (mAudioPlayCallback != null) {
                            mAudioPlayCallback.setStatus(status);
                        }
                    }
                });

                Activity activity = getActivity(navigationCallback);
                // Returning false here makes the page get unsupport, while the AudioPlayCallback
                // stays stored.
                if (activity == null) {
                    return false;
                }
                VoicePlayer.instance().play(activity, url);
                // loop defaults to false, so the loop state left by a previous start is reset on
                // every start.
                boolean loop = param.getBool("loop", false);
                VoicePlayer.instance().setLoop(loop);
                return true;
            }
        });
        // pause stops the shared player only when url matches its tag and it is playing. It also
        // pauses the independent player under playId, which defaults to url. One call can pause
        // both. No response is sent.
        registerHandler(MODULE_NAME_AUDIO, "pause", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                String playId = param.getString("playId", url);
                if (TextUtils.isEmpty(playId)) {
                    playId = url;
                }

                // Both checks guard against pausing a shared player that is playing a different
                // url, or is already paused or idle.
                if (!TextUtils.isEmpty(url) && url.equals(VoicePlayer.instance().getTag()) && VoicePlayer.instance().status() == VoicePlayerStatus.kPlaying) {
                    VoicePlayer.instance().pause();
                }
                // This lookup uses the playId rule, while the shared player check uses url alone.
                WebVoicePlayer dependentVoicePlayer = mDependentVoicePlayerMap.get(playId);
                if (dependentVoicePlayer != null
                        && dependentVoicePlayer.status() == VoicePlayerStatus.kPlaying) {
                    dependentVoicePlayer.pause();
                }
                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "resume", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                String playId = param.getString("playId", url);
                if (TextUtils.isEmpty(playId)) {
                    playId = url;
                }

                if (!TextUtils.isEmpty(url) && url.equals(VoicePlayer.instance().getTag()) && VoicePlayer.instance().status() == VoicePlayerStatus.kPause) {
                    VoicePlayer.instance().start();
                }

                WebVoicePlayer dependentVoicePlayer = mDependentVoicePlayerMap.get(playId);
                if (dependentVoicePlayer != null
                        && dependentVoicePlayer.status() == VoicePlayerStatus.kPause) {
                    dependentVoicePlayer.start();
                }
                return true;
            }
        });
        // Force-stops only the shared player. Independent players keep playing, and audio.stopAll
        // stops those.
        registerHandler(MODULE_NAME_AUDIO, "stop", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                VoicePlayer.instance().forceStop();
                return true;
            }
        });
        // startv2 and localAudio.playEffect behave the same: both go through playIndependent with
        // loopCount defaulting to 0.
        registerHandler(MODULE_NAME_AUDIO, "startv2", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                int loopCount = param.getInt("loopCount", 0);
                String playId = param.getString("playId", url);
                playIndependent(url, playId, loopCount, callback);
                return true;
            }
        });
        registerHandler(MODULE_NAME_LOCAL_AUDIO, "playEffect", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                int loopCount = param.getInt("loopCount", 0);
                String playId = param.getString("playId", url);
                playIndependent(url, playId, loopCount, callback);
                return true;
            }
        });
        // Stops and drops the independent player under playId, or under url when no playId is
        // given. It sends no response of its own.
        registerHandler(MODULE_NAME_AUDIO, "stopv2", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String url = param.getString(STR_URL, "");
                int loopCount = param.getInt("loopCount", 0);

                String playId = param.getString("playId", url);
                if (TextUtils.isEmpty(playId)) {
                    playId = url;
                }
                WebVoicePlayer dependentVoicePlayer = mDependentVoicePlayerMap.get(playId);
                if (dependentVoicePlayer != null) {
                    dependentVoicePlayer.stop();
                    mDependentVoicePlayerMap.remove(playId);
                }
                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "stopAll", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                stopAll();
                return true;
            }
        });
        // muted is 1 when the music stream volume is 0 or less, and 2 otherwise. realVolume is the
        // raw stream volume.
        registerHandler(MODULE_NAME_AUDIO, "appMuted", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                JsonMap res = new JsonMap();
                int maxVolume = SoundPlayer.getSteamMusicVolume(getActivity(navigationCallback));
                // A volume of 0 gives muted 1, and a volume of 5 gives muted 2 with realVolume 5.
                res.set("muted", maxVolume <= 0 ? 1 : 2);
                res.set("realVolume", maxVolume);
                callback.success(res);
                return true;
            }
        });
        registerHandler(MODULE_NAME_AUDIO, "appMuted2", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap jsonMap, ResponseCallback callback) {
                JsonMap res = new JsonMap();
                Activity activity = getActivity(navigationCallback);
                int maxVolume = SoundPlayer.getSteamMusicVolume(activity);
                res.set("muted", maxVolume <= 0 ? 1 : 2);
                // appMuted2 matches appMuted, except that realVolume is given as a percentage from
                // SoundPlayer.
                res.set("realVolume", SoundPlayer.getSteamMusicVolumePercent(activity));
                callback.success(res);
                return true;
            }
        });
    }

    /**
     * Registers the core module. isPalfish is passed to fillHeaderInfo for core.info.
     */
    private void registerCoreHandlers(final boolean isPalfish) {
        registerHandler(MODULE_NAME_CORE, "info", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                JSONObject info = new JSONObject();
                fillHeaderInfo(info, isPalfish);
                try {
                    // methods lists the handler keys registered at the time of the call, so the
                    // page can check whether a "module.method" exists before calling it.
                    info.put("methods", Arrays.asList(mHandlers.keySet().toArray()));
                    info.put("guest", AccountManager.instance().isGuest());
                    info.put("name", AccountManager.instance().getNickName());
                    info.put("avatar", AccountManager.instance().getAvatarUrl());
                } catch (JSONException e) {
                    throw new RuntimeException();
                }
                callback.success(JsonMap.fromJson(info));
                return true;
            }
        });
        registerHandler(MODULE_NAME_CORE, "showDebugPanel", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                boolean show = (Boolean) param.get("show");
                // The panel is created on first use in the WebView's context and kept for later
                // calls, which only change its visibility.
                if (mDebugPanel == null) {
                    WebView webView = mWebViewRef.get();
                    if (webView == null) {
                        return false;
                    }
                    mDebugPanel = DebugPanel.installFullScreen(webView.getContext());
                }
                mDebugPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                callback.success(null);
                return true;
            }
        });
        registerHandler(MODULE_NAME_CORE, STR_LOG, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String msg = (String) param.get(STR_MSG);
                // The message always goes to logcat. The page gets success only while a debug
                // panel exists, and otherwise gets unsupport.
                Log.d(TAG, msg);
                if (mDebugPanel != null) {
                    mDebugPanel.appendLog(msg);
                    callback.success(null);
                    return true;
                }
                // Without a panel the handler returns false, so the page gets an unsupport
                // response even though the log line was written.
                return false;
            }
        });

        // core.device answers the device object from the IGetDevice set by setUpLoadDeviceInfoImp,
        // with app_used_ram added. Without one it answers code -1.
        registerHandler(MODULE_NAME_CORE, STR_DEVICE, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                JsonMap res = new JsonMap();
                if (getUpLoadDeviceInfoImp() != null) {
                    try {
                        JSONObject device = getUpLoadDeviceInfoImp().getDevice();
                        if (device != null) {
                            // app_used_ram is added only when the device object is not null. A
                            // null device is still answered as {device:null}.
                            device.put("app_used_ram", MemoryUtils.getUsedMemory());
                        }
                        res.set(STR_DEVICE, device);
                        callback.success(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.failure(new BridgeError(MODULE_NAME_CORE, "native not support", -1));
                }

                return true;
            }
        });

    }

    public IGetDevice getUpLoadDeviceInfoImp() {
        return upLoadDeviceInfoImp;
    }

    private void registerAccountHandler() {
        registerAccountHandler(false);
    }

    /**
     * Registers the account module. isPalfish decides whether updatePhone answers the new token or
     * null.
     */
    private void registerAccountHandler(final boolean isPalfish) {
        registerHandler(MODULE_NAME_ACCOUNT, "updatePhone", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                // The phone change runs on the current account's task, so SessionManager's account
                // must be an AccountImpl. Success answers with data, or with null when isPalfish
                // is false, and failure answers code 2 with the task's message.
                String phone = param.getString("phone");
                String area = param.getString("area");
                String smsCode = param.getString("code");
                String password = param.getString("pw");
                ((AccountImpl) SessionManager.getAccount()).getAccountTask()
                        .modifyPhoneNumber(area, phone, password, smsCode, new ChangePhoneTask.ChangePhoneListener() {
                    @Override
                    public void OnPhoneNumberModified(boolean succ, String msg) {
                        if (succ) {
                            JsonMap data = new JsonMap();
                            data.set(STR_TOKEN, SessionManager.getAccount().getToken());
                            // The token is read after the change succeeds, so it is the one the
                            // account holds at that moment.
                            callback.success(isPalfish ? data : null);
                        } else {
                            callback.failure(new BridgeError(MODULE_NAME_ACCOUNT,
                                    msg, 2));
                        }
                    }
                });

                return true;
            }
        });

        registerHandler(MODULE_NAME_ACCOUNT, "userInfo", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // No account, or account JSON that does not parse, leaves the call unanswered.
                AccountImpl account = (AccountImpl) SessionManager.getAccount();
                if (account != null) {
                    try {
                        callback.success(JsonMap.fromJson(new JSONObject(account.getJson())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });
    }

    /**
     * social.share with prompt true hands the share to socialCallback and answers with the chosen
     * channel value, or code 1 on failure. With prompt false it only refreshes the navigation bar
     * and answers null. socialCallback must be set.
     */
    private void registerSocialHandlers() {
        registerHandler(MODULE_NAME_SOCIAL, "share", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                // Set before reading prompt, so even the refresh path passes true to
                // setupNavigationBar.
                mHasJsSetShare = true;
                boolean prompt = param.getBool(STR_PROMPT);
                if (prompt) {
                    final ShareCallback shareCallback = new ShareCallback() {
                        @Override
                        public void onShareClick(SocialConfig.SocialType socialType) {

                        }

                        @Override
                        public void onShareReturn(boolean succ, SocialConfig.SocialType socialType) {
                            if (succ) {
                                JsonMap data = new JsonMap();
                                data.set(STR_CHANNEL, socialType.value());
                                callback.success(data);

                            } else {
                                callback.failure(new BridgeError(MODULE_NAME_SOCIAL,
                                        "share failure", 1));
                            }
                        }
                    };
                    // A missing channel means kAll.
                    SocialConfig.SocialType socialType = SocialConfig.SocialType.fromValue(param.getInt(STR_CHANNEL,
                            SocialConfig.SocialType.kAll.value()));
                    socialCallback.shareWithConfig(param, shareCallback, socialType);
                } else {
                    // Since the flag was set just above, this always passes true.
                    socialCallback.setupNavigationBar(mHasJsSetShare);
                    callback.success(null);
                }

                return true;
            }
        });
    }

    /**
     * Registers the weixin module: bind, and openScanQRCode.
     */
    private void registerWeixinHandler() {
        registerHandler(STR_WEIXIN, "bind", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final ResponseCallback callback) {
                // bind answers code 2 when authorisation fails, code 3 with the binder's message
                // when binding fails, and success otherwise.
                WxBinder.instance.bindWx(new WxBinder.WxBindCallback() {
                    @Override
                    public void onAuthFail() {
                        callback.failure(new BridgeError(STR_WEIXIN,
                                "auth fail", 2));
                    }

                    @Override
                    public void onBindFail(String msg) {
                        callback.failure(new BridgeError(STR_WEIXIN,
                                msg, 3));
                    }

                    @Override
                    public void onBindSucc() {
                        callback.success(null);
                    }
                });
                return true;
            }
        });
        registerHandler(STR_WEIXIN, "openScanQRCode", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {

                toWeChatScan();
                // Returns false after launching, so the page always receives an unsupport response
                // for this call and never a success.
                return false;
            }
        });
    }

    /**
     * Launches the app in STR_PKG_WX with an extra that requests its scanner entry. When that
     * package has no launch intent, the null intent throws inside the try and a toast is shown.
     */
    private void toWeChatScan() {
        Context context = mWebViewRef.get().getContext();
        if (context == null) {
            return;
        }

        try {
            // getLaunchIntentForPackage returns null when the package is not installed, and
            // putExtra on it then throws.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(STR_PKG_WX);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLENGTH_LONG("无法跳转到微信，请检查是否安装了微信");
        }
    }

    /**
     * Registers userTrack: batchLog forwards each log entry, and baseInfo returns the schema
     * fields.
     */
    private void registerUserTrackHandler() {
        registerHandler(MODULE_NAME_USERTRACK, STR_USERTRACK_BATCHLOG, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                JSONArray jsonArray = param.json().optJSONArray(STR_USERTRACK_BATCHLOG_PRAM);
                if (jsonArray == null) {
                    callback.success(null);
                    return true;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each entry is converted to text and parsed again as an object, so an
                        // entry that is not an object fails here.
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        int module = object.optInt("logtype");
                        String content = object.optString("content");
                        EventReporter.reportBuriedForBirdge(module, content);
                        // success is sent once per entry, so N entries give N responses. When
                        // entry k fails, the page has k successes, then a failure, then an
                        // unsupport caused by the false return.
                        callback.success(null);
                    } catch (Exception e) {
                        callback.failure(new BridgeError(MODULE_NAME_USERTRACK, STR_USERTRACK_BATCHLOG
                                , 1));
                        return false;
                    }
                }
                return true;
            }
        });

        // Adds the identifier, app, device, network, location and session schemas to the page's
        // own param and returns it, so any keys the page sent come back as well.
        registerHandler(MODULE_NAME_USERTRACK, STR_USERTRACK_BASEINFO, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                // The incoming param object is changed in place.
                param.set("identifier", LogSchema.instance().getIdentifierSchema());
                param.set("app", LogSchema.instance().getAppSchema());
                param.set("device", LogSchema.instance().getDevicesSchema());
                param.set("network", LogSchema.instance().getNetWorkSchema());
                param.set("location", LogSchema.instance().getLocationSchema());
                param.set("session", LogSchema.instance().getSessionIdSchema());
                callback.success(param);
                return true;
            }
        });

    }

    private void registerAnalyzeHandler() {

        // analyze.event reports a named event with tag, and with params when they form a map.
        // Reporting errors are only logged, and the page always gets success.
        registerHandler("analyze", STR_EVENT, new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                String eventName = param.getString(STR_EVENT);
                String label = param.getString("tag");
                Object o = param.get("params");
                try {
                    // A params value that is not a map is dropped, and the report is made without
                    // it.
                    if (o != null && o instanceof Map) {
                        Map paramMap = (Map) o;
                        EventReporter.reportEvent(ContextHolder2.getContext(),
                                eventName, label, paramMap);
                    } else {
                        EventReporter.reportEvent(ContextHolder2.getContext(), eventName, label);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }

                callback.success(null);
                return true;
            }
        });
    }

    // external call by js
    private void registerPushHandler() {
        // The callback is kept per msgtype for later pushes from native code. This handler sends
        // no immediate response.
        registerHandler("push", "listen", new BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, ResponseCallback callback) {
                int msgType = param.getInt("msgtype");
                // SparseArray keys on the int, so a missing msgtype goes into the same slot as any
                // other call that reads the same default.
                mPushHandler.put(msgType, callback);
                return true;
            }
        });

    }

    /**
     * allowCall reads the field on every call, so a change applies from the next page call.
     */
    public void setAllowHost(String allowHost) {
        this.allowHost = allowHost;
    }

    public void setSocialCallback(SocialCallback socialCallback) {
        this.socialCallback = socialCallback;
    }

    public void setAchieveCallback(AchieveCallback achieveCallback) {
    }

    public void setWebViewErrorListener(WebViewErrorListener webViewErrorListener) {
    }

    public void reportWebViewError(String url, int errorCode, String msg) {
    }

    public void setJsInterceptor(JsInterceptor jsInterceptor) {
    }

    public void setPerusalCallback(PerusalCallback perusalCallback) {
    }

    public void setOnNaClickListener(OnNaClickListener onNaClickListener) {
    }

    public void setIAudioPlayerManager(IAudioPlayerManager audioPlayerManager) {
    }

    public void setPfPay(PfPayHandler pfPay) {
    }

    public void releaseAllAudio() {

    }

    /**
     * Cancels every timer started by countTime and removes its entry.
     */
    public void cancelAllTimer() {
        // Iterating a ConcurrentHashMap key set while cancelTimer removes entries is allowed and
        // does not throw ConcurrentModificationException.
        for (String url : timerMap.keySet()) {
            Timer timer = timerMap.get(url);
            if (timer == null) {
                continue;
            }
            cancelTimer(timer, url);
        }
    }

    // the timer drops itself after one minute unless endCountTime cancels it earlier
    public void countTime(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each Timer runs its own background thread. The task below cancels that timer after one
        // minute, which ends the thread, and removes the entry.
        final Timer timer = new Timer();
        timerMap.put(url, timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer.cancel may be called from inside its own task, so the timer cancels
                // itself.
                cancelTimer(timer, url);
            }
        }, 60000L);
    }

    /**
     * Cancels the timer for url and removes its entry. When the exact url is absent, it tries once
     * more with the last fragment removed.
     */
    public void endCountTime(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Timer timer = timerMap.get(url);
        if (timer == null) {
            // retry without the fragment part
            int index = url.lastIndexOf("#");
            if (index < 0) {
                return;
            }
            // Only text after the last '#' is removed, so "page#a" is looked up as "page".
            url = url.substring(0, index);
            timer = timerMap.get(url);
            if (timer == null) {
                return;
            }
        }
        cancelTimer(timer, url);
    }

    /**
     * Removing after cancel keeps the map free of dead timers. Exceptions are printed and not
     * rethrown.
     */
    private void cancelTimer(Timer timer, String url) {
        try {
            timer.cancel();
            timerMap.remove(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the session's current cate. isPalfish is passed on but not read by the three-argument
     * form.
     */
    public static void fillHeaderInfo(JSONObject header, boolean isPalfish) {
        fillHeaderInfo(header, isPalfish, SessionManager.getCate());
    }

    /**
     * Fills the request header keys shared with native requests: app version, device type and
     * subtype, device id, network type, user id, channel, time, locale, process id, zone offset,
     * token, cate, OS level, model and atype. A JSONException stops the filling partway, and that
     * partial header is kept.
     */
    public static void fillHeaderInfo(JSONObject header, boolean isPalfish, int cate) {
        try {
            header.put("h_av", getAppVersion());
            header.put("h_dt", K_DEVICE_TYPE);
            // h_dt_sub is 1 for a phone, 2 for a pad, or -1 while no context is available.
            header.put("h_dt_sub", getDeviceSubType());
            header.put("h_did", SessionManager.getAppHelper().deviceID());
            header.put("h_nt", NetworkReceiver.networkType());
            header.put("h_nst", NetworkReceiver.networkSubType());
            header.put("h_m", SessionManager.getAccount().getUserId());
            header.put("h_ch", SessionManager.getAppHelper().packageChannel());
            header.put("h_ts", System.currentTimeMillis());
            header.put("h_lc", Locale.getDefault().toLanguageTag());
            header.put("h_src", AppHelper.sAppType);
            header.put("h_p", android.os.Process.myPid());
            //时区offset
            header.put("zone", TimeUtils.timeZoneOffsetSeconds());
            header.put("token", SessionManager.getAccount().getToken());
            header.put("cate", cate);
            header.put("h_et", 1);
            header.put("h_os", Build.VERSION.SDK_INT);
            // h_model joins board, model, product and brand with commas, in that order.
            header.put("h_model", Build.BOARD + ","
                    + Build.MODEL + ","
                    + Build.PRODUCT + ","
                    + Build.BRAND);
            header.put("atype", AppHelper.getAType());
            // The interceptor runs after every key is set, so its changes win.
            if (mOnHeadInfoInterceptor != null) {
                mOnHeadInfoInterceptor.onInterceptor(header);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds {callId, error} and runs it as the response script. A null error becomes an empty
     * object, so the page always finds an error key.
     */
    private void notifyFailure(String callId, BridgeError error) {
        JsonMap data = new JsonMap();
        data.set(STR_CALL_ID, callId);
        // BridgeError.toJson supplies domain, code, msg, detail and any extInfo keys.
        data.set(STR_ERR, error != null ? error.toJson() : new JSONObject());

        // The same object name fills the first three placeholders, and the response JSON fills the
        // fourth.
        String jsCommand = String.format(JS_WINDOW_RESPONSE, BRIDGE_NAME_WEB,
                BRIDGE_NAME_WEB, BRIDGE_NAME_WEB,
                data.json().toString());
        WebView webView = mWebViewRef.get();
        if (webView != null) {
            executeJsOnWebView(webView, jsCommand);
        }

    }

    /**
     * A missing WebView counts as destroyed. Only CustomWebView can report destruction, so any
     * other WebView that is still referenced is treated as alive.
     */
    private static boolean hasDestroy(WebView webView) {
        if (webView == null) {
            return true;
        }
        // The instanceof check comes first, so the cast is never attempted on other WebView types.
        return (webView instanceof CustomWebView) && ((CustomWebView) webView).hasDestroy();
    }

    /**
     * Runs js on the WebView's thread. On the main thread it runs at once. From another thread it
     * is posted to the view and the destroyed check is repeated when it runs, because the view may
     * have been destroyed in between. An IllegalStateException from evaluateJavascript falls back
     * to loading the script as a javascript: url.
     */
    public static void executeJsOnWebView(final WebView webView, final String js) {
        if (hasDestroy(webView)) {
            return;
        }
        // evaluateJavascript must be called on the UI thread, which is why the thread check
        // decides between running now and posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                webView.evaluateJavascript(js, null);
            } catch (IllegalStateException e) {
                // fall back to loading the script as a javascript: url
                webView.loadUrl(STR_JAVASCRPIT + js);
            }
        } else {
            // View.post runs the task on the view's UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The WebView may be destroyed between the post and this run, so the check is
                    // repeated here.
                    if (hasDestroy(webView)) {
                        return;
                    }
                    try {
                        webView.evaluateJavascript(js, null);
                    } catch (IllegalStateException e) {
                        // fall back to loading the script as a javascript: url
                        webView.loadUrl(STR_JAVASCRPIT + js);
                    }
                }
            });
        }

    }

    /**
     * Instance form. It does nothing once the WebView has been collected.
     */
    public void executeJsOnWebView(String js) {
        WebView webView = mWebViewRef == null ? null : mWebViewRef.get();
        if (webView != null) {
            executeJsOnWebView(webView, js);
        }
    }

    /**
     * Builds {callId, data} and runs it as the response script. When data is null the key is left
     * out, so the page sees only {"callId":"7"}.
     */
    private void notifySuccess(String callId, JsonMap data) {
        JsonMap resp = new JsonMap();
        resp.set(STR_CALL_ID, callId);
        // An empty JsonMap still sends data as {}. Only null removes the key.
        if (data != null) {
            resp.set(STR_DATA, data);
        }

        String jsCommand = String.format(JS_WINDOW_RESPONSE, BRIDGE_NAME_WEB,
                BRIDGE_NAME_WEB, BRIDGE_NAME_WEB,
                resp.json().toString());
        WebView webView = mWebViewRef.get();
        if (webView != null) {
            executeJsOnWebView(webView, jsCommand);
        }
    }

    /**
     * Reduced handler set for the isPalfish variant: core, account and log get isPalfish true,
     * navigator leaves out its orientation, full-screen and close-button handlers, and the
     * achievement, business and perusal handlers are not registered.
     */
    public void registerHandlers(int permissionId) {
        registerCommonHandlers();
        registerCoreHandlers(true);
        registerNavigationHandlers(true);
        registerAudioRecordHandlers(permissionId);
        registerAccountHandler(true);
        registerLogHander(true);
        registerSchemaHandler();
        registerDownLoadHandler();
    }

    /**
     * Caches the version name on first use. If the lookup returns null, the next call tries again.
     */
    public static String getAppVersion() {
        if (sAppVersion == null) {
            sAppVersion = CommonUtils2.getAppVersionName(ContextHolder2.getContext());
        }
        return sAppVersion;
    }

    /**
     * Caches 1 or 2 after the first successful check. With no context it returns -1 without
     * caching, so a later call can still find the real value.
     */
    private static int getDeviceSubType() {
        if (kDeviceSubType != -1) {
            return kDeviceSubType;
        }
        Context context = ContextHolder2.getContext();
        if (context == null) {
            // Returning -1 without storing it lets the next call try again once a context exists.
            return -1;
        }

        kDeviceSubType = DeviceUtils.isPad(context) ? 2 : 1;
        return kDeviceSubType;
    }

    public void setNavigationCallback(NavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    public void setNavigationCustomCallback(NavigationCustomCallback navigationCustomCallback) {
        this.navigationCustomCallback = navigationCustomCallback;
    }

    public void setUpLoadDeviceInfoImp(IGetDevice upLoadDeviceInfoImp) {
        this.upLoadDeviceInfoImp = upLoadDeviceInfoImp;
    }

    public void setPay(PayHandler pay) {
        this.mPay = pay;
    }

    /**
     * Installed here means the package has a launch intent. The same test is used for
     * STR_PKG_SINA.
     */
    public static boolean isWeiXinAvailable(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(STR_PKG_WX) != null;
    }

    public static boolean isSinaInstall(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(STR_PKG_SINA) != null;
    }

    /**
     * Launches a fixed launcher activity inside STR_PKG_WX. Returns false if the package is
     * missing or startActivity throws.
     */
    public static boolean openWX(Context context) {
        if (!isWeiXinAvailable(context)) {
            return false;
        }

        Intent intent = new Intent();
        // An explicit component, so the intent goes to exactly that activity instead of going
        // through resolution.
        ComponentName cmp = new ComponentName(STR_PKG_WX, "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike openWX there is no install check first. A missing package shows up as an exception
     * from startActivity and returns false.
     */
    public static boolean openSina(Context context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setVideoCast(VideoCast videoCast) {
    }

    public void setAudioUploaderSuccessListener(AudioUploaderSuccessListener audioUploaderSuccessListener) {
        this.audioUploaderSuccessListener = audioUploaderSuccessListener;
    }

    /**
     * Uploads the last recording and answers callback with its url and timings. A null callback,
     * for example when no registerRecordTimeout call has been made, skips the upload entirely.
     * When audioUploaderSuccessListener is set it handles the success in full, and this method
     * neither answers nor deletes the file.
     */
    private void uploadAudio(final ResponseCallback callback) {
        if (callback == null) {
            return;
        }

        final String recordFile = mVoiceRecorder.getRecordAudioPath();
        // Duration is rounded up to whole seconds, so 2.1 s is sent and reported as 3.
        final double durationSecs = mVoiceRecorder.getDurationSecs();
        final long uploadStartTime = System.currentTimeMillis();

        // The recording path and rounded duration go into a VoiceMessageContent JSON string, which
        // uploadChatVoice parses to find the file.
        uploadChatVoice(mOptionalParam, mAudioRecordBussType,
                new VoiceMessageContent(recordFile, (int) Math.ceil(durationSecs)).toJson().toString(),
                new AudioUploadListener() {
                    @Override
                    public void onAudioUploadSuccess(String result) {
                        long lastUploadStartTime = 0;
                        // the upload start time is appended after "@-@"
                        if (result.contains("@-@")) {
                            try {
                                // The text after the first "@-@" is read as the upload start
                                // millis, and the part before the last "@-@" is kept as the
                                // result. "{...}@-@12345" gives start 12345 and result "{...}". If
                                // parsing fails, the suffix is still removed and the local start
                                // time is used.
                                String startTimeText = result.substring(result.indexOf("@-@") + 3, result.length());
                                lastUploadStartTime = Long.parseLong(startTimeText);
                                result = result.substring(0, result.lastIndexOf("@-@"));
                            } catch (Exception e) {
                                result = result.substring(0, result.lastIndexOf("@-@"));
                            }
                        }

                        // The time stamped by uploadChatVoice is preferred. The local time from
                        // before the call is used only when no suffix could be read.
                        long startTime = lastUploadStartTime != 0 ? lastUploadStartTime : uploadStartTime;

                        long uploadEndTime = System.currentTimeMillis();
                        // The listener receives the callback and recorder and must answer the page
                        // itself. Returning here leaves the recording file in place.
                        if (audioUploaderSuccessListener != null) {
                            audioUploaderSuccessListener.invoke(callback, mVoiceRecorder, result, startTime, uploadEndTime);
                            return;
                        }

                        // The local file is deleted only after a successful upload. On failure it
                        // is kept.
                        new File(recordFile).delete();

                        VoiceMessageContent content = new VoiceMessageContent().parse(result);

                        JsonMap jsonMap = new JsonMap();
                        jsonMap.set("url", content.url());
                        jsonMap.set("duration", (int) Math.ceil(durationSecs));
                        if (lastUploadStartTime != 0) {
                            jsonMap.set("uploadStartTime", lastUploadStartTime);
                        } else {
                            jsonMap.set("uploadStartTime", uploadStartTime);
                        }
                        jsonMap.set("uploadCompleteTime", uploadEndTime);
                        callback.success(jsonMap);
                    }

                    @Override
                    public void onAudioUploadFailed(String msg) {
                        // The failure message is the localized upload-failed text followed by the
                        // raw error. Without a context it starts with "net error". The code is 6.
                        String errMsg = "net error";
                        Context context = ContextHolder2.getContext();
                        if (context != null) {
                            errMsg = context.getString(ResStrings.palfish_lib_upload_audio_fail_net_error);
                        }

                        errMsg += msg;
                        callback.failure(new BridgeError("audio", errMsg, 6));
                        TkLog.d("WebAudio", errMsg);
                    }
                });
    }

    /**
     * Uploads the recording named in content as an amr file part called data, with bussType, or a
     * fixed default when empty, plus bussparam when given. On success the listener receives the
     * merged message JSON with "@-@<start millis>" appended. The returned task is already running.
     */
    public static HttpTask uploadChatVoice(String optionalParam,
                                           String bussType, final String content,
                                           final AudioUploadListener onAudioUploaded) {
        ArrayList<HttpEngine.UploadFile> files = new ArrayList<>();
        final VoiceMessageContent voiceMessage = new VoiceMessageContent().parse(content);

        // voiceMessage.src() must name a file on disk, so content must come from a
        // VoiceMessageContent that holds the local path.
        files.add(new HttpEngine.UploadFile(new File(voiceMessage.src()),
                "data", "audio/amr"));

        final JSONObject params = new JSONObject();
        try {
            // An empty bussType falls back to a fixed default value, so the upload is never sent
            // without a type.
            params.put(STR_BUSS_TYPE,
                    TextUtils.isEmpty(bussType) ? "palfish_im_audio" : bussType);
            if (!TextUtils.isEmpty(optionalParam)) {
                params.put(STR_BUSS_PARMA, optionalParam);
            }
        } catch (JSONException e) {

        }
        // The time is taken when the request is built and carried through the listener as a
        // suffix, so uploadAudio can report when the upload started.
        final String uploadStartTime = "@-@" + System.currentTimeMillis();

        // On failure the listener receives errMsg. When onAudioUploaded is null, the result is
        // discarded.
        return upload("/upload/onceaudio", files, params, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {

                    if (onAudioUploaded != null) {
                        VoiceMessageContent message = new VoiceMessageContent()
                                .parse(content, task.m_result._data.toString());
                        onAudioUploaded.onAudioUploadSuccess(message.toJson().toString()
                                + uploadStartTime);
                    }
                } else {
                    if (onAudioUploaded != null) {
                        onAudioUploaded.onAudioUploadFailed(task.m_result.errMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds the request and executes it at once. The caller gets the task only to track or cancel
     * it.
     */
    public static HttpTask upload(String api, Collection<HttpEngine.UploadFile> files,
                                  JSONObject params, HttpTask.TaskListener listener) {
        HttpTask task = new BaseRequest(api, null, files, params, listener);
        task.execute();
        return task;
    }

    /**
     * Builds a file name from the url path: the first 10 hex characters of the path's MD5, then
     * "_" and each path segment with slashes replaced. For "/a/b.png" it is <10 hex>_a_b.png. The
     * query and fragment are ignored, so urls that differ only in those share a key.
     */
    private String getCacheKeyForUrl(String url) {
        final Uri uri = Uri.parse(url);
        if (uri != null) {
            final List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() != 0) {
                final String path = uri.getPath();
                final StringBuilder builder = new StringBuilder();
                // The MD5 of the full path keeps keys distinct when two different paths sanitise
                // to the same segment text.
                String md5 = PasswordEncoder.toMD5Hex(path);
                //取md5前10位
                final int maxPrefixLength = 10;
                // Math.min guards against a hex string shorter than 10 characters.
                builder.append(md5.substring(0, Math.min(maxPrefixLength, md5.length())));
                final int size = pathSegments.size();
                for (int i = 0; i < size; i++) {
                    builder.append('_');
                    builder.append(toFileName(pathSegments.get(i)));
                }
                return builder.toString();
            }
        }
        // A url without path segments is used whole, with slashes replaced, so it contains no
        // directory separators.
        return toFileName(url);
    }

    /**
     * Replaces both slash kinds with '_' so a name cannot escape the target directory. null is
     * returned as null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Path under the public Pictures directory inside a fixed subfolder, joined with the platform
     * separator.
     */
    private String getCacheFilePath(String fileName) {
        String picturesDir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        String separator = File.separator;
        return picturesDir + separator + "Banyu" + separator + fileName;
    }

    /**
     * Matches by substring of the absolute path, so a fileName of "a.jpg" also matches "xa.jpg".
     */
    private boolean isFileExist(String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "Banyu");
        File[] files = dir.listFiles();
        if (files != null && dir.length() != 0L) {
            for (File file : files) {
                // indexOf over the whole path, so a match in the folder part also counts.
                if (file.getAbsolutePath().indexOf(fileName) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits a query string into decoded pairs in their original order. A key without '=' gets the
     * value "1", so "a=1&b" gives {a:"1", b:"1"}. A repeated key keeps its first position and
     * takes its last value. An empty string gives {"":"1"}.
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();

        if (query == null) {
            return query_pairs;
        }
        // No limit on split, so trailing empty pairs such as "a=1&" are dropped by String.split.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Only the first '=' separates key and value, so "k=a=b" gives k mapped to "a=b".
            if (idx >= 0) {
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), STR_UTF_8),
                        URLDecoder.decode(pair.substring(idx + 1), STR_UTF_8));
            } else {
                // A bare key counts as a flag set to "1".
                query_pairs.put(URLDecoder.decode(pair, STR_UTF_8),
                        "1");
            }
        }
        return query_pairs;
    }

    /**
     * Callbacks from uploadChatVoice. A success result carries the message JSON followed by "@-@"
     * and the upload start millis.
     */
    public interface AudioUploadListener {
        public void onAudioUploadFailed(String msg);

        public void onAudioUploadSuccess(String result);
    }

    public interface AchieveCallback {

    }

    /**
     * Implemented by the host screen. getActivity expects the implementer to be an Activity or a
     * View.
     */
    public interface NavigationCallback {
        void back();

        void orientationSetting(String value);

        void setCloseButtonVisibility(int visibility);

        void setFullScreen(int fullScreen);
    }

    public interface NavigationCustomCallback {
        void setCustomRightBarButtons(List<String> imgs, ResponseCallback callback);
    }

    public interface PerusalCallback {

    }

    public interface OnNaClickListener {

    }

    public interface VoiceStatusListener {
        void onStatusChanged(VoicePlayerStatus status);
    }

    public interface VideoCast {

    }

    public interface WebViewErrorListener {

    }

    /**
     * Finds the activity through navigationCallback only when the callback is itself an Activity
     * or a View inside one. Any other implementation gives null, and the handlers that need an
     * activity then fail.
     */
    private Activity getActivity(NavigationCallback callback) {
        if (callback == null) {
            return null;
        }
        if (callback instanceof Activity) {
            return (Activity) callback;
        } else if (callback instanceof View) {
            return ViewUtils.getActivityFromView((View) callback);
        }
        return null;
    }

    public interface NavigationBarSetter {
        void setupNavigationBar(boolean share);
    }

    public interface SocialCallback {
        void setupNavigationBar(boolean hasJsSetShare);

        void shareWithConfig(JsonMap param, ShareCallback callback, SocialConfig.SocialType socialType);
    }

    public interface OnShareReturnListener {
        void onShareClick(SocialConfig.SocialType socialType);

        void onShareReturn(boolean succ, SocialConfig.SocialType socialType);
    }

    public interface ShareCallback extends OnShareReturnListener {
    }

    public interface PfPayHandler {
        void pay(PayParams payParams);

        void setPayListener(PayListener payListener);
    }

    public interface PayHandler {
        void pay(int payMethod, int channle, int payType, int amount,
                 String payContext, String payExt);

        void setPayListener(PayListener payListener);
    }

    public interface PayListener {
        void onPayFail(boolean isNetErr, String msg);

        void onPaySucc(String orderIdStr);
    }

    public interface HttpHandlerListener {

    }

    /**
     * true means the handler took the call. false makes JsBridgeInterface send an unsupport
     * failure for the same callId.
     */
    public interface BridgeHandler {
        boolean handle(JsonMap param, ResponseCallback callback);
    }

    public interface RecordStatusListener {
        void onRecordStatusChange(Status status);
    }

    /**
     * Recording states. kRecordSucc is the one the listeners react to, by uploading the recording.
     */
    public enum Status {
        kIdle, kRecording, kRecordSucc, kError;
    }

    /**
     * The recorder the owner assigns to mVoiceRecorder. The bridge only calls it and never creates
     * it.
     */
    public interface VoiceRecorder {
        void cancel();

        void enableMaxRecordMills(boolean enabled);

        double getDurationSecs();

        String getRecordAudioPath();

        String recordFilePath();

        void setMaxRecordMills(int mills);

        void setOnStatusChangeListener(RecordStatusListener onStatusChangeListener);

        /**
         * As used by the bridge, null means success and a non-null result carries the error
         * message and code. stopRecord follows the same rule.
         */
        RecordResult startRecord();

        RecordResult stopRecord();
    }

    /**
     * Every handler answers through this. Each call is turned into a separate response script for
     * the same callId.
     */
    public interface ResponseCallback {
        void failure(BridgeError error);

        void success(JsonMap result);

        void unsupport(String error);
    }

    public interface JsInterceptor {
    }

    public static boolean isAssetHtml(String htmlFilePath) {
        return !TextUtils.isEmpty(htmlFilePath) && htmlFilePath.startsWith(SCHEMA_FILE);
    }

    /**
     * Removes a data-URL prefix for jpeg, png or jpg before decoding, using the first prefix that
     * matches. Any other prefix is left in place, which makes the text invalid Base64.
     */
    public static Bitmap decoredBitmapFromBase64String(String base64) {
        if (base64.startsWith(STR_JPEG_BASE_64)) {
            base64 = base64.replaceAll(STR_JPEG_BASE_64, "");
        } else if (base64.startsWith(STR_PNG_BASE_64)) {
            base64 = base64.replaceAll(STR_PNG_BASE_64, "");
        } else if (base64.startsWith(STR_JPG_BASE_64)) {
            base64 = base64.replaceAll(STR_JPG_BASE_64, "");
        }
        // Android's Base64.decode throws IllegalArgumentException on bad input, and BitmapFactory
        // returns null for bytes it cannot decode.
        byte[] bitmapByte = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        return bitmap;
    }


    /**
     * Adds a file to the media store as an image or a video depending on mimeType, asks the media
     * scanner to scan it, and answers success. Any other type, or any exception, answers
     * failure(null).
     */
    public static void savePicAndVideo(final Context context, final File file, final ResponseCallback callback, final String mimeType) {
        try {
            ContentResolver localContentResolver = context.getContentResolver();
            ContentValues localContentValues = getVideoContentValues(context, file, System.currentTimeMillis(), mimeType);
            // The choice uses contains, so "image/png" goes to the images table and "video/mp4" to
            // the videos table.
            if (mimeType.contains("image")) {
                Uri img = localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
            } else if (mimeType.contains("video")) {
                Uri vid = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            } else {
                callback.failure(null);
                return;
            }
            MediaScannerConnection scannerConnection = new MediaScannerConnection(context, null);
            scannerConnection.connect();
            if (scannerConnection.isConnected()) {
                scannerConnection.scanFile(file.getAbsolutePath(), mimeType);
            }
            callback.success(null);
        } catch (Exception e) {
            callback.failure(null);
        }

    }

    /**
     * Builds the media store row. The Video column names are shared with images through the common
     * media columns, so the same values serve both tables. paramLong is written unchanged to the
     * three date columns, and DATA holds the absolute path.
     */
    public static ContentValues getVideoContentValues(Context context, File paramFile, long paramLong, String mimeType) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        return localContentValues;
    }

    /**
     * Static, so the interceptor applies to every bridge and to every fillHeaderInfo call.
     */
    public static void setOnHeadInfoInterceptor(WebInterceptor webInterceptor) {
        mOnHeadInfoInterceptor = webInterceptor;

    }

    /**
     * Shows msg in a dialog whose confirm button opens the app's permission settings. Failures to
     * open settings are ignored.
     */
    public static void showPromptGrantDlg(final Activity activity, String msg) {
        SDAlertDlg dlg = SDAlertDlg.showDlg(msg,
                activity, new SDAlertDlg.AlertDlgListener() {
                    @Override
                    public void onAlertDlgClicked(boolean isConfirmClicked) {
                        if (isConfirmClicked) {
                            try {
                                DeviceUtils.startPermissionSettings(activity);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
        // The cancel button is hidden, so the user can only confirm or dismiss the dialog by other
        // means.
        if (dlg != null) {
            dlg.setCancelButtonVisible(false).setConfirmTip(activity.getString
                    (ResStrings.permission_grant_confirm))
                    .setCancelTipTextColor(ResColors.main_green);
        }
    }
}
