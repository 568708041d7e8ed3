/*
 * Carries out the host side of WebViewDelegate for one Activity and its WebViewFragment. It turns
 * orientation strings into requested screen orientations, pads the root view in landscape, and
 * hands activity results and the back key to the fragment. Subclasses supply onNewPage and
 * newInstance. WebViewManager keeps one helper as a prototype and calls newInstance to get a
 * helper for each Activity. setOrientation reads the pad rotation flag from WebViewManager's
 * config, so WebViewManager.init must have run first.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.util.DeviceUtils;

/**
 * WebView Activity实现助手
 * Activity实现此助手，将WebView实现的控制转移给此助手
 * <p>
 * 子类继承时，需要提供新建实例的方法{@link #newInstance(FragmentActivity, WebViewFragment)}
 */
public abstract class BaseWebActivityHelper implements WebViewDelegate {
    public static final String K_FORCE_LAND = "1"; //强制横屏
    public static final String K_FORCE_PROTRAIT = "2";//强制竖屏
    public static final String K_DEFAULT_ORIENTATION = "3";//默认
    protected Activity mActivity;
    private WebViewFragment mWebViewFragment;

    public BaseWebActivityHelper(Activity activity, WebViewFragment fragment) {
        mActivity = activity;
        mWebViewFragment = fragment;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public WebViewFragment getFragment() {
        return mWebViewFragment;
    }

    @Override
    public void handleOrientationSetting(String orientation, boolean isSensorLand) {
        // With no Activity there is nothing to rotate, so the call is ignored.
        if (mActivity == null) {
            return;
        }

        // An empty or null value acts like K_DEFAULT_ORIENTATION. A value that matches none of the
        // three constants falls through the switch and leaves the orientation unchanged.
        if (TextUtils.isEmpty(orientation)) {

            setOrientation(isSensorLand);
        } else {
            switch (orientation) {
                case K_FORCE_LAND: {
                    mActivity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                }
                case K_FORCE_PROTRAIT: {
                    mActivity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;

                }
                case K_DEFAULT_ORIENTATION: {
                    setOrientation(isSensorLand);
                    break;
                }
            }
        }
    }

    @Override
    public void handleScreenChange(boolean isLand) {
        if (mActivity == null) {
            return;
        }

        View decorView = ViewUtils.getRootView(mActivity);
        if (decorView == null) {
            return;
        }

        // Padding is added only when landscape is asked for and the device is actually not in
        // portrait; otherwise any earlier padding is cleared.
        if (isLand && !DeviceUtils.isPortrait(mActivity)) {
            int width = DeviceUtils.getExactScreenWidth(mActivity);
            int height = DeviceUtils.getExactScreenHeight(mActivity);
            int targetW = 375;
            int targetH = 620;
            // Side padding centres a 375:620 column as tall as the screen. For example, at
            // 2000x1200: 1200*375/620 = 725.8, (int)(2000-725.8) = 1274, and 1274/2 = 637 px per
            // side, which leaves 726 px of content.
            int paddding = (int) (width - height * targetW / (float) targetH) / 2;
            decorView.setPadding(paddding, 0, paddding, 0);
        } else {
            decorView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getFragment() != null) {
            getFragment().handleActivityRequest(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when a fragment exists and reports that it handled the key.
            // Returning false lets the Activity handle back normally.
            return getFragment() != null && getFragment().responseKeyDown();
        }
        return false;
    }

    @Override
    public void responseFinish() {
        if (mActivity == null) {
            return;
        }

        // Closing goes through the Activity's back handling rather than finish(), so the
        // Activity's own back logic runs.
        mActivity.onBackPressed();
    }

    protected void setOrientation(boolean needLand) {
        //需要横屏
        if (needLand) {
            // Sensor landscape allows either landscape direction as the device turns.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            return;
        }

        //7.5寸以上设备，需要可旋转
        if (DeviceUtils.isOver7d5InchDevice(mActivity) && WebViewManager.getInstance().getWebViewConfig().canLandForPad) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }

        //其他情况固定竖屏
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onWebViewCreate(BaseWebView webView) {

    }

    @Override
    public abstract void onNewPage();

    @Override
    public void release() {

    }

    @Override
    public abstract WebViewDelegate newInstance(FragmentActivity activity, WebViewFragment fragment);
}
