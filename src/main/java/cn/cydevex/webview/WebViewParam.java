/*
 * Holds the settings for one web page screen: source type and URL, title and title-bar look,
 * background colour, and full-screen, orientation, status-bar and padding flags. setUrl stores the
 * URL and calls parseUrl, which reads query keys into those flags and lets the static
 * fullScreenCompact listener adjust them. It may also append a marker tag to the URL and then
 * notifies the static platform callback. Flags that parseUrl reads, such as offline and the marker
 * flag, must be set before setUrl to take effect, since their setters do not parse again.
 */
package cn.cydevex.webview;

import android.graphics.Color;
import android.net.Uri;

import cn.cydevex.web.PostUrlParam;
import cn.cydevex.web.WebBridge;

import com.obvalia.router.Router;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import callback.FollowButtonClickListener;

@SuppressWarnings("serial")
public class WebViewParam implements Serializable {
    /**
     * Source kinds for setType; the constructor picks URL_GET.
     */
    public static final int WEB_VIEW_SOURCE_TYPE_URL_GET = 1001;
    public static final int WEB_VIEW_SOURCE_TYPE_URL_POST = 1002;
    public static final int WEB_VIEW_SOURCE_TYPE_HTML_TEXT = 1003;
    /**
     * Static, so one listener serves every instance and is not serialized; parseUrl invokes it
     * after reading the full-screen keys.
     */
    public static FollowButtonClickListener fullScreenCompact;
    private static final String kPalfishLinkTagOut = "inpalfish=0";
    private static final String kPalfishLinkTagIn = "inpalfish=1";
    private static final String kMarkInPalfhs = "in_palfish";

    /**
     * Query keys read by parseUrl; most are also exposed through the static getters below.
     */
    private static final String kPalFishFullScreen = "palfish_fullscreen";
    private static final String kPalFishImmersive = "palfish_immersive";
    private static final String kPalFishOrientation = "palfish_orientation";
    private static final String kPalFishDisableBackIcon = "disable_back_icon";
    private static final String kTitleBarTheme = "theme";
    private static final String kTitleStyle = "title-style";
    private static final String kWebViewBackGround = "bg_color";
    private static final String kIsOffLine = "is_offline";
    private static final String kHideStatusBar = "palfish_hide_status_bar";
    private static final String kPalfishOrientationCompatitable = "orientation_compatitable";
    private static final String kWideScreen = "wide_screen";

    /**
     * Key names exposed only through getters in this class.
     */
    private static final String kObjectTitle = "title";
    private static final String kObjectUrl = "url";
    private static final String kObjectRightData = "right_data";
    private static final String kObjectCard = "card";

    /**
     * Static and volatile: one callback serves all instances, and a value set on one thread is
     * seen by parseUrl on another.
     */
    private static volatile PlatformCallback iPlatformCallback;


    private String mUrl;                // URL

    private int mType;

    private ArrayList<PostUrlParam> mPostUrlParams;

    private WebViewFragment.RightTopCornerClickData mData;

    private String mOrientationType;

    private String mRoute;

    private int mBackGroundColor;

    private String mTitle;              // 标题栏标题

    private Serializable mShareObj;
    private boolean mIsHideLeftIcon;

    private boolean mIsWhiteStyle;

    private String mTitleBarTheme;      // 标题栏主题

    /**
     * Overwritten by every parseUrl whose URL has a query, so a value from setNeedPaddingForLand
     * lasts only until the next such parse.
     */
    private boolean mNeedPaddingForLand = false;

    private boolean bMarkInpalfish = false;

    private boolean bIsFullScreen = false;

    /**
     * Starts true; parseUrl changes it only when the full-screen key is present and set to '1'.
     */
    private boolean immersiveAble = true;

    private boolean bIsOffline = false;

    private boolean bDisableBackIcon = false;

    private boolean bIsOrientationLandspace = false;

    private boolean hideStatusBar = false;//是否要隐藏状态栏

    private boolean isWideScreen = false;//宽屏模式

    private boolean mNeedSetOrigin = true;

    public interface PlatformCallback {
        void onPlatformCallback(WebViewParam webViewParam);
    }


    /**
     * @param iPlatformCallback 每次parseUrl结束时回调
     */
    public static void setIPlatformCallback(PlatformCallback iPlatformCallback) {
        WebViewParam.iPlatformCallback = iPlatformCallback;
    }

    public static String getkWebViewBackGround() {
        return kWebViewBackGround;
    }

    public static String getkPalFishOrientation() {
        return kPalFishOrientation;
    }

    public static String getkPalFishDisableBackIcon() {
        return kPalFishDisableBackIcon;
    }

    public static String getkIsOffLine() {
        return kIsOffLine;
    }

    public static String getkMarkInPalfhs() {
        return kMarkInPalfhs;
    }

    public static String getkPalfishLinkTagOut() {
        return kPalfishLinkTagOut;
    }


    public static String getkPalfishLinkTagIn() {
        return kPalfishLinkTagIn;
    }


    public static String getkObjectTitle() {
        return kObjectTitle;
    }

    public static String getkObjectUrl() {
        return kObjectUrl;
    }

    public static String getkObjectRightData() {
        return kObjectRightData;
    }

    public static String getkObjectCard() {
        return kObjectCard;
    }

    public static String getkPalFishFullScreen() {
        return kPalFishFullScreen;
    }

    public static String getkPalfishOrientationCompatitable() {
        return kPalfishOrientationCompatitable;
    }

    public int getBackGroundColor() {
        return mBackGroundColor;
    }


    /**
     * Strings start empty rather than null so parseUrl's contains checks work, and the background
     * starts as opaque white (0xFFFFFFFF).
     */
    public WebViewParam() {
        mOrientationType = "";

        mTitle = "";
        mUrl = "";

        mBackGroundColor = 0xFFFFFFFF;

        mType = WEB_VIEW_SOURCE_TYPE_URL_GET;
        mIsHideLeftIcon = false;
    }

    public WebViewFragment.RightTopCornerClickData getData() {
        return mData;
    }

    public void setData(WebViewFragment.RightTopCornerClickData data) {
        this.mData = data;
    }

    public String getOrientationType() {
        return mOrientationType;
    }

    public void setOrientationType(String mOrientationType) {
        this.mOrientationType = mOrientationType;
    }

    /**
     * Joins the POST parameters as key=value pairs separated by '&', so (a,1),(b,2) gives
     * 'a=1&b=2'; a null list gives an empty string.
     */
    public String getPostUrlParams() {
        if (mPostUrlParams == null) {
            return "";
        }
        StringBuilder parmStr = new StringBuilder("");
        int num = 0;
        // The loop writes every pair but the last with a trailing '&'; the last pair is read after
        // the loop, so a non-null list needs at least one entry.
        for (num = 0; num < mPostUrlParams.size() - 1; ++num) {
            PostUrlParam param = mPostUrlParams.get(num);
            parmStr.append(param.getKey());
            parmStr.append('=');
            parmStr.append(param.getValue());
            parmStr.append('&');
        }
        PostUrlParam param = mPostUrlParams.get(num);
        parmStr.append(param.getKey());
        parmStr.append('=');
        parmStr.append(param.getValue());
        return parmStr.toString();
    }

    public void setPostUrlParams(ArrayList<PostUrlParam> postUrlParams) {
        this.mPostUrlParams = postUrlParams;
    }

    public String getRoute() {
        return mRoute;
    }

    public void setRoute(String mRoute) {
        this.mRoute = mRoute;
    }

    /**
     * 设置标题栏标题
     *
     * @param title 标题栏标题
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 获得标题
     *
     * @return 标题
     */
    public String getTitle() {
        return mTitle;
    }


    public void setBackGroundColor(int backGroundColor) {
        this.mBackGroundColor = backGroundColor;
    }

    /**
     * 设置数据类型
     *
     * @param type 数据类型，请使用本类定义的常量
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 获得数据类型
     *
     * @return 数据类型
     */
    public int getType() {
        return mType;
    }

    /**
     * 设置数据，url或者html代码
     *
     * @param url_or_src_code_or_posturl_or_route url或者html
     */
    public void setUrl(String url_or_src_code_or_posturl_or_route) {
        // Null is stored as an empty string so parseUrl can read it. Each call parses again, and
        // flags whose keys are absent from the new query keep their earlier values.
        mUrl = (null == url_or_src_code_or_posturl_or_route) ?
                "" : url_or_src_code_or_posturl_or_route;
        parseUrl();
    }

    public boolean isNeedSetOrigin() {
        return mNeedSetOrigin;
    }

    public void setNeedSetOrigin(boolean needSetOrigin) {
        mNeedSetOrigin = needSetOrigin;
    }

    public void parseUrl() {
        // A URL containing 'punch/detail' takes its padding value from the WebViewManager config;
        // if it also has a query, the padding step below overwrites it.
        if (mUrl.contains("punch/detail")) {
            mNeedPaddingForLand = WebViewManager.getInstance().getWebViewConfig().paddingForOfflineLand;
        }
        // Query handling reads only the text after the first '?'; a URL without one skips straight
        // to the tag step, so every flag keeps its current value.
        if (mUrl.contains("?")) {
            try {
                Map<String, String> params = WebBridge
                        .splitQuery(mUrl.substring(mUrl.indexOf('?') + 1));

                // mRoute is set only when the query holds just the route key, the host matches the
                // one compared below, and Router can route it; otherwise it is left unchanged.
                if (params.size() == 1 && params.containsKey("route")) {
                    Uri uri = Uri.parse(mUrl);
                    String route = params.get("route");
                    if ("m.webapp.example".equals(uri.getHost()) && Router.instance().canRoute(route)) {
                        mRoute = route;
                    }
                }
                // The back icon, immersive and status-bar flags are read only when the full-screen
                // key is present.
                if (params.containsKey(kPalFishFullScreen)) {
                    bIsFullScreen = params.get(kPalFishFullScreen).trim().equals("1");
                    if (params.containsKey(kPalFishDisableBackIcon)) {
                        bDisableBackIcon = params.get(kPalFishDisableBackIcon).trim().equals("1");
                    }
                    // With full screen on, immersive follows its key and is false when the key is
                    // missing; with full screen off it keeps its value.
                    if (bIsFullScreen && params.containsKey(kPalFishImmersive)) {
                        immersiveAble = params.get(kPalFishImmersive).trim().equals("1");
                    } else if (bIsFullScreen) {
                        immersiveAble = false;
                    }
                    // Hiding the status bar needs full screen on and its own key set to '1'; a
                    // full-screen value other than '1' clears it.
                    if (bIsFullScreen && params.containsKey(kHideStatusBar)) {
                        hideStatusBar = params.get(kHideStatusBar).trim().equals("1");
                    } else {
                        hideStatusBar = false;
                    }
                }
                // Runs after the full-screen flags are set, so the listener sees them, and before
                // the remaining keys are read.
                if (fullScreenCompact != null) {
                    fullScreenCompact.invoke(this, mUrl);
                }
                // Only the value 'h' marks landscape; any other value present clears the flag.
                if (params.containsKey(kPalFishOrientation)) {
                    bIsOrientationLandspace = params.get(kPalFishOrientation).trim().equals("h");
                }


                if (params.containsKey(kWebViewBackGround)) {
                    // Color.parseColor throws IllegalArgumentException on a bad value; the
                    // earlier colour is kept then.
                    try {
                        mBackGroundColor = Color.parseColor(params.get(kWebViewBackGround));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                // Only the exact text 'white' turns the white style on, while wide screen below
                // accepts 'true' in any case.
                if (params.containsKey(kTitleStyle)) {
                    mIsWhiteStyle = "white".equals(params.get(kTitleStyle));
                }

                if (params.containsKey(kTitleBarTheme)) {
                    mTitleBarTheme = params.get(kTitleBarTheme);
                }

                if (params.containsKey(kWideScreen)) {
                    isWideScreen = "true".equalsIgnoreCase(params.get(kWideScreen));
                }

                // Padding is needed only when offline and the config flag are both true, unless
                // the compatibility key says 'true'; for example offline, config true and key
                // 'false' gives true.
                if (params.containsKey(kPalfishOrientationCompatitable)) {
                    mNeedPaddingForLand = !params.get(kPalfishOrientationCompatitable).trim().equals("true") && bIsOffline
                            && WebViewManager.getInstance().getWebViewConfig().paddingForOfflineLand;
                } else {
                    mNeedPaddingForLand = bIsOffline
                            && WebViewManager.getInstance().getWebViewConfig().paddingForOfflineLand;
                }
            } catch (UnsupportedEncodingException e) {
                // If splitQuery fails, every key is skipped and all flags keep their earlier
                // values.
                e.printStackTrace();
            }
        }
        // When the marker flag is set and the URL is not an asset page, the in-app tag is added
        // with '&' after an existing query, or with '?' otherwise.
        if (bMarkInpalfish && !WebBridge.isAssetHtml(mUrl)) {
            if (mUrl.contains("?")) {
                mUrl += "&" + kPalfishLinkTagIn;
            } else {
                mUrl += "?" + kPalfishLinkTagIn;
            }
        }
        // The platform callback runs last, after the URL and every flag are final.
        if (iPlatformCallback != null) {
            iPlatformCallback.onPlatformCallback(this);
        }
    }

    /**
     * 获得要显示的URL
     *
     * @return 要显示的URL
     */
    public String getUrl() {
        return mUrl;
    }

    public Serializable getShareObj() {
        return mShareObj;
    }

    public void setShareObj(Serializable shareObj) {
        mShareObj = shareObj;
    }

    public boolean isWhiteStyle() {
        return mIsWhiteStyle;
    }

    public String getTitleBarTheme() {
        return mTitleBarTheme;
    }

    public boolean getHideLeftIcon() {
        return mIsHideLeftIcon;
    }

    public void setIsHideLeftIcon(boolean hideLeftIcon) {
        mIsHideLeftIcon = hideLeftIcon;
    }

    public boolean isNeedPaddingForLand() {
        return mNeedPaddingForLand;
    }

    public void setNeedPaddingForLand(boolean needPaddingForLand) {
        this.mNeedPaddingForLand = needPaddingForLand;
    }

    /**
     * Returns the same data as getData.
     */
    public WebViewFragment.RightTopCornerClickData getNavRightData() {
        return mData;
    }

    public boolean isbMarkInpalfish() {
        return bMarkInpalfish;
    }

    public void setbMarkInpalfish(boolean bMarkInpalfish) {
        this.bMarkInpalfish = bMarkInpalfish;
    }

    public boolean isbIsFullScreen() {
        return bIsFullScreen;
    }

    public void setbIsFullScreen(boolean bIsFullScreen) {
        this.bIsFullScreen = bIsFullScreen;
    }

    public boolean isbDisableBackIcon() {
        return bDisableBackIcon;
    }

    public void setbDisableBackIcon(boolean bDisableBackIcon) {
        this.bDisableBackIcon = bDisableBackIcon;
    }

    public boolean isbIsOrientationLandspace() {
        return bIsOrientationLandspace;
    }

    public void setbIsOrientationLandspace(boolean bIsOrientationLandspace) {
        this.bIsOrientationLandspace = bIsOrientationLandspace;
    }

    public boolean isImmersiveAble() {
        return immersiveAble;
    }

    public boolean isbIsOffline() {
        return bIsOffline;
    }

    public void setbIsOffline(boolean bIsOffline) {
        this.bIsOffline = bIsOffline;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public boolean isWideScreen() {
        return isWideScreen;
    }

    public void setWideScreen(boolean wideScreen) {
        isWideScreen = wideScreen;
    }

}
