/*
 * Hosts a web-view fragment in a FragmentActivity and passes most WebViewDelegate calls and
 * lifecycle events on to a helper delegate from WebViewManager. The helper is created lazily by
 * showWebView, so until then the forwarding methods do nothing: getFragment returns null and keys
 * go to the superclass. Subclasses supply the layout id and the WebViewParam. onCreate inflates
 * that layout, and onResume and onPause report to the Umeng MobclickAgent through reflection.
 */
package cn.cydevex.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.util.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.permission.PermissionHelper;

import java.lang.reflect.Method;

/**
 * 包含WebViewFragment的Activity基类
 */

public abstract class BaseWebViewActivity extends FragmentActivity implements WebViewDelegate {

    /**
     * Tag handed to WebViewManager together with the container id when showWebView builds the
     * helper.
     */
    public static final String TAG = "webveiw_fragment_tag";

    /**
     * Delegate that does the real work; it is null until the first successful showWebView call,
     * and every forwarding method checks for that.
     */
    public WebViewDelegate mWebViewActivityImplHelper;
    /**
     * Set in onCreate before the layout is inflated, so a subclass can read it in its own onCreate
     * after calling super.
     */
    protected boolean isPad = false;

    @Override
    public WebViewDelegate newInstance(final FragmentActivity activity, WebViewFragment fragment) {
        return null;
    }

    public abstract int getLayoutId();

    public abstract WebViewParam getWebViewParam();

    @Override
    public WebViewFragment getFragment() {
        return mWebViewActivityImplHelper == null ? null : mWebViewActivityImplHelper.getFragment();
    }

    @Override
    public void release() {
    }

    @Override
    public void handleOrientationSetting(String param, boolean refRender) {
        if (mWebViewActivityImplHelper == null) return;

        mWebViewActivityImplHelper.handleOrientationSetting(param, refRender);
    }

    @Override
    public void handleScreenChange(boolean needPaddingForLand) {
        if (mWebViewActivityImplHelper == null) return;

        mWebViewActivityImplHelper.handleScreenChange(needPaddingForLand);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result only after super has handled it, and it is skipped if
        // showWebView has not run yet.
        super.onActivityResult(requestCode, resultCode, data);

        if (mWebViewActivityImplHelper != null)
            mWebViewActivityImplHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void responseFinish() {
        if (mWebViewActivityImplHelper == null)
            return;

        mWebViewActivityImplHelper.responseFinish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each configuration change re-applies the landscape padding choice from the current
        // param; with no param, nothing is forwarded.
        if (getWebViewParam() != null) {
            handleScreenChange(getWebViewParam().isNeedPaddingForLand());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.hideStatusBar(getWindow());
        isPad = DeviceUtils.isOver7d5InchDevice(this);

        // The layout is set here, so subclasses can look up views as soon as super.onCreate
        // returns.
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HttpTask.cancelAll(this);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a helper, the key goes straight to the superclass.
        if (mWebViewActivityImplHelper == null) return super.onKeyDown(keyCode, event);

        // A true result means the helper consumed the key, so super.onKeyDown is not called.
        if (mWebViewActivityImplHelper.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewPage() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause(Context) is looked up and invoked as a static method; any failure,
        // such as the method being absent, is only printed, so pausing never fails because of
        // analytics.
        try {
            Class[] p = new Class[1];
            p[0] = Context.class;
            Method m = MobclickAgent.class.getDeclaredMethod("onPause", p);
            m.setAccessible(true);
            m.invoke(null, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.instance().permissionRequestResult(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same reflective lookup as in onPause, this time calling the static onResume(Context).
        try {
            Class[] p = new Class[1];
            p[0] = Context.class;
            Method m = MobclickAgent.class.getDeclaredMethod("onResume", p);
            m.setAccessible(true);
            m.invoke(null, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWebViewCreate(BaseWebView webView) {
        // Each new web view gets its own helper from WebViewManager before the activity helper, if
        // there is one, is told about it.
        webView.registerWebViewImplHelper(WebViewManager.getInstance().getIWebViewImplHelper(this, webView));
        if (mWebViewActivityImplHelper != null) {
            mWebViewActivityImplHelper.onWebViewCreate(webView);
        }
    }

    public void showWebView(int container) {

        // Nothing happens without a param or once the activity is destroyed, so a late call builds
        // no helper or fragment.
        if (getWebViewParam() == null || ActivityUtils.isDestroy(this)) return;

        // The helper is built only once; later calls only make sure its fragment is visible.
        if (mWebViewActivityImplHelper == null) {
            mWebViewActivityImplHelper = WebViewManager.getInstance().getIWebViewIActivitymplHelper(this, container, getWebViewParam(), TAG);
        }
        Fragment fragment = mWebViewActivityImplHelper.getFragment();
        if (fragment != null) {
            if (fragment.isHidden()) {
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.show(fragment);
                // commitAllowingStateLoss lets the show go through even after onSaveInstanceState,
                // at the cost that the change may be lost if the state is restored.
                trans.commitAllowingStateLoss();
            }
        }
    }

}
