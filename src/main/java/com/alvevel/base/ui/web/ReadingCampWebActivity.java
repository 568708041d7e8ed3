/*
 * Landscape reading-camp web page with the same bridge, back and cleanup steps as the portrait
 * page, but it hands photo results to a PhotoResultViewModel instead of decoding them itself.
 * onCreate builds the register and the view model, onResume binds the web view and registers the
 * bridge, and onActivityResult routes camera and album results by the register's request codes.
 * Back presses step through web history unless the URL opts out.
 */
package com.alvevel.base.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.webview.BaseWebView;
import cn.cydevex.webview.WebViewParam;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alvevel.base.ui.web.register.ReadingCampWebRegister;
import com.alvevel.base.ui.web.viewmodel.PhotoResultViewModel;
import com.alvevel.base.utils.DeviceInfoReporter;

public class ReadingCampWebActivity extends BaseCampWebViewActivity {
    protected BaseWebView baseWebView;
    private ReadingCampWebRegister readingCampWebRegister;
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance survives
     * configuration changes while the activity is recreated.
     */
    private PhotoResultViewModel readingCampViewModel;

    /**
     * Like the portrait launcher but sets the landscape flag to true; requestCode -1 sends it down
     * the plain startActivity path.
     */
    public static void openLandWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, ReadingCampWebActivity.class);
        WebViewParam param = new WebViewParam();
        param.setUrl(url);
        param.setNeedSetOrigin(false);
        param.setbMarkInpalfish(true);
        param.setbIsOffline(false);
        param.setbIsOrientationLandspace(true);
        intent.putExtra("extra_webview_param", param);
        open(activity, param, -1);
    }

    public static void open(Activity context, WebViewParam webViewParam) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ReadingCampWebActivity.class);
        intent.putExtra("extra_webview_param", webViewParam);
        context.startActivity(intent);
    }

    /**
     * requestCode 0 or more starts for a result, a negative one such as -1 starts normally, and a
     * null context does nothing.
     */
    public static void open(Activity context, WebViewParam webViewParam, int requestCode) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ReadingCampWebActivity.class);
        intent.putExtra("extra_webview_param", webViewParam);
        if (requestCode >= 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == readingCampWebRegister.getREQUEST_TAKE_PHOTO_CODE()) {
            // 照相

            if (readingCampWebRegister.getDialog() != null) {
                readingCampWebRegister.getDialog().dismiss();
            }
            // Handled only when a photo callback is set; otherwise the dialog is dismissed and the
            // result is dropped.
            if (readingCampWebRegister.getPhotoCallback() != null) {
                readingCampViewModel.handleTakePhotoCallback(this, readingCampWebRegister);
            }
        } else if (requestCode == readingCampWebRegister.getREQUEST_GOTO_ALBUM_CODE()) {
            //相册选择
            if (readingCampWebRegister.getDialog() != null) {
                readingCampWebRegister.getDialog().dismiss();
            }
            if (readingCampWebRegister.getPhotoCallback() != null) {
                // The result intent is passed on as is, so a null intent from a cancelled pick
                // reaches the view model unchanged.
                readingCampViewModel.handleAlbumCallback(this, readingCampWebRegister, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        String backUrl = getWebViewParam().getUrl();
        if (!TextUtils.isEmpty(backUrl)) {
            // Same opt-out as the portrait page: disable_pan_pop=1 in the URL skips web history
            // and closes directly.
            if (backUrl.contains("disable_pan_pop=1")) {
                super.onBackPressed();
                return;
            }
        }
        if (baseWebView.canGoBack()) {
            baseWebView.back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readingCampWebRegister = new ReadingCampWebRegister();
        readingCampViewModel = new ViewModelProvider(this).get(PhotoResultViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If baseWebView was never assigned, the first call throws; the catch still nulls the
        // field and releases the register, so release happens on both paths.
        try {
            baseWebView.clearCache(true);
            baseWebView.clearHistory();
            baseWebView.clearFormData();
            baseWebView = null;
            readingCampWebRegister.release();
        } catch (Exception e) {
            e.printStackTrace();
            baseWebView = null;
            readingCampWebRegister.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume and the bridge registered again each time; with no try block,
        // any exception here propagates out of onResume.
        baseWebView = mWebViewActivityImplHelper.getFragment().wvWebPage;
        baseWebView.setUpLoadDeviceInfoImp(DeviceInfoReporter.getInstance(JuniorHelper.getContext()));
        readingCampWebRegister.registerWebBridge(baseWebView, flContainer, this);
    }

}
