/*
 * Hosts a web page in a fragment together with a themed navigation bar, a close button, a progress
 * bar and optional error views. onCreate reads the WebViewParam from the arguments or uses a
 * default one, and may open a route and finish the activity. onCreateView then binds the views,
 * styles the bar, loads the content and registers listeners, in that order. Page events and bridge
 * calls come back through the UiListener, the ErrorListener and the WebBridge navigation
 * interfaces. They change full screen, the right-hand buttons, orientation and error display, and
 * are passed on to the activity when it implements WebViewHost. The WebViewParam and
 * mHasJsSetShare are state that most of these paths read, and the activity must route its results
 * to handleActivityRequest for uploads to complete.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res.DrawableResources;
import app.res.ResColors;
import app.res.ResIds;
import app.res.ResLayouts;

import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.StatusBarUtil;
import cn.cydevex.web.MediaScanner;
import cn.cydevex.web.WebBridge;

import com.obvalia.log.JsonMap;
import com.obvalia.router.Router;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义webView
 */

public class WebViewFragment extends Fragment implements WebBridge.NavigationBarSetter,
        WebBridge.NavigationCallback, WebBridge.NavigationCustomCallback {

    /**
     * Callbacks to the hosting activity; the fragment calls them only when getActivity()
     * implements this interface, so an activity that does not is simply not notified.
     */
    public interface WebViewHost {
        void responseFinish();

        void handleScreenChange(boolean needPaddingForLand);

        void handleOrientationSetting(String type, boolean isOrientationLandspace);

        /**
         * Receives the web view during initView, before any content is loaded into it.
         */
        void onWebViewCreate(BaseWebView webView);
    }

    public interface PageLoadListener {
    }

    /**
     * Invoked from onViewCreated, after onCreateView has bound the views and started loading.
     */
    public interface ViewCreatedListener {
        void onCreate();
    }

    /**
     * Prefix of the page-side JavaScript object that the share script in doShare calls.
     */
    private static final String JS_INTERFACE_NAME = "palfish";

    /**
     * Assigned in onCreate from the arguments, or replaced with a default, so later lifecycle
     * methods use it without null checks; full-screen and orientation handling also write into it.
     */
    public WebViewParam mWebViewParam;
    public ProgressBar pBar;
    /**
     * Becomes null after destroyResources; reload checks for that.
     */
    public BaseWebView wvWebPage;
    public ImageView imvClose;
    public ImageView ivBack;
    public WebNavigationBar mNavBar;
    public ViewGroup vgWebViewContainer;
    public ViewGroup mContainer;

    public ImageView rightIv;
    public ImageView rightIv2;

    public LinearLayout vgCustomRight;
    public ImageView customRightIv;
    public ImageView customRightIv2;

    /**
     * True once the page has said through the bridge that it supplies its own share; together with
     * the share object it decides hasShare and which path doShare takes.
     */
    private boolean mHasJsSetShare;
    /**
     * Set when a received error matched a registered error view, and cleared when the next page
     * starts; while it is set, finished progress leaves the web view hidden and titles are
     * blanked.
     */
    private boolean mLoadError = false;

    private ViewGroup mRootView;
    /**
     * Created lazily by the addErrorView methods; each controller holds one error view and the
     * error codes it answers.
     */
    private ArrayList<ErrorViewController> mWebErrorViewList;

    public static final String WEBVIEW_PARAM = "extra_webview_param";

    private PageLoadListener mOnNewPageLoadListener;

    /**
     * Default handler for full-screen requests raised by the page through the UiListener;
     * setFullScreenExecutorFromUrl replaces it, and a null value makes those requests do nothing.
     */
    private FullScreenExecutor fullScreenExecutorFromUrl = new FullScreenExecutor() {
        @Override
        public void updateFullScreen(int type) {
            WebViewFragment.this.updateFullScreenInner(type);
        }
    };

    /**
     * Same default for requests arriving through the bridge's setFullScreen; kept as a separate
     * field so a caller can override one source without the other.
     */
    private FullScreenExecutor fullScreenExecutorFromBridge = new FullScreenExecutor() {
        @Override
        public void updateFullScreen(int type) {
            WebViewFragment.this.updateFullScreenInner(type);
        }
    };

    /**
     * Runs on every onResume after the web view has resumed; the default re-applies orientation
     * and the full-screen layout.
     */
    private ResumeExecutor onResumeExecutor = new ResumeExecutor() {
        @Override
        public void onResume() {
            onResumeInner();
        }
    };

    /**
     * Default does nothing; setOnViewCreatedListener replaces it.
     */
    private ViewCreatedListener onViewCreatedListener = new ViewCreatedListener() {
        @Override
        public void onCreate() {

        }
    };

    public interface ResumeExecutor {
        void onResume();
    }

    public interface FullScreenExecutor {
        void updateFullScreen(int type);
    }

    /**
     * Icon and target URL for the extra top-right button; Serializable so it can be carried inside
     * the serialized arguments.
     */
    public static class RightTopCornerClickData implements Serializable {
        private final int resId;

        private final String url;

        public RightTopCornerClickData(@DrawableRes int resId, @NonNull String url) {
            this.resId = resId;
            this.url = url;
        }

        int getResId() {
            return resId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Stores the parameter in the arguments under WEBVIEW_PARAM, the key onCreate reads it back
     * from.
     */
    public static WebViewFragment newInstance(@NonNull WebViewParam param) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(WEBVIEW_PARAM, param);

        WebViewFragment instance = new WebViewFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Re-applies host orientation and the bar or close-button layout, so that on every resume the
     * view matches the full-screen flag and orientation type the page last set.
     */
    private void onResumeInner() {
        if (getActivity() instanceof WebViewHost) {
            ((WebViewHost) getActivity()).handleOrientationSetting(mWebViewParam.getOrientationType(),
                    mWebViewParam.isbIsOrientationLandspace());
        }

        // In full screen the bar is hidden and the floating close button is shown, except for
        // asset pages or when the back icon is disabled.
        if (mWebViewParam.isbIsFullScreen()) {
            mNavBar.setVisibility(View.GONE);
            if (WebBridge.isAssetHtml(mWebViewParam.getUrl()) || mWebViewParam.isbDisableBackIcon()) {
                imvClose.setVisibility(View.GONE);
            } else {
                imvClose.setVisibility(View.VISIBLE);
            }
        } else {
            mNavBar.setVisibility(View.VISIBLE);
            imvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the share icon chosen by theme in the bar's first right slot and resId in the second.
     * An empty or unknown theme uses the configured icon for the white or non-white style.
     * Example: theme "gold" with resId 0 shows the gold share icon and passes 0 for the second
     * slot.
     */
    private void setRightShareImage(String theme, int resId) {
        if (TextUtils.isEmpty(theme)) {
            mNavBar.setRightImageResources(WebViewManager.getInstance().getWebViewConfig()
                    .getNavRightShareResId(mWebViewParam.isWhiteStyle()), resId);
            return;
        }

        switch (theme) {
            case "blue":
                mNavBar.setRightImageResources(DrawableResources.web_navi_share_right_white, resId);
                break;
            case "gold":
                mNavBar.setRightImageResources(DrawableResources.web_icon_share_right_gold, resId);
                break;
            case "darkGold":
                mNavBar.setRightImageResources(DrawableResources.web_navi_share_right_white, resId);
                break;
            default:
                mNavBar.setRightImageResources(WebViewManager.getInstance().getWebViewConfig()
                        .getNavRightShareResId(mWebViewParam.isWhiteStyle()), resId);
                break;
        }
    }

    /**
     * Sets the background, back icon, title colour and divider colour for the named theme; any
     * other name gets a white bar with divider colour 0. Callers pass a non-empty theme.
     */
    private void setupNavigationBarTheme(String theme) {
        switch (theme) {
            case "blue":
                mNavBar.setBackgroundColor(ContextCompat.getColor(getContext(), ResColors.bg_navbar_blue));
                mNavBar.setBackIcon(DrawableResources.web_navi_back_white);
                mNavBar.setTitleColor(ContextCompat.getColor(getContext(), ResColors.white));
                mNavBar.setDividerColor(ContextCompat.getColor(getContext(), ResColors.blue));
                break;
            case "gold":
                mNavBar.setBackgroundColor(ContextCompat.getColor(getContext(), ResColors.bg_FBEBCD));
                mNavBar.setBackIcon(DrawableResources.web_navi_back_gold);
                mNavBar.setTitleColor(ContextCompat.getColor(getContext(), ResColors.bg_33));
                mNavBar.setDividerColor(ContextCompat.getColor(getContext(), ResColors.bg_FBEBCD));
                break;
            case "darkGold":
                mNavBar.setBackgroundColor(ContextCompat.getColor(getContext(), ResColors.bg_FFC66A));
                mNavBar.setBackIcon(DrawableResources.web_navi_back_white);
                mNavBar.setTitleColor(ContextCompat.getColor(getContext(), ResColors.title_532C00));
                mNavBar.setDividerColor(ContextCompat.getColor(getContext(), ResColors.bg_FFC66A));
                break;
            default:
                mNavBar.setBackgroundColor(Color.WHITE);
                mNavBar.setBackIcon(DrawableResources.web_nav_back_blue);
                mNavBar.setTitleColor(ContextCompat.getColor(ContextHolder2.getContext(), ResColors.bg_33));
                mNavBar.setDividerColor(0);
                break;
        }
    }

    /**
     * Updates only the first controller whose codes include errorCode and reports whether one
     * matched. With no list or no match it returns false, and the caller then leaves the page
     * visible.
     */
    private boolean updateErrorViewDisplayStatus(int errorCode, boolean isShow) {
        if (mWebErrorViewList != null && !mWebErrorViewList.isEmpty()) {
            for (int i = 0; i < mWebErrorViewList.size(); i++) {
                if (mWebErrorViewList.get(i).isContainErrorCode(errorCode)) {
                    mWebErrorViewList.get(i).updateErrorViewDisplayStatus(isShow);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * showStatusBar(true) runs on every call so that type 3 can turn it off afterwards. Type 1
     * enters full screen, 2 leaves it and shows the bar, and 3 enters full screen with
     * showStatusBar(false). Any other value only makes the first call and changes nothing else.
     */
    private void updateFullScreenInner(int type) {
        StatusBarUtil.showStatusBar(getActivity(), true);

        if (type == 1) {
            mWebViewParam.setbIsFullScreen(true);
            mNavBar.setVisibility(View.GONE);
            if (WebBridge.isAssetHtml(mWebViewParam.getUrl()) || mWebViewParam.isbDisableBackIcon()) {
                imvClose.setVisibility(View.GONE);
            } else {
                imvClose.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            mWebViewParam.setbIsFullScreen(false);

            mNavBar.setVisibility(View.VISIBLE);
            imvClose.setVisibility(View.GONE);
        } else if (type == 3) {
            mWebViewParam.setbIsFullScreen(true);
            mNavBar.setVisibility(View.GONE);
            if (WebBridge.isAssetHtml(mWebViewParam.getUrl()) || mWebViewParam.isbDisableBackIcon()) {
                imvClose.setVisibility(View.GONE);
            } else {
                imvClose.setVisibility(View.VISIBLE);
            }
            StatusBarUtil.showStatusBar(getActivity(), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Accepts the argument only when it is a WebViewParam; otherwise the default below is
        // used, so mWebViewParam is never null after onCreate.
        if (this.getArguments() != null && this.getArguments().getSerializable(WEBVIEW_PARAM) instanceof WebViewParam) {
            mWebViewParam = (WebViewParam) this.getArguments().getSerializable(WEBVIEW_PARAM);
        }

        if (mWebViewParam == null) {
            mWebViewParam = new WebViewParam();
        }
        // parseUrl runs on the given and on the default parameter alike, before the route is read.
        mWebViewParam.parseUrl();

        // A non-null route is opened through the router and the activity is finished instead of
        // showing the page here.
        if (mWebViewParam.getRoute() != null && getActivity() != null) {
            Router.instance().openUrl(getActivity(), mWebViewParam.getRoute());
            getActivity().finish();
        }

    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // Views are bound, then configured, then given listeners; initView and registerListeners
        // read the fields that parseView sets, so this order is required.
        View view = LayoutInflater.from(getActivity()).inflate(ResLayouts.fragment_webview_lib, container, false);
        parseView(view);
        initView();
        registerListeners();
        return view;
    }

    protected void parseView(View contentView) {
        wvWebPage = contentView.findViewById(ResIds.wvWebPage);
        imvClose = contentView.findViewById(ResIds.imvClose);

        ivBack = contentView.findViewById(ResIds.ivBack);
        pBar = contentView.findViewById(ResIds.pBar);

        vgWebViewContainer = contentView.findViewById(ResIds.vgWebViewContainer);

        mNavBar = contentView.findViewById(ResIds.navigator);

        rightIv = contentView.findViewById(ResIds.ivRight);
        rightIv2 = contentView.findViewById(ResIds.ivRight2);
        vgCustomRight = contentView.findViewById(ResIds.vgCustomRight);
        customRightIv = contentView.findViewById(ResIds.ivCustomRight);
        customRightIv2 = contentView.findViewById(ResIds.ivCustomRight2);

        mRootView = contentView.findViewById(ResIds.rootView);
        mContainer = contentView.findViewById(ResIds.rl_container);

        StatusBarUtil.setPaddingSmart(getContext(), mNavBar);
        StatusBarUtil.setPaddingSmart(getContext(), pBar);
    }

    protected void initView() {
        // The bar's right image starts as the corner icon; setupNavigationBar near the end of
        // initView may replace it.
        if (mWebViewParam.getNavRightData() != null) {
            mNavBar.setRightImageResource(mWebViewParam.getNavRightData().getResId());
        }

        // Height 0 together with a ratio lets ConstraintLayout derive the height from the width,
        // so a view 1080 pixels wide becomes about 608 tall, on a black container background.
        if (mWebViewParam.isWideScreen()) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) wvWebPage.getLayoutParams();
            constraintLayoutParams.dimensionRatio = "16:9";
            constraintLayoutParams.height = 0;
            wvWebPage.setLayoutParams(constraintLayoutParams);
            mContainer.setBackgroundColor(ContextCompat.getColor(getContext(), ResColors.black));
        }

        if (mWebViewParam != null && mWebViewParam.getHideLeftIcon()) {
            ivBack.setVisibility(View.GONE);
            mNavBar.setTabTitleIconShow(false);
        }

        mNavBar.setLeftText(mWebViewParam.getTitle());

        // The host receives the web view here, before any URL is loaded.
        if (getActivity() instanceof WebViewHost) {
            ((WebViewHost) getActivity()).handleScreenChange(mWebViewParam.isNeedPaddingForLand());
            ((WebViewHost) getActivity()).onWebViewCreate(wvWebPage);
        }

        wvWebPage.setBackgroundColor(mWebViewParam.getBackGroundColor());

        // An empty theme takes colours and icons from the shared WebViewManager config for the
        // white or non-white style; otherwise the named theme is applied.
        if (TextUtils.isEmpty(mWebViewParam.getTitleBarTheme())) {
            mNavBar.setBackgroundColor(WebViewManager.getInstance().getWebViewConfig().getNavBgColor(mWebViewParam.isWhiteStyle()));
            mNavBar.setBackIcon(WebViewManager.getInstance().getWebViewConfig().getNavBackResId(mWebViewParam.isWhiteStyle()));
            mNavBar.setTitleColor(WebViewManager.getInstance().getWebViewConfig().getNavTitleColor(mWebViewParam.isWhiteStyle()));
            mNavBar.setDividerColor(WebViewManager.getInstance().getWebViewConfig().navDividerColor);
        } else {
            setupNavigationBarTheme(mWebViewParam.getTitleBarTheme());
        }
        // On the first creation the flag is still false, because the bridge listeners are
        // registered only afterwards, so the right buttons depend here on the share object and the
        // corner data alone.
        setupNavigationBar(mHasJsSetShare);

        // 1003: inline html, 1002: post request, otherwise a plain url
        switch (mWebViewParam.getType()) {
            default:
                wvWebPage.loadUrl(mWebViewParam.getUrl());
                break;
            case WebViewParam.WEB_VIEW_SOURCE_TYPE_HTML_TEXT:
                wvWebPage.loadData(mWebViewParam.getUrl(), "text/html", "utf-8");
                break;
            case WebViewParam.WEB_VIEW_SOURCE_TYPE_URL_POST:
                // When there are no post params getBytes returns null, and the page is loaded with
                // loadUrl instead of posted.
                byte[] bytes = getBytes(mWebViewParam.getPostUrlParams(), "UTF-8");
                if (bytes == null) {
                    wvWebPage.loadUrl(mWebViewParam.getUrl());
                } else {
                    wvWebPage.postUrl(mWebViewParam.getUrl(), bytes);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onCreate();
        }
    }

    protected void registerListeners() {
        // Finishes the activity directly, without going through the page history.
        imvClose.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                if (!ActivityUtils.isDestroy(getActivity())) {
                    getActivity().finish();
                }
            }
        });
        // The page handles back first; the activity is finished only when responseKeyDown returns
        // false.
        ivBack.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                final boolean close = responseKeyDown();
                if (!close && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        wvWebPage.registerUiListener(new BaseWebView.UiListener() {
            @Override
            public void onPageStart() {
                // Each new page starts with no orientation request and no error, so the previous
                // page's settings do not carry over.
                mWebViewParam.setOrientationType("");
                mLoadError = false;
            }

            @Override
            public void onProgressChange(int newProgress) {
                // At 100 the progress bar hides; the web view is shown again and the error views
                // are hidden only if no matched error occurred during this load.
                if (100 == newProgress) {
                    pBar.setVisibility(View.GONE);
                    if (!mLoadError) {
                        hideErrorView();
                        if (wvWebPage != null) {
                            wvWebPage.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    pBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceiveTitle(String title) {
                // After a failed load the title is blanked instead of showing the title the error
                // page reports.
                if (mLoadError) {
                    mNavBar.setLeftText("");
                } else {
                    mNavBar.setLeftText(title);
                }

            }

            @Override
            public void updateFullScreen(int type) {
                if (fullScreenExecutorFromUrl != null) {
                    fullScreenExecutorFromUrl.updateFullScreen(type);
                }
            }

            @Override
            public void setNavigatorBar(boolean hasNavigatorBar) {
                // Records the page's share flag and rebuilds the right buttons from it.
                mHasJsSetShare = hasNavigatorBar;
                setupNavigationBar(hasNavigatorBar);
            }

            @Override
            public void handleOrientationChange(String type) {
                // Stores the requested type so that the next onResume re-applies it.
                mWebViewParam.setOrientationType(type);
                if (getActivity() instanceof WebViewHost) {
                    ((WebViewHost) getActivity()).handleOrientationSetting(type,
                            mWebViewParam.isbIsOrientationLandspace());
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() instanceof WebViewHost) {
                    ((WebViewHost) getActivity()).responseFinish();
                }
            }
        });

        // The fragment itself answers the bridge's navigation calls: bar setup, close button,
        // custom buttons, full screen and orientation.
        wvWebPage.registerSocialUICallBack(this);
        wvWebPage.setNavigationCallback(this);
        wvWebPage.setNavigationCustomCallback(this);

        wvWebPage.registerErrorListener(new BaseWebView.ErrorListener() {
            @Override
            public void onReceivedError(int errorCode, String description) {
                Logger.d("onReceivedError code=" + errorCode + " desc=" + description);
                // Network errors pass true and HTTP errors pass false to the controller; in both
                // cases a match hides the web view and marks the load as failed until the next
                // page start.
                if (updateErrorViewDisplayStatus(errorCode, true)) {
                    wvWebPage.setVisibility(View.GONE);
                    mLoadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(int code, String errordesc) {
                Logger.d("onReceivedHttpError code=" + code + " errordesc=" + errordesc);
                if (updateErrorViewDisplayStatus(code, false)) {
                    wvWebPage.setVisibility(View.GONE);
                    mLoadError = true;
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stays false when the fragment has no activity; otherwise it tells the web view whether
        // the activity is finishing.
        boolean finishing = false;
        Activity activity = getActivity();
        if (activity != null) {
            finishing = activity.isFinishing();
        }
        wvWebPage.responsePause(finishing);
    }

    @Override
    public void onResume() {
        super.onResume();
        wvWebPage.responseResume();

        // A null executor skips the extra resume work entirely.
        if (onResumeExecutor != null) {
            onResumeExecutor.onResume();
        }
    }

    /**
     * Returns false when the activity is gone. When the web view can go back it returns what
     * responseBack reports, and otherwise it returns true. The back icon finishes the activity
     * only on false.
     */
    public boolean responseKeyDown() {
        if (hasDestroy()) {
            return false;
        }
        if (wvWebPage.canResponseBack()) {
            if (wvWebPage.responseBack())
                return true;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setCloseButtonVisibility(int visibility) {
        // 1 hides the close button, 2 shows it, and any other value leaves it unchanged.
        if (visibility == 1) {
            imvClose.setVisibility(View.GONE);
        } else if (visibility == 2) {
            imvClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Share is offered when the page announced it through the bridge or the parameter carries a
     * share object.
     */
    private boolean hasShare() {
        if (mHasJsSetShare || mWebViewParam.getShareObj() != null) {
            return true;
        }
        return false;
    }

    /**
     * Picks one of four right-side layouts. With share and corner data, slot one is the share icon
     * running doShare and slot two is the corner icon opening its URL. With corner data only, its
     * icon takes slot one. With share only, the share icon stands alone. With neither, both slots
     * are cleared and lose their listeners.
     */
    @Override
    public void setupNavigationBar(boolean hasNavigatorBar) {
        // Stored before the destroyed check, so the flag stays current even when the bar is not
        // rebuilt.
        mHasJsSetShare = hasNavigatorBar;

        if (ActivityUtils.isDestroy(getActivity())) {
            return;
        }

        final RightTopCornerClickData cornerClickData = mWebViewParam.getNavRightData();

        if(hasShare() && cornerClickData != null) {
            // Removes any listener on the bar's right view before the two images get their own
            // listeners.
            mNavBar.getRightView().setOnClickListener(null);
            setRightShareImage(mWebViewParam.getTitleBarTheme(), cornerClickData.getResId());

            rightIv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    doShare();
                }
            });

            rightIv2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    WebViewActivity.open(getActivity(), cornerClickData.getUrl());
                }
            });
        } else if (!hasShare() && cornerClickData != null) {
            mNavBar.setRightImageResources(cornerClickData.getResId(), 0);
            rightIv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    WebViewActivity.open(getActivity(), cornerClickData.getUrl());
                }
            });
        } else if (hasShare()) {
            setRightShareImage(mWebViewParam.getTitleBarTheme(), 0);
            rightIv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    doShare();
                }
            });
        } else {
            mNavBar.setRightImageResources(0, 0);
            rightIv.setOnClickListener(null);
            rightIv2.setOnClickListener(null);
        }
    }

    /**
     * A page-announced share runs a script that serializes document.shareObject and hands it to
     * the page-side interface; otherwise the parameter's share object goes to the native share
     * helper, unless the activity is gone.
     */
    private void doShare() {
        if (mHasJsSetShare) {
            WebBridge.executeJsOnWebView(wvWebPage, JS_INTERFACE_NAME + ".sharePalFish"
                    + "(JSON.stringify(document.shareObject))");
        } else {
            if (hasDestroy()) {
                return;
            }
            wvWebPage.getIWebViewHelper().doNavShare(mWebViewParam.getShareObj());
        }
    }

    /**
     * 清除界面资源
     */
    protected void destroyResources() {
        // The view is detached from its container before it is released and destroyed, and the
        // field is cleared so that reload and the other null checks skip it.
        if (wvWebPage != null) {
            vgWebViewContainer.removeView(wvWebPage);
            wvWebPage.responseRelease();
            wvWebPage.destroy();
            wvWebPage = null;
        }
    }

    /**
     * Delegates to ActivityUtils.isDestroy for the current activity; callers return early when it
     * is true.
     */
    public boolean hasDestroy() {
        return ActivityUtils.isDestroy(getActivity());
    }

    /**
     * The host activity calls this from its own result callback; each branch completes the web
     * view's pending upload only when one was requested.
     */
    public void handleActivityRequest(int requestCode, int resultCode, Intent data) {
        if (hasDestroy()) {
            return;
        }

        // 10000: file chooser result, 1001: camera result
        if (requestCode == BaseWebView.FILECHOOSER_RESULTCODE) {
            if (wvWebPage.hasRequestUpload()) {
                Uri[] results = null;
                // A cancelled or empty result passes null to finishUpload. A multi-selection fills
                // one Uri per clip item; if a data string is also present, that array is replaced
                // by the single parsed Uri.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount() ];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                wvWebPage.finishUpload(results);
            }
        } else if (BaseWebView.REQUEST_CODE_TAKE_PHOTO == requestCode) {
            if (wvWebPage.hasRequestUpload()) {
                // A cancelled photo ends the pending upload with null.
                if (resultCode != Activity.RESULT_OK) {
                    wvWebPage.finishUpload(null);
                    return;
                }

                String[] tempFilePath = new String[1];
                tempFilePath[0] = wvWebPage.takePhotoPath();
                if (tempFilePath[0] != null) {
                    // The photo file goes to MediaScanner, and then its file Uri is returned to
                    // the page as the only upload result.
                    new MediaScanner(getActivity(), new File(tempFilePath[0]));
                    wvWebPage.finishUpload(new Uri[]{Uri.fromFile(new File(tempFilePath[0]))});
                }
            }
        }
    }

    /**
     * A null string returns null, which initView reads as no post body. A null charset uses the
     * platform default, and so does an unsupported one through the catch.
     */
    public static byte[] getBytes(String str, String charsetname) {
        if (str == null) {
            return null;
        }
        try {
            if (charsetname == null) {
                return str.getBytes();
            } else {
                return str.getBytes(charsetname);
            }
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the web view before the superclass teardown runs.
        destroyResources();

        super.onDestroy();
    }

    public void reload() {
        if (wvWebPage != null) {
            wvWebPage.reload();
        }
    }

    @Override
    public void back() {

    }

    /**
     * Needs the view to exist; wvWebPage is bound only in onCreateView.
     */
    public void registerHandler(String functionName, String interfaceName,
                                WebBridge.BridgeHandler handler) {
        wvWebPage.registerHandler(functionName, interfaceName, handler);
    }

    /**
     * Has no effect until parseView has bound both views.
     */
    public void setLeftIconShow(boolean show) {
        if (ivBack != null && mNavBar != null) {
            ivBack.setVisibility(show ? View.VISIBLE : View.GONE);
            mNavBar.setTabTitleIconShow(show);
        }
    }

    /**
     * A view that is already GONE loses its listener; a visible one reports a map with buttonIndex
     * to the callback when tapped. Visibility must therefore be set before this runs, as
     * setCustomRightBarButtons does.
     */
    void setCustomRightBarButtonPressed(View view, final WebBridge.ResponseCallback callback,
                                        final int buttonIndex) {
        if (view.getVisibility() == View.GONE) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    JsonMap res = new JsonMap();
                    res.set("buttonIndex", buttonIndex);
                    callback.success(res);
                }
            }
        });
    }

    /**
     * Example: two entries show both custom icons and hide the bar's right view; one entry shows
     * only the first icon; null or an empty list hides the whole custom group and shows the right
     * view again.
     */
    @Override
    public void setCustomRightBarButtons(List<String> iconBase64Encodes,
                                         WebBridge.ResponseCallback callback) {
        int visibility = View.GONE;
        if (iconBase64Encodes != null && iconBase64Encodes.size() > 0) {
            visibility = View.VISIBLE;

        }

        mNavBar.getRightView().setVisibility(visibility);
        vgCustomRight.setVisibility(visibility);
        customRightIv.setVisibility(visibility);

        // The second icon appears only when there are at least two entries.
        visibility = (iconBase64Encodes != null && iconBase64Encodes.size() > 1) ? View.VISIBLE : View.GONE;
        customRightIv2.setVisibility(visibility);

        setCustomRightBarButtonPressed(customRightIv, callback, 0);
        setCustomRightBarButtonPressed(customRightIv2, callback, 1);

        if (iconBase64Encodes != null) {
            List<ImageView> imageViewList = new ArrayList<>(2);
            imageViewList.add(customRightIv);
            imageViewList.add(customRightIv2);

            // Each entry has the form header,payload, and only the payload after the first comma
            // is base64-decoded into a bitmap. The loop stops at the third entry, since there are
            // only two image views, or at the first entry that has no comma.
            for (int i = 0; i < iconBase64Encodes.size(); i++) {
                if (i >= imageViewList.size()) {
                    return;
                }
                String[] temp = iconBase64Encodes.get(i).split(",");
                if (temp.length > 1) {
                    ImageView imageView = imageViewList.get(i);
                    byte[] decodeString = Base64.decode(temp[1], Base64.DEFAULT);

                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                    imageView.setImageBitmap(bitmap);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Uses the bridge executor, which by default applies the same rules as page-raised full-screen
     * requests.
     */
    @Override
    public void setFullScreen(int type) {
        if (fullScreenExecutorFromBridge != null) {
            fullScreenExecutorFromBridge.updateFullScreen(type);
        }
    }

    /**
     * Same handling as the UiListener's orientation path.
     */
    @Override
    public void orientationSetting(String type) {
        mWebViewParam.setOrientationType(type);
        if (getActivity() instanceof WebViewHost) {
            ((WebViewHost) getActivity()).handleOrientationSetting(type,
                    mWebViewParam.isbIsOrientationLandspace());
        }
    }

    /**
     * 网络请求错误时，展示特殊界面
     *
     * @param errorViewList 处理错误类型
     * @param errorView 特殊界面
     * @param params 特殊界面参数
     */
    public void addErrorView(ArrayList<Integer> errorViewList, View errorView, ViewGroup.LayoutParams params) {
        // Shared with the other add methods, so every controller lands in one list, and the first
        // match wins in updateErrorViewDisplayStatus.
        if (mWebErrorViewList == null) {
            mWebErrorViewList = new ArrayList<>();
        }

        // Hidden before it is attached, so it appears only when a matching error arrives.
        errorView.setVisibility(View.GONE);

        ErrorViewController controller = new ErrorViewController(errorViewList, errorView, params);
        controller.hideErrorView();
        mWebErrorViewList.add(controller);
        // Added to the activity's content, so it overlays the whole activity; this needs an
        // attached activity.
        getActivity().addContentView(controller.getErrorView(), controller.getParams());
    }

    public void addErrorViewToFragmentRoot(ArrayList<Integer> errorViewList, View errorView,
                                           ViewGroup.LayoutParams params) {
        if (mWebErrorViewList == null) {
            mWebErrorViewList = new ArrayList<>();
        }

        errorView.setVisibility(View.GONE);

        ErrorViewController controller = new ErrorViewController(errorViewList, errorView, params);
        controller.hideErrorView();
        mWebErrorViewList.add(controller);
        // mRootView is set in parseView, so this variant works only after onCreateView.
        mRootView.addView(controller.getErrorView(), controller.getParams());
    }

    /**
     * 网络请求错误时，展示特殊界面
     *
     * @param errorView 特殊界面
     * @param params 特殊界面参数
     */
    public void addErrorView(View errorView, ViewGroup.LayoutParams params) {
        if (errorView == null) {
            return;
        }

        if (mWebErrorViewList == null) {
            mWebErrorViewList = new ArrayList<>();
        }

        // The default codes cover host lookup failure, connection failure, bad URL and timeout,
        // all of which WebViewClient reports through onReceivedError.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(WebViewClient.ERROR_HOST_LOOKUP);
        list.add(WebViewClient.ERROR_CONNECT);
        list.add(WebViewClient.ERROR_BAD_URL);
        list.add(WebViewClient.ERROR_TIMEOUT);
        errorView.setVisibility(View.GONE);
        ErrorViewController controller = new ErrorViewController(list, errorView, params);
        mWebErrorViewList.add(controller);
        getActivity().addContentView(controller.getErrorView(), controller.getParams());
    }

    /**
     * Same default codes, but the view is attached inside the fragment's root instead of the
     * activity content.
     */
    public void addErrorViewToFragmentRoot(View errorView, ViewGroup.LayoutParams params) {
        if (errorView == null) {
            return;
        }

        if (mWebErrorViewList == null) {
            mWebErrorViewList = new ArrayList<>();
        }

        ArrayList<Integer> list = new ArrayList<>();
        list.add(WebViewClient.ERROR_HOST_LOOKUP);
        list.add(WebViewClient.ERROR_CONNECT);
        list.add(WebViewClient.ERROR_BAD_URL);
        list.add(WebViewClient.ERROR_TIMEOUT);
        errorView.setVisibility(View.GONE);
        ErrorViewController controller = new ErrorViewController(list, errorView, params);
        mWebErrorViewList.add(controller);
        mRootView.addView(controller.getErrorView(), controller.getParams());
    }

    /**
     * 隐藏错误界面
     */
    public void hideErrorView() {
        // Hides the view of each controller; it is called when a load finishes without a matched
        // error.
        if (mWebErrorViewList == null || mWebErrorViewList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mWebErrorViewList.size(); i++) {
            mWebErrorViewList.get(i).hideErrorView();
        }
    }

    /**
     * Replacing these changes how bridge or page full-screen requests act; passing null makes them
     * no-ops.
     */
    public void setFullScreenExecutorFromBridge(FullScreenExecutor fullScreenExecutorFromBridge) {
        this.fullScreenExecutorFromBridge = fullScreenExecutorFromBridge;
    }

    public void setFullScreenExecutorFromUrl(FullScreenExecutor fullScreenExecutorFromUrl) {
        this.fullScreenExecutorFromUrl = fullScreenExecutorFromUrl;
    }

    public void setOnNewPageLoadListener(PageLoadListener onNewPageLoadListener) {
    }

    /**
     * Replaces the default resume work; null disables it.
     */
    public void setOnResumeExecutor(ResumeExecutor onResumeExecutor) {
        this.onResumeExecutor = onResumeExecutor;
    }

    public void setOnViewCreatedListener(ViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * The container that destroyResources removes the web view from.
     */
    public ViewGroup getWebContainerView() {
        return vgWebViewContainer;
    }
}
