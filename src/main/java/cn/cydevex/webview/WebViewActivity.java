/*
 * Opens and runs a web page screen. The static open methods pack a URL and options into a
 * WebViewParam under the "extra_webview_param" extra and start this activity, with a request code
 * when one is given. onCreate reads the param back and finishes when it is missing or its URL is
 * empty. It then sets the fullscreen flag, has the base class place the web view fragment into
 * vgFragment, and styles the status bar from the immersive flag and the title bar theme. A focus
 * listener, when set, receives every window focus change.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.res.ResColors;
import app.res.ResIds;
import app.res.ResLayouts;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.Marker;
import cn.cydevex.util.StatusBarUtil;

import com.obvalia.router.Router;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import callback.ValueCallback2;

public class WebViewActivity extends BaseWebViewActivity {

    protected FrameLayout vgFragment;
    protected FrameLayout flContainer;
    private WebViewParam mWebViewParam;
    private ValueCallback2 onWindowFocusChangedListener;

    @Override
    public int getLayoutId() {
        return ResLayouts.activity_webview_lib;
    }

    @Override
    public WebViewParam getWebViewParam() {
        return mWebViewParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The instanceof test also catches a missing extra (null), so opening with a null
            // param just closes the screen.
            if (!(getIntent().getSerializableExtra("extra_webview_param")
                    instanceof WebViewParam)) {
                finish();
                return;
            }

            mWebViewParam =
                    (WebViewParam) getIntent().getSerializableExtra(
                            "extra_webview_param");

            if (TextUtils.isEmpty(mWebViewParam.getUrl())) {
                finish();
                return;
            }

            if (mWebViewParam.isHideStatusBar()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        } catch (Exception ex) {
            // On an exception the method returns without finishing, so the screen stays open with
            // no fragment shown.
            ex.printStackTrace();
            return;
        }

        // super.onCreate has already set the layout, so these lookups find their views.
        vgFragment = findViewById(ResIds.vgFragment);
        flContainer = findViewById(ResIds.fl_container);

        showWebView(ResIds.vgFragment);

        // In immersive mode a known theme name tints the status bar with its color; an empty or
        // unknown theme uses the default immersive style.
        if (mWebViewParam.isImmersiveAble()) {
            if (TextUtils.isEmpty(mWebViewParam.getTitleBarTheme())) {
                StatusBarUtil.immersive(this);
                StatusBarUtil.darkMode(this);
            } else {
                switch (mWebViewParam.getTitleBarTheme()) {
                    case "blue":
                        int blue_bg = ResColors.bg_navbar_blue;
                        StatusBarUtil.immersive(this, blue_bg);
                        StatusBarUtil.darkMode(this, blue_bg, 1f);
                        break;
                    case "gold":
                        int gold_bg = ResColors.bg_FBEBCD;
                        StatusBarUtil.immersive(this, gold_bg);
                        StatusBarUtil.darkMode(this, gold_bg, 1f);
                        break;
                    case "darkGold":
                        int dark_gold_bg = ResColors.bg_FFC66A;
                        StatusBarUtil.immersive(this, dark_gold_bg);
                        StatusBarUtil.darkMode(this, dark_gold_bg, 1f);
                        break;
                    default:
                        StatusBarUtil.immersive(this);
                        StatusBarUtil.darkMode(this);
                }
            }
        } else {
            // Otherwise the translucent status flag is cleared and system bar background drawing
            // is enabled, which setStatusBarColor needs before it takes effect, and the bar is
            // painted black.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (onWindowFocusChangedListener != null) {
            onWindowFocusChangedListener.invoke(hasFocus);
        }
    }


    public static void open(Context context, String url) {
        // Defaults: empty title, marked flag true, no corner-click data or share object, and -1,
        // so the activity starts without a result.
        open(context, url, "", true, null, null, -1);
    }

    public static void open(Context context, String url, String title,
                            boolean bMarkInpalfish,
                            WebViewFragment.RightTopCornerClickData data, Serializable share,
                            int requestCode) {
        Activity activity = ActivityUtils.getActivityFromContext(context);
        // A context with no reachable activity makes the call a silent no-op, and nothing is
        // recorded with the Router.
        if (activity == null) {
            return;
        }

        // only the route record gets the encoded url; the page opens the original one
        String encodedUrl = url;
        // UTF-8 is always supported in Java, so the catch is not expected to run; if it did, the
        // raw url would be recorded.
        try {
            encodedUrl = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            //ignore
        }
        Router.instance()
                .addUrl(new Pair<String, String>(WebViewActivity.class.getName(), encodedUrl));
        openTruly(activity, url, title, bMarkInpalfish, data, share, requestCode);
    }

    public static void openTruly(Activity activity, String url, String title, boolean bMarkInpalfish, Object data, Object share, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        WebViewParam webViewParam = new WebViewParam();

        webViewParam.setTitle(title);
        webViewParam.setUrl(url);
        webViewParam.setbMarkInpalfish(bMarkInpalfish);
        webViewParam.setbIsOffline(false);

        // data and share arrive as Object; a value of any other type is dropped silently and the
        // launch still goes ahead.
        if (data != null && data instanceof WebViewFragment.RightTopCornerClickData) {
            webViewParam.setData(((WebViewFragment.RightTopCornerClickData) data));
        }

        if (null != share && share instanceof Serializable) {
            webViewParam.setShareObj((Serializable) share);
        }

        intent.putExtra("extra_webview_param", webViewParam);
        // Negative codes use startActivity, and 0 or above use startActivityForResult; so -1
        // starts plainly, while 0 returns a result to the caller.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the caller's param unchanged and makes no Router record; a null param makes onCreate
     * finish at once.
     */
    public static void open(Activity activity, WebViewParam webViewParam, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_webview_param", webViewParam);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Offline variant: only the url is set, the marked and offline flags are both true, and
     * nothing is recorded with the Router.
     */
    public static void openOfflineByRoute(Activity activity, String url, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        WebViewParam webViewParam = new WebViewParam();
        webViewParam.setUrl(url);
        webViewParam.setbMarkInpalfish(true);
        webViewParam.setbIsOffline(true);
        intent.putExtra("extra_webview_param", webViewParam);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static Marker lifecycleObserverFactory;
}
