/*
 * Holds the process-wide setup for web pages. A WebViewPlugin and a WebViewDelegate are given once
 * to init and act as prototypes, whose newInstance builds a fresh object for each Activity,
 * WebView or fragment. A shared WebViewConfig sits alongside them. init must run before any
 * getter, since the prototypes and config start out null. The tag-based getter also finds the
 * WebViewFragment in the host's container, or adds one, before wrapping it in a delegate.
 * WebViewConfig gathers navigation bar looks and behaviour flags, with separate values for a light
 * style.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.cydevex.common_lib.R;

import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;

/**
 * 使用前需调用{@link #init(WebViewPlugin, WebViewDelegate, WebViewConfig)}
 */
public class WebViewManager {
    /**
     * Null until init runs; readers such as BaseWebActivityHelper.setOrientation use it directly.
     */
    private WebViewConfig mWebViewConfig;

    /**
     * WebViewFragment 的业务实现类
     */
    private WebViewDelegate mIWebViewActivityHelper;

    /**
     * WebView 的JS 接口的 业务实现类
     */
    private WebViewPlugin mIWebViewHelper;

    public static WebViewManager getInstance() {
        // The holder class is loaded only on the first call, so the single instance is created
        // lazily, and class loading makes that creation thread safe.
        return InstanceHolder.get();
    }

    /**
     * 获取 WebView 的 业务逻辑类
     */
    public WebViewPlugin getIWebViewImplHelper(Activity activity, BaseWebView webView) {
        // Each call makes a new plugin bound to this Activity and WebView; the stored one serves
        // only as the factory.
        return mIWebViewHelper.newInstance(activity, webView);
    }

    /**
     * 获取 WebViewFragment 的 业务实现类
     */
    public WebViewDelegate getIWebViewIActivitymplHelper(FragmentActivity activity,
                                                         WebViewFragment webViewFragment) {
        return mIWebViewActivityHelper.newInstance(activity, webViewFragment);
    }

    public WebViewConfig getWebViewConfig() {
        return mWebViewConfig;
    }


    /**
     * 初始化
     *
     * @param impl      WebView的JS 接口的 业务实现类 子类
     * @param activity  WebViewFragment 的业务实现类 子类
     * @param webConfig 配置类
     */
    public void init(WebViewPlugin impl, WebViewDelegate activity, WebViewConfig webConfig) {
        // Calling init again replaces all three values, and later factory calls use the new ones.
        mIWebViewHelper = impl;
        mIWebViewActivityHelper = activity;
        mWebViewConfig = webConfig;
    }


    public void release() {
        mIWebViewHelper.release();
    }

    /**
     * 获取 WebViewFragment的 业务实现对象，没有对应 tag 的 WebViewFragment 时新建并添加
     *
     * @param activity    宿主Activity
     * @param containerId WebViewFragment 的容器 id
     * @param param       新建 WebViewFragment 时的参数
     * @param tag         WebViewFragment 的 tag
     */
    public WebViewDelegate getIWebViewIActivitymplHelper(FragmentActivity activity, int containerId, WebViewParam param,
                                                          String tag) {

        // Looking up by tag first reuses a fragment that already exists, for instance one restored
        // by the FragmentManager after recreation, so no duplicate is added to the container.
        WebViewFragment web = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (web == null){
            web = WebViewFragment.newInstance(param);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerId, web, tag);
            // commitAllowingStateLoss lets this run even after the Activity has saved its state,
            // at the cost that the add may be lost on restore. The commit is also asynchronous, so
            // the fragment is not yet attached when the delegate is built below.
            fragmentTransaction.commitAllowingStateLoss();
        }

        return mIWebViewActivityHelper.newInstance(activity, web);
    }

    private static class InstanceHolder {
        private static final WebViewManager INSTANCE = new WebViewManager();

        static WebViewManager get() {
            return INSTANCE;
        }
    }


    /**
     * WebView 配置
     */
    @SuppressWarnings("unused")
    public static class WebViewConfig {

        /**
         * 平板是否可横竖屏
         */
        public boolean canLandForPad = false;
        /**
         * 断网横屏时是否加padding
         */
        public boolean paddingForOfflineLand = false;

        /**
         * 是否Pause Timers
         */
        public boolean needPauseTimers = true;

        public boolean isFoucesLand;

        /**
         * 是否输出旧版日志
         */
        public boolean needOldLog = false;

        /**
         * 返回按钮资源
         */
        public int navBackResId = R.drawable.web_nav_back_blue;
        private int navBackResIdLightStyle;
        /**
         * Each look value has a light-style twin, returned when islightStyle is true. The setters
         * change only the normal value.
         */
        public int getNavBackResId(boolean islightStyle) {
            if (islightStyle){
                return navBackResIdLightStyle;
            }
            return navBackResId;
        }

        public void setNavBackResId(int navBackResId) {
            this.navBackResId = navBackResId;
        }

        /**
         * 分享按钮资源
         */
        private int navRightShareResId = R.drawable.web_icon_share_right;
        private int navRightShareResIdLightStyle;
        public int getNavRightShareResId (boolean islightStyle){
            if (islightStyle){
                return navRightShareResIdLightStyle;
            }
            return navRightShareResId;
        }
        public void setNavRightShareResId(int navRightShareResId) {
            this.navRightShareResId = navRightShareResId;
        }

        /**
         * 导航栏背景颜色
         */
        private int navBgColor = Color.WHITE;
        private int navBgColorLightStyle;
        public int getNavBgColor(boolean islightStyle){
            if (islightStyle){
                return navBgColorLightStyle;
            }
            return navBgColor;
        }
        public void setNavBgColor(int navBgColor) {
            this.navBgColor = navBgColor;
        }

        /**
         * 导航栏 Title颜色
         */
        private int navTitleColor = ContextCompat.getColor(ContextHolder2.getContext(), R.color.bg_33);
        private int navTitleColorLightStyle;
        public int getNavTitleColor(boolean islightStyle){
            if (islightStyle){
                return navTitleColorLightStyle;
            }else {
                return navTitleColor;
            }
        }
        public void setNavTitleColor(int navTitleColor) {
            this.navTitleColor = navTitleColor;
        }

        /**
         * 导航栏分割线 颜色
         */
        public int navDividerColor = 0;

        /**
         * 导航栏 +- offset
         */
        public int navMarginPadding = DeviceUtils.dpToPx(16f, ContextHolder2.getContext());

        /**
         * 导航栏 Item（返回图标、分享图标） 间距
         */
        public int navItemPadding = DeviceUtils.dpToPx(16f, ContextHolder2.getContext());

        /**
         * 导航栏 标题是否加粗
         */
        public boolean navBoldOnTitle = true;

        public WebViewConfig() {
            // Field initializers have already run, so the light-style back and share icons start
            // equal to the defaults. Later setter calls do not update these copies.
            navRightShareResIdLightStyle = navRightShareResId;
            navBgColorLightStyle = Color.WHITE;
            navBackResIdLightStyle = navBackResId;
            navTitleColorLightStyle= ContextCompat.getColor(ContextHolder2.getContext(), R.color.bg_33);

            isFoucesLand = false;
        }
    }
}
