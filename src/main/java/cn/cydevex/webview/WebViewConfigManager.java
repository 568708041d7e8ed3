/*
 * Process-wide registry of the web helpers and display config: init stores a prototype
 * IWebViewHelper, a prototype IWebViewActivityHelper and a WebViewConfig, and the getters build
 * per-page helpers by calling newInstance on those prototypes. init must run before any getter or
 * release, because until then the fields are null. The nested WebViewConfig carries orientation,
 * timer, logging and navigation-bar settings, with light-style variants picked by a boolean
 * argument.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.cydevex.common_lib.R;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.ContextUtil;

public class WebViewConfigManager {
    /**
     * Holder class: the instance is created when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static class SingleInstance {
        private static final WebViewConfigManager INSTANCE = new WebViewConfigManager();
    }

    private IWebViewHelper mIWebViewHelper;
    private IWebViewActivityHelper mIWebViewActivityHelper;
    private WebViewConfig mWebViewConfig;
    public static WebViewConfigManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void init(IWebViewHelper iWebViewHelper, IWebViewActivityHelper webViewActivityHelper, WebViewConfig webViewConfig) {
        mIWebViewHelper = iWebViewHelper;
        mIWebViewActivityHelper = webViewActivityHelper;
        mWebViewConfig = webViewConfig;
    }

    public IWebViewHelper getIWebViewImplHelper(Activity activity, BaseWebView baseWebView) {
        return mIWebViewHelper.newInstance(activity, baseWebView);
    }

    /**
     * The fragment is looked up by the flag tag first, so a fragment kept by the fragment manager,
     * for example after the activity is recreated, is reused instead of adding a second one. A
     * fragment found under that tag must be a WebViewFragment for the cast below.
     */
    public IWebViewActivityHelper getIWebViewIActivitymplHelper(FragmentActivity activity, int containerId, WebViewParam webViewParam, String flag) {

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(flag);
        if (null == fragment) {
            fragment = WebViewFragment.newInstance(webViewParam);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerId, fragment, flag);
            // This commit is scheduled, not run at once, and is allowed after the activity state
            // is saved; the helper is returned before the fragment is attached.
            fragmentTransaction.commitAllowingStateLoss();
        }
        return mIWebViewActivityHelper.newInstance(activity, (WebViewFragment) fragment);
    }

    public IWebViewActivityHelper getIWebViewIActivitymplHelper(FragmentActivity activity, WebViewFragment fragment) {
        return mIWebViewActivityHelper.newInstance(activity, fragment);
    }

    public WebViewConfig getWebViewConfig() {
        return mWebViewConfig;
    }

    public void release(){
        // Only the web helper prototype is released; the activity helper prototype is left as is.
        mIWebViewHelper.release();
    }

    /**
     * Field initializers read ContextUtil.getContext(), so a config may be built only once that
     * context is available.
     */
    public static class WebViewConfig {
        public boolean canLandForPad = false;
        public boolean paddingForOfflineLand = false;

        //是否自动暂停
        public boolean needPauseTimers = true;

        //是否使用旧版日志
        public boolean needOldLog = false;

        /*
         * 导航相关配置
         */
        private int navRightShareResId = R.drawable.web_icon_share_right;
        public int navBackResId = R.drawable.web_nav_back_blue;
        private int navBgColor = Color.WHITE;
        private int navTitleColor = ContextCompat.getColor(ContextUtil.getContext(), R.color.bg_33);
        public int navDividerColor = Color.TRANSPARENT;
        /**
         * Both paddings are 16dp converted to pixels when the config is constructed.
         */
        public int navMarginPadding = AndroidPlatformUtil.dpToPx(16, ContextUtil.getContext());
        public int navItemPadding = AndroidPlatformUtil.dpToPx(16, ContextUtil.getContext());
        public boolean navBoldOnTitle = true;

        /**
         * The light-style values have no setters, so they keep these initial values; the setters
         * below change only the default style.
         */
        private int navRightShareResIdLightStyle = R.drawable.web_icon_share_right;
        private int navBgColorLightStyle = Color.WHITE;
        private int navBackResIdLightStyle = R.drawable.web_nav_back_blue;
        private int navTitleColorLightStyle = ContextCompat.getColor(ContextUtil.getContext(), R.color.bg_33);
        public boolean isFoucesLand = false;

        public int getNavRightShareResId(boolean lightStyle) {
            if (lightStyle) {
                return navRightShareResIdLightStyle;
            }
            return navRightShareResId;
        }

        public void setNavRightShareResId(int resId) {
            this.navRightShareResId = resId;
        }

        public int getNavBackResId(boolean lightStyle) {
            if (lightStyle) {
                return navBackResIdLightStyle;
            }
            return navBackResId;
        }

        public void setNavBackResId(int resId) {
            this.navBackResId = resId;
        }

        public int getNavBgColor(boolean lightStyle) {
            if (lightStyle) {
                return navBgColorLightStyle;
            }
            return navBgColor;
        }

        public void setNavBgColor(int resId) {
            this.navBgColor = resId;
        }

        public int getNavTitleColor(boolean lightStyle) {
            if (lightStyle) {
                return navTitleColorLightStyle;
            }
            return navTitleColor;
        }

        public void setNavTitleColor(int color) {
            this.navTitleColor = color;
        }
    }
}
