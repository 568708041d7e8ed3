/*
 * Hosts web pages inside an Android WebView and connects them to native features such as sharing,
 * payment, voice recording, file upload, photo capture and image saving, most of which are reached
 * through a WebBridge. The constructors build the bridge first, then install the chrome client,
 * the page client, the download listener and a JavaScript interface that the page-finished hook
 * calls to report the page's share configuration. The host passes in listeners and plugins that
 * receive progress, title, error, navigation and back events. Per-page bridge callbacks are
 * cleared on every page start, stopped on navigation and paused or resumed with the host.
 * Application-wide component and activity lifecycle callbacks are registered while the view is
 * attached, so foreground and background changes can be forwarded to the page.
 */
package cn.cydevex.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import app.res.ResStrings;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.ui.widget.SelectSheet;
import cn.cydevex.ui.widget.XCEditSheet;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.web.CustomWebView;
import cn.cydevex.web.MediaScanner;
import cn.cydevex.web.UrlParamUtils;
import cn.cydevex.web.WebBridge;
import cn.cydevex.web.WebViewStatistics;
import cn.cydevex.webimage.ImageLoader;

import com.obvalia.data.EventReporter;
import com.obvalia.data.SocialConfig;
import com.obvalia.log.ErrorReport;
import com.obvalia.log.JsonMap;
import com.obvalia.log.TkLog;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.IGetDevice;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.permission.ImageVideoSaveTips;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.cydevex.util.app.AppInstanceHelper;

import functions.UpdateCallback;
import callback.ValueCallback2;

/**
 * Acts as its own long-click listener and as the WebBridge navigation callbacks, forwarding to
 * whatever the host set. Attaching the view registers it for application-wide memory and activity
 * lifecycle events, and detaching it unregisters them.
 */
public class BaseWebView extends CustomWebView implements View.OnLongClickListener, WebBridge.NavigationCustomCallback, WebBridge.NavigationCallback, ComponentCallbacks2, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "webview";
    private static final String TYPE = "type";

    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PIC = 2;
    /**
     * Same value as REQUEST_CODE_CHOOSE_FILE (10000), so the single-Uri and Uri-array choosers use
     * one request code. Whoever handles the activity result can tell them apart only by which
     * upload callback is still pending.
     */
    public static final int FILECHOOSER_RESULTCODE = cn.cydevex.webview.BaseWebView.REQUEST_CODE_CHOOSE_FILE;
    private static final int REQUEST_CODE_CHOOSE_FILE = 10000;//文件选择
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;//拍照照片
    public static final int REQUEST_CODE_SELECT_VIDEO = 1002;//选择视频

    private static final String TAG_TEST_MEMORY = "cccc";

    private static final String KEY_A = "a";
    private static final String KEY_B = "b";
    private static final String KEY_PROMPT = "prompt";
    private static final String K_PALFISH_SET_FULL_SCREEN = "set_fullscreen";
    private static final String ON_RECEIVED_ERROR = "onReceivedError";

    private PageFinishedListener onPageFinishedListener;
    /**
     * When set, it is invoked with null and the result is cast to Bitmap to give the poster shown
     * before a video plays. When null, the platform default is used.
     */
    public ValueCallback2 getDefaultVideoPoster;
    /**
     * Invoked first with the WebView, the Uri-array callback and the chooser params, and its
     * result is cast to Boolean. True means the delegate took over the upload, and the built-in
     * camera and chooser flow is skipped.
     */
    public UpdateCallback onShowFileChooserDelegate;
    /**
     * Invoked with the URL at the start of every page load, before the previous page's bridge
     * callbacks are cleared.
     */
    public ValueCallback2 onpageStartListener;

    /**
     * Set from the hit-test extra on each image long press and read later when the image loader is
     * asked for the bitmap to save, so only the most recent long press is saved.
     */
    private String saveImgUrl = "";
    private boolean supportLongClick = true;
    private PermissionListener mOnPermissionListener;
    private WebBridge mBridge;
    private ErrorListener mOnErrorListener;
    private WebBridge.HttpHandlerListener mWebInterceptor;
    private UiListener mOnUiListener;
    private WebBridge.NavigationCallback mNavigationCallback;
    private WebBridge.NavigationCustomCallback mNavigationCustomCallback;
    private IGetDevice upLoadDeviceInfoImp;
    /**
     * Set when the whole app UI is hidden (onTrimMemory) and cleared on any activity resume. It
     * decides which type value the foreground and background callbacks report.
     */
    private boolean mIsInBackground;
    private WebChromeClient mWebChromeClient;
    /**
     * Set to null by responseRelease, so a null value also tells canResponseBack that this view
     * has been released.
     */
    private WebViewPlugin mIWebViewHelper;
    /**
     * Page loaded by reset() and compared against in onPageFinished to spot blank-page loads.
     */
    private String mBlankUrl = "about:blank";// 初始url
    /**
     * URL of the last finished page. It starts as a placeholder text so the first blank-page
     * record still has a value for the preceding URL.
     */
    private String mPreUrl = " first url";// 上一个url
    /**
     * True only between reset() and the next onPageFinished, so a blank page loaded on purpose is
     * not recorded as an unexpected one.
     */
    private boolean isReset;

    /**
     * A null handler is ignored. Otherwise the bridge first gets the two prompt resource strings,
     * then the handler; the other overload does the same for the second handler type.
     */
    public void registerPayHandler(WebBridge.PayHandler payHandler) {
        if(payHandler == null){
            return;
        }
        mBridge.registerHandlers(ResStrings.permission_grant_audio_prompt, ResStrings.permission_require);
        mBridge.setPay(payHandler);
    }

    public void registerPayHandler(WebBridge.PfPayHandler pfPayHandler) {
        if(pfPayHandler == null){
            return;
        }
        mBridge.registerHandlers(ResStrings.permission_grant_audio_prompt, ResStrings.permission_require);
        mBridge.setPfPay(pfPayHandler);
    }

    public void registerVoiceRecorder(WebBridge.VoiceRecorder voiceRecorder) {
        if(voiceRecorder == null){
            return;
        }

        // Recordings are capped at 180000 ms, which is three minutes, and the cap is switched on
        // right after the recorder is stored on the bridge.
        mBridge.mVoiceRecorder = voiceRecorder;
        mBridge.mVoiceRecorder.setMaxRecordMills(180000);
        mBridge.mVoiceRecorder.enableMaxRecordMills(true);
    }

    public void registerVideoCast(WebBridge.VideoCast videoCast) {
        if(videoCast == null){
            return;
        }

        mBridge.setVideoCast(videoCast);
    }

    public void registerErrorListener(ErrorListener l) {
        this.mOnErrorListener = l;
    }

    public void registerUiListener(UiListener l) {
        this.mOnUiListener = l;
    }

    public void registerPermissionListener(PermissionListener l) {

    }

    /**
     * Registers straight on the bridge. The bridge is built in the constructor, so this works at
     * any time after construction.
     */
    public void registerHandler(String functionName, String package_name, WebBridge.BridgeHandler handler) {
        mBridge.registerHandler(functionName, package_name, handler);
    }

    public void setOnPageFinishedListener(PageFinishedListener onPageFinishedListener) {

    }

    /**
     * Passes the plugin's allowed hosts to the bridge. With no plugin, the bridge keeps whatever
     * hosts it already had.
     */
    private void configWebBridge() {
        if (mIWebViewHelper != null) {
            mBridge.setAllowHost(mIWebViewHelper.getAllowHost());
        }
    }

    /**
     * Registering the plugin is what applies its allowed hosts to the bridge. A later change to
     * the plugin's host list needs another call to reach the bridge.
     */
    public void registerWebViewImplHelper(WebViewPlugin iWebViewHelper) {
        this.mIWebViewHelper = iWebViewHelper;
        configWebBridge();
    }

    private void configWebView(Activity activity) {
        // The bridge must exist before anything else runs, because every register method and
        // client callback below reads mBridge without a null check.
        mBridge = new WebBridge(this);
        final WebSettings webSettings = getSettings();
        String dir = PathManager.instance().fileCacheDir();
        // The cache lives under the app's file cache dir, for example "<fileCacheDir>webcache/".
        // The directory is created if missing before the common settings point the WebView at it.
        String webViewCacheDir = dir + "webcache/";

        File file = new File(webViewCacheDir);

        if (!file.exists()) {
            file.mkdirs();
        }

        WebBridge.setCommonWebSetting(webSettings, webViewCacheDir);
        initWebChromeClient();
        // Lets pages start audio and video without a tap. Mixed-content compatibility mode lets
        // some insecure subresources load on secure pages.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 给webview控件，设置监听事件
        setOnLongClickListener(this);
        // mWebChromeClient is only built in initWebChromeClient, so that call must come before
        // this line or a null client would be set.
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new PageWebViewClient());
        setDownloadListener(new DownloadStartListener());
        // Exposes JsBridge to page scripts under JS_INTERFACE_NAME. onPageFinished calls its
        // configShareData through that name.
        addJavascriptInterface(new cn.cydevex.webview.BaseWebView.JsBridge(activity, this), JS_INTERFACE_NAME);
        mBridge.setNavigationCallback(this);
        mBridge.setNavigationCustomCallback(this);
        // During construction upLoadDeviceInfoImp is still null, so this passes null.
        // setUpLoadDeviceInfoImp forwards the real implementation later.
        mBridge.setUpLoadDeviceInfoImp(upLoadDeviceInfoImp);
    }

    /**
     * Runs from every constructor, so the bridge and clients exist before any public method can be
     * called.
     */
    private void init() {
        configWebView(ViewUtils.getActivityFromView(this));
    }

    public PageFinishedListener getOnPageFinishedListener() {
        return null;
    }

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Keeps the implementation and, once the bridge exists, forwards it so both stay in sync.
     */
    public void setUpLoadDeviceInfoImp(IGetDevice upLoadDeviceInfoImp) {
        this.upLoadDeviceInfoImp = upLoadDeviceInfoImp;
        if (mBridge != null) {
            mBridge.setUpLoadDeviceInfoImp(upLoadDeviceInfoImp);
        }
    }

    /**
     * 开关，设置此WebView是否支持长按
     */
    public void disableLongClick() {
        this.supportLongClick = false;
    }

    /**
     * Called on every page start so that foreground, background and record-timeout callbacks
     * registered by the previous page never fire into the new one. It also restores back
     * navigation to allowed.
     */
    private void resetCallbacks() {
        // 清除所有回调
        mBridge.mOnBackgroundCallBack = null;
        mBridge.mOnForegroundCallBack = null;
        mBridge.mAudioRecordTimeoutCallback = null;
        mBridge.bCanGoBack = true;
    }

    /**
     * 检查当前WebView是否可以前进后退。在WebView关联了Dialog的时候，不能回退网页。因为Dialog的优先级高于WebView，而Dialog可能是用WebView实现的，
     * 所以，此时用户期望的是，按后退关闭Dialog，而不是WebView回退网页。
     *
     * @return 当前WebView是否可以前进后退
     */
    public boolean canResponseBack() {
        // responseRelease sets the plugin to null, so a released view never handles back.
        if (mIWebViewHelper == null) { // 已经被释放了。
            return false;
        }
        // Back is refused while the plugin has a dialog it can dismiss, or while the page has
        // turned it off through bCanGoBack.
        return !mIWebViewHelper.canDismissDlg() && mBridge.bCanGoBack;
    }

    /**
     * Prints only when the WebViewManager config asks for the old log. Errors go to android Log.e
     * and everything else to TkLog.d under the runtime class name.
     */
    @Deprecated
    private void log(JsonMap msg, boolean err) {
        if (msg == null) {
            return;
        }

        // 需要输出老log时才输出
        if (WebViewManager.getInstance().getWebViewConfig().needOldLog) {
            final String className = getClass().getSimpleName();
            if (err) {
                Log.e(className, msg.toString());
            } else {
                TkLog.d(className, msg.toString());
            }
        }
    }

    @Deprecated
    private void logD(JsonMap msg) {
        log(msg, false);
    }

    @Deprecated
    private void logE(JsonMap msg) {
        log(msg, true);
    }

    private static final String ERROR_CODE = "errorCode";
    private static final String DESCRIPTION = "description";

    /**
     * Packs the source, the failing URL, the code and the description into a JSON string, sets the
     * module and sends it under a fixed event name and index. Any exception is swallowed so that
     * reporting can never break the WebView callback that called it.
     */
    void reportNetError(String model, String source, String failingUrl, int errorCode, String description) {
        try {
            JSONObject custom = new JSONObject();
            custom.put("source", source);
            custom.put("failingUrl", failingUrl);
            custom.put(ERROR_CODE, errorCode);
            custom.put(DESCRIPTION, description);
            ErrorReport errorReport = new ErrorReport();
            errorReport.setModule(model);
            errorReport.setCustom(custom.toString());
            EventReporter.reportEventWithIndex("WebView", "1001", errorReport);
        } catch (Exception e) {

        }
    }

    private class JsBridge {
        private final Context mContext;
        private final WebView mWebView;

        JsBridge(Context context, WebView view) {
            mContext = context;
            mWebView = view;
        }

        @JavascriptInterface
        public void configShareData(final String data) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The value counts as a share config only if it is non-empty and not
                    // "undefined". "undefined" is what arrives when the page has no
                    // document.shareObject for onPageFinished to stringify.
                    mBridge.mHasJsSetShare = data != null && data.length() > 0 && !data.equals(UN_DEFINE);
                    if (mBridge.mHasJsSetShare) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // The bar is hidden when "prompt" is false. For example
                            // {"prompt":false} gives isHide true, while a missing key defaults to
                            // true and keeps the bar visible.
                            boolean isHide = !json.optBoolean(KEY_PROMPT, true);
                            if (mOnUiListener != null) {
                                mOnUiListener.setNavigatorBar(isHide);
                            }
                        } catch (JSONException ignored) {
                        }
                    } else {
                        // With no share config, the bar is always shown.
                        if (mOnUiListener != null) {
                            mOnUiListener.setNavigatorBar(false);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void sharePalFish(String json) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Skips empty or "undefined" input. Malformed JSON only prints a stack trace,
                    // and the page gets no callback.
                    if (json != null && json.length() > 0 && !json.equals(UN_DEFINE)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            JsonMap shareData = JsonMap.fromJson(object);
                            SocialConfig.SocialType defaultType = SocialConfig.SocialType.kAll;
                            if (shareData.getBool(KEY_PROMPT, false)) {
                                // The default share type is kAll unless "prompt" is true, in which
                                // case "share_type" picks it. For example
                                // {"prompt":true,"share_type":2} uses SocialType.fromValue(2).
                                defaultType = SocialConfig.SocialType.fromValue(shareData.getInt("share_type"));
                            }
                            final String callBack = object.optString("callback");
                            if (mIWebViewHelper != null) {
                                mIWebViewHelper.share(shareData, new WebBridge.ShareCallback() {
                                    @Override
                                    public void onShareClick(SocialConfig.SocialType e) {

                                    }

                                    @Override
                                    public void onShareReturn(boolean ok, SocialConfig.SocialType engine) {
                                        if (!TextUtils.isEmpty(callBack)) {
                                            // Builds a call such as "onShared(true)" from the
                                            // page-supplied function name and the result. An empty
                                            // or missing name means the page is not called back.
                                            String action = callBack + "(" + ok + ")";
                                            WebBridge.executeJsOnWebView(BaseWebView.this, action);
                                        }
                                    }
                                }, defaultType);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when canResponseBack refuses. Otherwise a page that registered a back handler
     * gets it, and that handler is used once and then dropped. Failing that, history goes back and
     * bridge callbacks stop; with no history, the host's onFinish is called.
     */
    @Override
    public void back() {
        if (canResponseBack()) { // 先看当前页面是否允许返回
            if (mBridge.mOnBackPressed != null) { // 判断是h5还是原生方式拦截了返回..
                mBridge.mOnBackPressed.success(null);
                mBridge.mOnBackPressed = null;
            } else if (canGoBack()) {
                goBack();
                mBridge.stopAll();
            } else { // 执行Activity的返回
                if (mOnUiListener != null) {
                    mOnUiListener.onFinish();
                }
            }
        }
    }

    /**
     * Same order as back() but without the canResponseBack check. It returns false only when
     * neither a page handler nor history could use the press, so the caller can do its own back
     * handling.
     */
    public boolean responseBack() {
        if (mBridge.mOnBackPressed != null) { // 判断是h5还是原生方式拦截了返回..
            // 让h5决定返回..
            mBridge.mOnBackPressed.success(null);
            mBridge.mOnBackPressed = null;
            return true;
        } else if (canGoBack()) {
            goBack();
            mBridge.stopAll();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 把网页选择的文件回调给onShowFileChooser的回调
     */
    public void finishUpload(Uri[] results) {
        // Delivers the chosen Uris once and drops the callback, so a repeated call does nothing.
        // Passing null answers the page with no selection.
        if (mUploadCallbackAboveFive != null) {
            mUploadCallbackAboveFive.onReceiveValue(results);
            mUploadCallbackAboveFive = null;
        }
    }

    /**
     * 初始化WebView对应的WebChromeClient
     */
    private void initWebChromeClient() {
        // Built once in configWebView. Each override reads host fields at call time, so later
        // changes to the delegates and listeners take effect.
        mWebChromeClient = new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                if (getDefaultVideoPoster != null){
                    return (Bitmap) getDefaultVideoPoster.invoke(null);
                } else {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                try {
                    // Only ERROR-level console messages are reported. The url and title are added
                    // only when non-empty, and the message is still passed to the default
                    // handling.
                    if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        Map errorMap = new HashMap<>();
                        errorMap.put("message", consoleMessage.message());
                        errorMap.put("sourceId", consoleMessage.sourceId());
                        errorMap.put("lineNumber", consoleMessage.lineNumber());
                        String url = BaseWebView.this.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            errorMap.put("url", url);
                        }
                        String title = BaseWebView.this.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            errorMap.put("title", title);
                        }
                        EventReporter.reportEvent(ContextHolder2.getContext(), "webConsole", "error", errorMap);
                        // Console errors whose text contains this fixed message also show it as a
                        // toast. The toast is posted to the view's thread.
                        if (!TextUtils.isEmpty(consoleMessage.message()) && consoleMessage.message().contains("账号异常，请联系客服解决")) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLENGTH_SHORT("账号异常，请联系客服解决");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return super.onConsoleMessage(consoleMessage);
            }

            /**
             * 该函数交由WebView控件所在的Activity控制
             * Set the progress for the given progress 更新ProgressBar进度
             *
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mOnUiListener != null) {
                    mOnUiListener.onProgressChange(newProgress);
                }

            }

            /**
             * Notify the host application of a change in the document title.
             * Params:
             * view – The WebView that initiated the callback.
             * title – A String containing the new title of the document.
             *
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mOnUiListener != null) {
                    mOnUiListener.onReceiveTitle(title);
                }
            }


            /**
             * 支持网页拉起手机相册和手机摄像头进行上传
             * 5.0以上能用的回调
             */
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);

                if (ActivityUtils.isDestroy(activity)) {
                    return false;
                }
                // The callback is stored before the delegate runs, so finishUpload and
                // hasRequestUpload work whether the delegate or the built-in flow answers the
                // page.
                mUploadCallbackAboveFive = filePathCallback;
                // Unless the delegate returns true, the built-in flow continues even though the
                // delegate has already seen the callback.
                if(onShowFileChooserDelegate != null){
                    Boolean reuslt = (Boolean) onShowFileChooserDelegate.invoke(webView,filePathCallback, fileChooserParams);
                    if(reuslt){
                        return true;
                    }
                }

                //如果制定了相机或者是摄像头
                if (fileChooserParams.isCaptureEnabled()) {
                    // Capture requests skip the system chooser. The source sheet decides between
                    // camera and gallery, and the result still reaches the page through
                    // mUploadCallbackAboveFive.
                    showPhotoSelectDialog();
                    return true;
                }

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                final String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes == null || acceptTypes.length == 0 || TextUtils.isEmpty(acceptTypes[0])) {
                    i.setType(TYPE_FOMMAT);
                } else {
                    i.setType(fileChooserParams.getAcceptTypes()[0]);
                }

                // Returning true tells the WebView that this class now owns the callback. The page
                // gets an answer only when the host passes the activity result back through
                // finishUpload.
                activity.startActivityForResult(Intent.createChooser(i, activity.getString(ResStrings.file_chooser)), REQUEST_CODE_CHOOSE_FILE);
                return true;
            }

            // Form for older WebViews that pass a single-Uri callback. It is kept in
            // mUploadMessage and answered through finishUploadBeforeL.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);
                if (ActivityUtils.isDestroy(activity)) {
                    return;
                }
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                if (TextUtils.isEmpty(acceptType)) {
                    i.setType(cn.cydevex.webview.BaseWebView.TYPE_FOMMAT);
                } else {
                    i.setType(acceptType);
                }

                // Uses FILECHOOSER_RESULTCODE, which has the same value as the code used by
                // onShowFileChooser.
                activity.startActivityForResult(Intent.createChooser(i, getContext().getString(ResStrings.file_chooser)), FILECHOOSER_RESULTCODE);

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "", "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback, acceptType, "");
            }
        };

    }

    private void takePhoto(Activity activity) {
        dealTakePhotoPermission(activity);
    }

    /**
     * The path is built once and cached, so later calls, including the host reading the capture
     * result, get the same file. It returns null and shows a toast when there is no photo
     * directory.
     */
    public String takePhotoPath() {
        if (takephotopath == null) {
            String savePictureDir = PathManager.instance().takePhotoDir();
            if (savePictureDir == null) {
                ToastUtil.showLENGTH_SHORT(ResStrings.permission_storage_take_photo);
                return null;
            }
            // For example "<takePhotoDir>/<currentTimeMillis>.jpg".
            takephotopath = savePictureDir + "/" + System.currentTimeMillis() + JPG_SUFFIX;
        }
        return takephotopath;
    }

    private String takephotopath;

    //判断拍照权限，并且如果权限被拒绝是否需要提示
    public void dealTakePhotoPermission(final Activity activity) {
        // A denied permission only shows a toast. A granted permission starts the camera with
        // EXTRA_OUTPUT pointing at takePhotoPath(), and the photo comes back under
        // REQUEST_CODE_TAKE_PHOTO.
        PermissionHelper.instance().requestCameraPermission(activity, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean isGrant) {
                //如果允许拍照权限,弹出照相框
                if (isGrant) {

                    String photo = takePhotoPath();
                    if (photo == null) {
                        return;
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(photo);
                    Uri uri;
                    if (DeviceUtils.isBuildVersionCompatibleWith(24)) {
                        //授权
                        uri = FileProvider.getUriForFile(activity, ContextHolder2.getContext().getPackageName(), file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                } else {
                    ToastUtil.showLENGTH_LONG(ResStrings.permission_camera_deny);
                }
            }
        });
    }

    /**
     * Pending Uri-array upload request from onShowFileChooser. It is cleared once answered,
     * through finishUpload or the sheet's cancel branch.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveFive;
    //5.0版本以下的回调
    private ValueCallback<Uri> mUploadMessage;

    //显示照片选择来源dialog
    public void showPhotoSelectDialog() {
        // Offers camera (TAKE_PHOTO, 1) or gallery (SELECT_PIC, 2). Any other index from the sheet
        // counts as cancel.
        final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);

        if (ActivityUtils.isDestroy(activity)) {
            return;
        }

        ArrayList<SelectSheet.SheetItem> selectPhotoItems = new ArrayList<>();
        //相机
        selectPhotoItems.add(new SelectSheet.SheetItem(TAKE_PHOTO,
                activity.getString(ResStrings.im_camera)));
        //相册
        selectPhotoItems.add(new SelectSheet.SheetItem(SELECT_PIC,
                activity.getString(ResStrings.im_photo)));

        SelectSheet.show(activity, ""
                , selectPhotoItems,
                new SelectSheet.OnItemSelectedListener() {
                    @Override
                    public void onEditItemSelected(int index) {

                        // The gallery branch reuses REQUEST_CODE_CHOOSE_FILE but limits the type
                        // to images, so its result takes the same path as a normal file choice.
                        if (index == TAKE_PHOTO) {
                            takePhoto(activity);
                        } else if (index == SELECT_PIC) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(i, activity.getString(ResStrings.file_chooser)), REQUEST_CODE_CHOOSE_FILE);
                        } else {
                            //这里表示取消了
                            if (mUploadCallbackAboveFive != null) {
                                // Answering null ends the pending request, so the page's file
                                // input can open a chooser again.
                                mUploadCallbackAboveFive.onReceiveValue(null);
                                mUploadCallbackAboveFive = null;
                            }
                        }
                    }
                });
    }

    private static final String JS_INTERFACE_NAME = "palfish";
    private static final String UN_DEFINE = "undefined";
    private static final String TYPE_FOMMAT = "*/*";  //android 选择上传文件时,需要多个选项的format
    private static final String JPG_SUFFIX = ".jpg";

    /**
     * WebView控件中，点击事件对应下载行为的监听类
     */
    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the view. The URL is handed to any app that can view
            // it, and when none exists the exception is only printed.
            final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);
            if (ActivityUtils.isDestroy(activity)) {
                return;
            }

            Uri uri = Uri.parse(url);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 扩展的WebViewClient，用于重写WebViewClient方法
     */
    @SuppressWarnings("unused")
    private class PageWebViewClient extends WebViewClient {
        /**
         * Order matters here: the start hook sees the URL first, then the previous page's
         * callbacks are cleared, then the host and statistics are told.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if(onpageStartListener != null){
                onpageStartListener.invoke(url);
            }

            resetCallbacks();
            if (mOnUiListener != null) {
                mOnUiListener.onPageStart();
            }

            JsonMap log = new JsonMap();
            log.set("method", "onPageStarted");
            log.set("url", url);
            logD(log);

            WebViewStatistics.onPageStarted(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // 非重置状态下加载到空白页时，记录当前url和上一个url
            if (!isReset && mBlankUrl.equals(url)) {
                    try {
                        JSONObject jsonUrl = new JSONObject();
                        jsonUrl.put(mUrlKey, url);
                        jsonUrl.put(mPreUrlKey, mPreUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            // Cleared on every finish, so only the first page after reset() is exempt. Then
            // mPreUrl moves on to this page.
            isReset = false;
            mPreUrl = url;

            JsonMap log = new JsonMap();
            log.set("method", "onPageFinished");
            log.set("url", url);
            logD(log);
            // Asks the page to stringify its document.shareObject and pass it to
            // JsBridge.configShareData. This is how the share config and the navigator bar state
            // are refreshed after each load.
            WebBridge.executeJsOnWebView(view, "palfish.configShareData(JSON.stringify(document.shareObject))");

            WebViewStatistics.reportSuccess(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and later the request-based overload below does the reporting, so this
            // older overload returns early to avoid reporting the same failure twice.
            if (DeviceUtils.isBuildVersionCompatibleWith(23)) {
                return;
            }
            JsonMap log = new JsonMap();
            log.set("method", ON_RECEIVED_ERROR);
            log.set(ERROR_CODE, errorCode);
            log.set(DESCRIPTION, description);
            log.set("url", failingUrl);
            logE(log);
            WebViewStatistics.reportFail(view, failingUrl, errorCode, description);
            // In this path the listener is told about any failure. The newer overload below limits
            // this to main-frame requests.
            if (mOnErrorListener != null) {
                mOnErrorListener.onReceivedError(errorCode, description);
            }
            String source = view.getContext().getClass().getName().toString();
            reportNetError("onReceivedError_view", source, failingUrl, errorCode, description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            JsonMap log = new JsonMap();
            log.set("method", "onReceivedError");
            log.set("url", request.getUrl());
            log.set(ERROR_CODE, error.getErrorCode());
            log.set(DESCRIPTION, error.getDescription());
            logE(log);
            if(DeviceUtils.isBuildVersionCompatibleWith(23)){
                WebViewStatistics.reportFail(view, request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
            }
            // Only main-frame failures reach the listener, so a broken image or script does not
            // turn into a page-level error.
            if (mOnErrorListener != null && request.isForMainFrame()) {
                mOnErrorListener.onReceivedError(error.getErrorCode(),
                        error.getDescription().toString());
            }
            String source = view.getContext().getClass().getName().toString();
            String failingUrl = request.getUrl().toString();
            reportNetError("onReceivedError_webview", source, failingUrl, error.getErrorCode(), error.getDescription().toString());
            // A failing URL with this app scheme prefix means no app took it, so a not-installed
            // toast is shown.
            if(!TextUtils.isEmpty(failingUrl) && failingUrl.startsWith("weixin://")){
                ToastUtil.showLENGTH_SHORT("未安装微信");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            JsonMap log = new JsonMap();
            log.set("method", "onReceivedHttpError");
            log.set("statusCode", errorResponse.getStatusCode());
            log.set(DESCRIPTION, errorResponse.getReasonPhrase());
            log.set("url", request.getUrl());
            logE(log);
            WebViewStatistics.reportFail(view, request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());

            // Unlike onReceivedError, there is no main-frame check here, so HTTP errors on
            // subresources also reach the listener.
            if (mOnErrorListener != null) {
                mOnErrorListener.onReceivedHttpError(errorResponse.getStatusCode(),
                        errorResponse.getReasonPhrase());
            }

            String source = view.getContext().getClass().getName().toString();
            reportNetError("onReceivedHttpError", source, request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the request, so the page does not load.
            // The rest of this method only reports and logs.
            super.onReceivedSslError(view, handler, error);
            String url = view.getUrl() == null ? "" : view.getUrl();
            try {
                String source = view.getContext().getClass().getName().toString();
                reportNetError("onReceivedSslError", source, url, error.getPrimaryError(), "KEY_SSL_ERROR");
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonMap log = new JsonMap();
            log.set("method", "onReceivedSslError");
            log.set("primaryError", error.getPrimaryError());
            log.set("url", url);
            logE(log);
            WebViewStatistics.reportFail(view, url, error.getPrimaryError(), "SslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation first cancels recording and stops the bridge callbacks, so the old
            // page's registrations do not follow into the new one.
            final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);
            if (ActivityUtils.isDestroy(activity)) {
                return false;
            }

            if (mBridge.mVoiceRecorder != null) {
                mBridge.mVoiceRecorder.cancel();
            }

            // 不再响应WebBridge注册的回调
            mBridge.stopAll();

            try {
                String fullScreenString = UrlParamUtils.getParamByUrl(url, K_PALFISH_SET_FULL_SCREEN);
                if (fullScreenString != null) {
                    // A non-numeric set_fullscreen value throws, and the catch below skips both
                    // the full-screen and the orientation update.
                    int fullScreen = Integer.valueOf(fullScreenString);
                    if (mOnUiListener != null) {
                        mOnUiListener.updateFullScreen(fullScreen);
                    }
                }

                // 处理屏幕支持方向
                String orientationString = UrlParamUtils.getParamByUrl(url, "set_orientation");
                // The orientation parameter is forwarded even when it is absent from the URL, so
                // the listener must accept null.
                if (mOnUiListener != null) {
                    mOnUiListener.handleOrientationChange(orientationString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Plugin app links are handled before anything else. Asset pages and http(s) URLs then
            // stay in the WebView, and any other scheme goes to an external app.
            if (mIWebViewHelper != null) {
                if (mIWebViewHelper.handleAppLink(url)) {
                    return true;
                }
            }
            if (WebBridge.isAssetHtml(url)) {
                return false;
            }

            if (url.startsWith("http:") || url.startsWith("https:")) {
                // 交给WebView自己加载
                return false;
            }

            // For example a "tel:" link starts the dialer. If nothing can handle the Intent, false
            // hands the URL back to the WebView.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * These navigation methods forward bridge requests to the host's callbacks and are dropped
     * when no callback is set.
     */
    @Override
    public void orientationSetting(String orientation) {
        if (mNavigationCallback != null) {
            mNavigationCallback.orientationSetting(orientation);
        }
    }

    @Override
    public void setCustomRightBarButtons(List<String> rightBtns, WebBridge.ResponseCallback callback) {
        if (mNavigationCustomCallback != null) {
            mNavigationCustomCallback.setCustomRightBarButtons(rightBtns, callback);
        }
    }

    @Override
    public void setFullScreen(int fullScreen) {
        if (mNavigationCallback != null) {
            mNavigationCallback.setFullScreen(fullScreen);
        }
    }

    @Override
    public void setCloseButtonVisibility(int visibility) {
        if (mNavigationCallback != null) {
            mNavigationCallback.setCloseButtonVisibility(visibility);
        }
    }

    public void setNavigationCallback(WebBridge.NavigationCallback navigationCallback) {
        this.mNavigationCallback = navigationCallback;
    }

    public void setNavigationCustomCallback(WebBridge.NavigationCustomCallback navigationCustomCallback) {
        this.mNavigationCustomCallback = navigationCustomCallback;
    }

    private String mUrlKey = "url";
    private String mPreUrlKey = "preUrl";
    private String mContainer = "container";

    /**
     * Only image long presses are handled. Returning true consumes the press, and false leaves it
     * to the default handling.
     */
    @Override
    public boolean onLongClick(final View v) {
        if (!supportLongClick) {
            return false;
        }

        final Activity activity = ViewUtils.getActivityFromView(cn.cydevex.webview.BaseWebView.this);
        if (ActivityUtils.isDestroy(activity)) {
            return false;
        }

        HitTestResult result = getHitTestResult();
        if (null == result) {
            return false;
        }
        int type = result.getType();

        if (type != WebView.HitTestResult.IMAGE_TYPE) {
            // 只关注图片点击事件.
            return false;
        }

        // 记录长按的图片地址
        saveImgUrl = result.getExtra();
        // A single "save picture" item at position 0. The listener acts only on that position.
        ArrayList<XCEditSheet.EditSheetItem> editSheetItems = new ArrayList<>();
        XCEditSheet.EditSheetItem saveImageButton = new XCEditSheet.EditSheetItem(0, this.getContext().getString(ResStrings.save_picture));
        editSheetItems.add(saveImageButton);
        XCEditSheet.EditItemListener listener = new XCEditSheet.EditItemListener() {
            @Override
            public void onEditItemSelected(int position) {
                if (position == 0) {
                    final Activity a = ViewUtils.getActivityFromView(v);
                    if (ActivityUtils.isDestroy(a)) {
                        return;
                    }
                    PermissionHelper.instance().requestStoragePermission(a, new PermissionHelper.PermissionGrantCallback() {
                        @Override
                        public void permissionRequestResult(boolean isGrant) {
                            if (isGrant) {
                                // The bitmap comes from the shared image loader by the
                                // long-pressed URL. Nothing is saved if loading fails or the
                                // activity has been destroyed by then.
                                AppInstanceHelper.getInstance().getImageLoader().loadImage(saveImgUrl, new ImageLoader.LoadCallback() {
                                    @Override
                                    public void onLoadComplete(boolean ok, Bitmap bmp, String id) {
                                        if (ok && bmp != null && !ActivityUtils.isDestroy(a)) {
                                            // For example
                                            // "<savePictureDir><currentTimeMillis>.jpg". The
                                            // MediaScanner built next refers to this file, and the
                                            // toast shows its absolute path.
                                            String saveUrl = PathManager.instance().savePictureDir() + System.currentTimeMillis() + JPG_SUFFIX;
                                            File saveFile = new File(saveUrl);
                                            FileUtils.saveToFile(bmp, saveFile);
                                            //通知图库更新
                                            MediaScanner mediaScanner = new MediaScanner(a, saveFile);

                                            ToastUtil.showLENGTH_LONG(BaseWebView.this.getContext().getString(ResStrings.save_to, saveFile.getAbsolutePath()));
                                        }
                                    }
                                });

                            } else {
                                ToastUtil.showLENGTH_SHORT(ResStrings.permission_storage_deny_for_save);
                            }
                        }
                    }, new ImageVideoSaveTips());
                }
            }
        };
        XCEditSheet.show(activity, null, editSheetItems, listener);
        return true;
    }

    /**
     * The bridge's social callback sends navigation bar changes to the given setter and sharing to
     * the registered plugin.
     */
    public void registerSocialUICallBack(final WebBridge.NavigationBarSetter socialCallback) {
        mBridge.setSocialCallback(new WebBridge.SocialCallback() {
            @Override
            public void setupNavigationBar(boolean isHideNaviBar) {
                socialCallback.setupNavigationBar(isHideNaviBar);
            }

            @Override
            public void shareWithConfig(JsonMap shareConfig, WebBridge.ShareCallback callback, SocialConfig.SocialType selectSocialType) {
                mIWebViewHelper.share(shareConfig, callback, selectSocialType);
            }
        });
    }

    /**
     * True while an onShowFileChooser request is waiting for finishUpload.
     */
    public boolean hasRequestUpload() {
        return mUploadCallbackAboveFive != null;

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * TRIM_MEMORY_UI_HIDDEN is sent when the whole app leaves the screen. The page's background
     * callback gets type 0, and the flag is set so the next resume reports a return from the
     * background.
     */
    @Override
    public void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                if (mBridge.mOnBackgroundCallBack != null) {
                    JsonMap level0 = new JsonMap();
                    level0.set(TYPE, 0);
                    mBridge.mOnBackgroundCallBack.success(level0);
                }

                mIsInBackground = true;
                break;
        }
    }

    /**
     * 把推送消息转发给网页注册的对应处理回调
     */
    public void onMessage(int msgType, JSONObject data) {
        // A push message reaches the page only if it registered a handler for that exact msgType.
        // The message is wrapped as {"msgtype":..,"data":..}, and unmatched types are dropped.
        WebBridge.ResponseCallback callback = mBridge.mPushHandler.get(msgType);
        if (callback != null) {
            JsonMap message = new JsonMap();
            message.set("msgtype", msgType);
            message.set("data", data);
            callback.success(message);
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Reacts only when the resumed activity is this view's context. Type 0 means the app came back
     * from being hidden, and type 1 means only this activity was paused.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (getContext() == activity) {
            if (mBridge.mOnForegroundCallBack != null) {
                JsonMap typeJson = new JsonMap();
                int type = mIsInBackground ? 0 : 1;
                typeJson.set(TYPE, type);
                mBridge.mOnForegroundCallBack.success(typeJson);
            }
        }
        // Cleared on any activity resume, because some screen of the app is visible again.
        mIsInBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Sends type 1 when this view's activity pauses while the app is still visible. If
        // UI_HIDDEN already sent type 0, nothing is sent here.
        if (getContext() == activity) {
            if (!mIsInBackground) {
                if (mBridge.mOnBackgroundCallBack != null) {
                    JsonMap typeJson = new JsonMap();
                    typeJson.set(TYPE, 1);
                    mBridge.mOnBackgroundCallBack.success(typeJson);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void registerPerusalCallBack(WebBridge.PerusalCallback perusalCallback) {
        mBridge.setPerusalCallback(perusalCallback);
    }

    /**
     * Receives load failures. onReceivedError is limited to main-frame requests on the newer API
     * path, while HTTP errors include subresources.
     */
    public interface ErrorListener {

        void onReceivedError(int errorCode, String description);

        void onReceivedHttpError(int statusCode, String reasonPhrase);
    }

    public interface PermissionListener {
    }

    /**
     * Host hooks for page progress, titles, URL-driven full-screen and orientation, navigator bar
     * visibility and closing the screen.
     */
    public interface UiListener {
        /**
         * Notify the host application that 连接 current page's progress has
         * evolved. Called when the progress of the page being loading
         * has changed since onPageStart.
         *
         * @param progress The value of the progress.
         */
        void onProgressChange(int progress);

        /**
         * Notify the host application that connecting the page has started.
         */
        void onPageStart();

        /**
         * 更新全屏操作
         *
         * @param fullScreen url中set_fullscreen参数的值
         */
        void updateFullScreen(int fullScreen);

        /**
         * 设置屏幕支持方向
         *
         * @param orientation url中set_orientation参数的值
         */
        void handleOrientationChange(String orientation);

        /**
         * Notify the host application that the web page wants to close the window.
         */
        void onFinish();

        /**
         * Notify the host application of a change in the document 标题
         * title.
         *
         * @param title A string containing the new title of the document.
         */
        void onReceiveTitle(String title);

        /**
         * 是否设置navgatorBar
         */
        void setNavigatorBar(boolean hide);

    }

    public interface PageFinishedListener {
    }

    /**
     * Undoes responsePause. Timers are resumed only when the config pauses them, since pauseTimers
     * and resumeTimers affect every WebView in the process.
     */
    public void responseResume() {
        onResume();
        if (WebViewManager.getInstance().getWebViewConfig().needPauseTimers) {
            resumeTimers();
        }
        if (mIWebViewHelper != null) {
            mIWebViewHelper.onResume();
        }
        // 重新开启WebBridge注册的回调
        mBridge.startAll();
    }

    /**
     * 值仅代表是否停止回调，并不是mIsMovedToBackground
     *
     * @param release
     */
    public void responsePause(boolean release) {
        // release true stops the bridge callbacks, while false only pauses them. In both cases
        // responseResume's startAll turns them back on.
        onPause();
        if (WebViewManager.getInstance().getWebViewConfig().needPauseTimers) {
            pauseTimers();
        }
        if (mIWebViewHelper != null) {
            mIWebViewHelper.onPause();
        }
        // 设置当前不再响应WebBridge注册的回调
        if (release) {
            mBridge.stopAll();
        } else {
            mBridge.pauseAll();
        }

    }

    public void setEnableDebug(boolean enable) {
        WebView.setWebContentsDebuggingEnabled(enable);
    }

    /**
     * Setting isReset before loading about:blank makes onPageFinished treat this blank page as
     * expected.
     */
    public void reset() {
        isReset = true;
        loadUrl(mBlankUrl);

    }

    /**
     * Tears down in this order: recording, loading, child views, JavaScript (so the page can no
     * longer reach JsBridge), then blank page, bridge callbacks, audio and plugin. After this,
     * canResponseBack always returns false.
     */
    public void responseRelease() {

        // 先停止录音
        if (mBridge.mVoiceRecorder != null) {
            mBridge.mVoiceRecorder.cancel();
        }

        // Cancels the current load by this WebView at the earliest opportunity.
        stopLoading();

        removeAllViews();

        getSettings().setJavaScriptEnabled(false);

        reset();

        // 停止bridge所有回调,包含WebView相关与类似声音录制等.
        mBridge.stopAll();
        mBridge.releaseAllAudio();

        if (mIWebViewHelper != null) {
            mIWebViewHelper.release();
            mIWebViewHelper = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHomeListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterHomeListener();
    }

    /**
     * 注册application 按钮监听
     */
    private void registerHomeListener() {
        // Registers on the context from ContextHolder2. Activity lifecycle events are only
        // received when that context is the Application itself.
        ContextHolder2.getContext().registerComponentCallbacks(this);
        if (ContextHolder2.getContext() instanceof Application) {
            ((Application) ContextHolder2.getContext()).registerActivityLifecycleCallbacks(this);
        } else {
            TkLog.e(TAG, "depend on application context");
        }
    }

    /**
     * 释放application 按钮监听
     */
    public void unRegisterHomeListener() {
        // Runs on detach, pairing with the registration made on attach, so a detached view stops
        // getting memory and lifecycle events.
        ContextHolder2.getContext().getApplicationContext().unregisterComponentCallbacks(this);
        if (ContextHolder2.getContext() instanceof Application) {
            ((Application) ContextHolder2.getContext()).unregisterActivityLifecycleCallbacks(this);
        } else {
            TkLog.e(TAG, "depend on application context2");
        }
    }

    public void setWebInterceptor(WebBridge.HttpHandlerListener interceptListener) {

    }

    public WebViewPlugin getIWebViewHelper() {
        return mIWebViewHelper;
    }

    /*****以下为js上传照片和视频时候使用的逻辑********start*/

    /**
     * 为5.0之前的系统做文件上传打开
     */
    public void finishUploadBeforeL(Uri result) {
        // Answers a pending single-Uri request once. Later calls do nothing until a new request
        // arrives.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    public boolean hasRequestUploadBeforeL() {
        return mUploadMessage != null;
    }

    /**
     * 处理js上传视频成功后,回调到js的参数的封装
     * success为true时为上传视频成功.
     */
    public void finishUploadVideo(boolean success, JsonMap input) {
        // Does nothing unless the page registered an upload-video callback. A failure answers the
        // page with null.
        if (mBridge.mUploadVideoCallBack == null) {
            return;
        }

        if (success) {
            mBridge.mUploadVideoCallBack.success(input);
        } else {
            mBridge.mUploadVideoCallBack.failure(null);
        }
    }
    /******以下为js上传照片和视频时候使用的逻辑********end*/

    public WebBridge getmBridge() {
        return mBridge;
    }

    public IGetDevice getUpLoadDeviceInfoImp() {
        return upLoadDeviceInfoImp;
    }

    public ValueCallback<Uri[]> getmUploadCallbackAboveFive() {
        return mUploadCallbackAboveFive;
    }

    /**
     * Lets the host replace or clear the pending Uri-array request, which changes what
     * hasRequestUpload and finishUpload see.
     */
    public void setmUploadCallbackAboveFive(ValueCallback<Uri[]> mUploadCallbackAboveFive) {
        this.mUploadCallbackAboveFive = mUploadCallbackAboveFive;
    }
}
