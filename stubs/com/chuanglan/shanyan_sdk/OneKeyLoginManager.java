// Stand-in for com.chuanglan.shanyan_sdk.OneKeyLoginManager (one-key login SDK, not served on Maven
// here). One-key login is not available: init, the phone number fetch and the authorisation page
// each report a failure code on the main thread, so the app goes on to its own login screen.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int CODE_UNAVAILABLE = -1;
    private static final String MESSAGE_UNAVAILABLE = "one-key login is not available on this device";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context and appId are ignored, whereas the SDK registers the app with them. The failure
     * is posted rather than delivered at once, so the listener always runs on a later turn of the
     * main looper.
     */
    public void init(Context context, String appId, final InitListener listener) {
        mainHandler.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    /** The page does not open, so oneKeyLoginListener is never called. */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener oneKeyLoginListener) {
        mainHandler.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    /** JSON about the phone's carrier; no carrier is known here, so it has no fields. */
    public String getOperatorInfo(Context context) {
        return "{}";
    }

    /**
     * Both configs are dropped. In the SDK, they style the authorisation page.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    /** No page is shown, so no action is ever reported. */
    public void setActionListener(ActionListener listener) {
    }

    public void setCheckBoxValue(boolean checked) {
    }

    public void performLoginClick() {
    }

    public void finishAuthActivity() {
    }
}
