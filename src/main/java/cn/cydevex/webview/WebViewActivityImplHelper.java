/*
 * Base activity-side helper for a page hosting a WebViewFragment: it forwards the back key and
 * activity results to the fragment, turns page orientation requests into requested screen
 * orientations, pads the root view in fullscreen landscape, and closes the page through the
 * activity's back handling. Concrete subclasses supply the remaining interface methods, such as
 * newInstance and onNewPage.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.cydevex.ui.UiUtil;
import cn.cydevex.util.AndroidPlatformUtil;

public abstract class WebViewActivityImplHelper implements IWebViewActivityHelper {

    private WebViewFragment mWebViewFragment;
    /**
     * Orientation codes read by handleOrientationSetting: 1 forces landscape, 2 forces portrait,
     * and 3 falls back to the isFullscreen rule.
     */
    public static final String K_FORCE_LAND = "1";
    public static final String K_FORCE_PROTRAIT = "2";
    public static final String K_DEFAULT_ORIENTATION = "3";

    protected Activity mActivity;



    public WebViewActivityImplHelper(Activity activity, WebViewFragment fragment) {
        mActivity = activity;
        mWebViewFragment = fragment;
    }

    /**
     * 处理屏幕横竖屏切换后，横屏时在左右两侧留出黑边
     * @param isFullscreen isFullscreen
     */
    @Override
    public void handleScreenChange(boolean isFullscreen) {
        if (mActivity == null) {
            return;
        }
        View contentView = UiUtil.getRootView(mActivity);
        if (contentView == null) {
            return;
        }
        // Clearing the padding here undoes any padding left from an earlier fullscreen landscape
        // call.
        if (!isFullscreen || AndroidPlatformUtil.isPortrait(mActivity)) {
            contentView.setPadding(0, 0, 0, 0);
            return;
        }
        // 左右留边，使内容区宽高比为375:620
        int minWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(mActivity) -
                AndroidPlatformUtil.getExactScreenHeight(mActivity) * 375 / 620.f) / 2;
        // Example: a 2000x1000 landscape screen gives a content width of about 604.8, so (2000 -
        // 604.8) truncates to 1395 and each side gets 697 pixels.
        contentView.setPadding(minWidth, 0, minWidth, 0);
    }

    @Override
    public void onWebViewCreate(BaseWebView webView) {

    }

    @Override
    public void responseFinish() {
        if (mActivity == null) {
            return;
        }
        // Closing goes through onBackPressed, so the activity's normal back handling decides what
        // happens.
        mActivity.onBackPressed();
    }

    /**
     * 对于允许用户进行横竖屏切换的页面，需要统一的方
     * 法设置横竖屏
     * 允许传入特殊的设定方式
     *
     * @param orientation  指定的方向，为空时按isFullscreen设置
     * @param isFullscreen webview是否是横屏
     */
    @Override
    public void handleOrientationSetting(String orientation, boolean isFullscreen) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(orientation)) {
            setOrientation(isFullscreen);
            return;
        }
        // A non-empty code other than the three constants matches no case and leaves the
        // orientation as it is.
        switch (orientation) {
            case K_FORCE_LAND:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case K_FORCE_PROTRAIT:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case K_DEFAULT_ORIENTATION:
                setOrientation(isFullscreen);
                break;
        }
    }

    /**
     * Needs WebViewConfigManager.init to have supplied a config. Fullscreen allows either
     * landscape side via the sensor; otherwise large devices with canLandForPad let the system
     * choose, and all other devices are held in portrait.
     */
    protected void setOrientation(boolean isFullscreen){
        if (isFullscreen) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (AndroidPlatformUtil.isOver7d5InchDevice(mActivity) &&
                    WebViewConfigManager.getInstance().getWebViewConfig().canLandForPad) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is forwarded; the fragment's answer tells whether it consumed the
        // press, and false lets the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != getFragment()) {
                return getFragment().responseKeyDown();
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != getFragment()) {
            getFragment().handleActivityRequest(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public WebViewFragment getFragment() {
        return mWebViewFragment;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
