/*
 * Extends the fragment's host callbacks with page, activity-result, key and release hooks.
 * newInstance serves as a factory that builds a delegate for an activity and a WebViewFragment,
 * and getFragment exposes the fragment the delegate works with.
 */
package cn.cydevex.webview;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

public interface WebViewDelegate extends WebViewFragment.WebViewHost  {
    WebViewFragment getFragment();

    WebViewDelegate newInstance(FragmentActivity activity, WebViewFragment fragment);

    @Override
    void handleScreenChange(boolean FullScreen);

    @Override
    void onWebViewCreate(BaseWebView webView);

    void onNewPage();

    void onActivityResult(int requestCode, int resultCode, Intent data);



    /**
     * handle the onkeydown event
     * @return if handled the key event, return true, otherwise return false.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    void responseFinish();

    @Override
    void handleOrientationSetting(String settingStr, boolean FullScreen);

    void release();

}
