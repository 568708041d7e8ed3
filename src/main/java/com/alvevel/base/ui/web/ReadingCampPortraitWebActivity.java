/*
 * Reading-camp web page locked to portrait that passes camera and album pictures back to the page.
 * onCreate makes the ReadingCampWebRegister, and onResume fetches the fragment's web view and
 * registers the bridge on it. onActivityResult turns a returned picture into a Base64 JPEG and
 * hands it to the register's photo callback. Back presses step through web history unless the URL
 * opts out, and onDestroy clears the web view and releases the register.
 */
package com.alvevel.base.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.webview.BaseWebView;
import cn.cydevex.webview.WebViewParam;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alvevel.base.ui.web.register.ReadingCampWebRegister;
import com.alvevel.base.utils.DeviceInfoReporter;
import com.obvalia.log.JsonMap;
import com.obvalia.utils.BitmapUtils;

import java.io.FileNotFoundException;
import java.util.concurrent.Executors;

public class ReadingCampPortraitWebActivity extends BaseCampWebViewActivity {
  /**
   * Set only in onResume and nulled in onDestroy; onBackPressed uses it without a check, so it
   * relies on at least one resume having happened.
   */
  protected BaseWebView baseWebView;
  /**
   * Created in onCreate and used by every result and lifecycle method; it supplies the request
   * codes, dialog, image file and photo callback.
   */
  private ReadingCampWebRegister readingCampWebRegister;

  @Override
  public void handleOrientationSetting(final String primaryUri, boolean isCreating) {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public static void openPortraitWebView(Activity activity, String url) {
    WebViewParam param = new WebViewParam();
    param.setUrl(url);
    param.setNeedSetOrigin(false);
    param.setbMarkInpalfish(true);
    param.setbIsOffline(false);
    param.setbIsOrientationLandspace(false);
    open(activity, param, -1);
  }

  public static void open(Activity context, WebViewParam webViewParam) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ReadingCampPortraitWebActivity.class);
    intent.putExtra("extra_webview_param", webViewParam);
    context.startActivity(intent);
  }

  /**
   * A negative requestCode falls back to startActivity, so no result comes back; a null context is
   * ignored silently.
   */
  public static void open(Activity context, WebViewParam webViewParam, int requestCode) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ReadingCampPortraitWebActivity.class);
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
    // Codes are compared with the register's own values; results for any other request do nothing
    // here after super has handled them.
    if (requestCode == readingCampWebRegister.getREQUEST_TAKE_PHOTO_CODE()) {
      // 照相

      if (readingCampWebRegister.getDialog() != null) {
        readingCampWebRegister.getDialog().dismiss();
      }
      if (readingCampWebRegister.getPhotoCallback() != null) {
        // resultCode is read before the worker starts; anything but RESULT_OK skips decoding and
        // reports type 0.
        final boolean taken = resultCode == Activity.RESULT_OK;
        // Decoding and encoding run on a new single-thread executor to keep bitmap work off the
        // main thread, so the callback is invoked from that worker thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            Bitmap photo = taken ? BitmapFactory.decodeFile(readingCampWebRegister.getImageFile().getAbsolutePath()) : null;
            JsonMap jsonMap = new JsonMap();
            // type 0 with empty data means no picture, either because the capture was not OK or
            // decodeFile returned null; type 1 marks a camera picture. Flag 0 for encodeToString
            // is Base64.DEFAULT.
            if (photo == null) {
              jsonMap.set("type", 0);
              jsonMap.set("data", "");
            } else {
              String imageBase64 = Base64.encodeToString(BitmapUtils.bmpToByteArray(photo, false, Bitmap.CompressFormat.JPEG), 0);
              jsonMap.set("type", 1);
              jsonMap.set("data", imageBase64);
            }
            readingCampWebRegister.getPhotoCallback().success(jsonMap);
          }
        });
      }
    } else if (requestCode == readingCampWebRegister.getREQUEST_GOTO_ALBUM_CODE()) {
      //相册选择
      if (readingCampWebRegister.getDialog() != null) {
        readingCampWebRegister.getDialog().dismiss();
      }
      if (readingCampWebRegister.getPhotoCallback() != null) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // A null intent, as from a cancelled pick, reports type 0 with empty data, like the
            // camera branch.
            if (intent == null) {
              JsonMap jsonMap = new JsonMap();
              jsonMap.set("type", 0);
              jsonMap.set("data", "");
              readingCampWebRegister.getPhotoCallback().success(jsonMap);
            } else {
              Bitmap b = null;
              try {
                // Reads the picked content URI through the content resolver; type 2 marks an album
                // picture. If the stream cannot be opened, the exception is printed and the
                // callback is not called.
                b = BitmapFactory.decodeStream(getContentResolver().openInputStream(intent.getData()));
                String imageBase64 = Base64.encodeToString(BitmapUtils.bmpToByteArray(b, false, Bitmap.CompressFormat.JPEG), 0);
                JsonMap jsonMap = new JsonMap();
                jsonMap.set("type", 2);
                jsonMap.set("data", imageBase64);
                readingCampWebRegister.getPhotoCallback().success(jsonMap);
              } catch (FileNotFoundException e) {
                e.printStackTrace();
              }
            }
          }
        });
      }

    }
  }

  @Override
  public void onBackPressed() {
    String backUrl = getWebViewParam().getUrl();
    if (!TextUtils.isEmpty(backUrl)) {
      // A URL containing disable_pan_pop=1 closes the activity at once instead of stepping back
      // through web history.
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
    // Must exist before onResume and onActivityResult, which both use it without null checks.
    readingCampWebRegister = new ReadingCampWebRegister();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Checked because onDestroy can run before any onResume has assigned the web view.
    if (baseWebView != null) {
      baseWebView.clearCache(true);
      baseWebView.clearHistory();
      baseWebView.clearFormData();
      baseWebView = null;
    }

    if (readingCampWebRegister != null) {
      readingCampWebRegister.release();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      // Read again on every resume from the fragment that owns the web view, and the bridge is
      // registered again each time; any exception is printed and the rest of the step skipped.
      baseWebView = mWebViewActivityImplHelper.getFragment().wvWebPage;
      baseWebView.setUpLoadDeviceInfoImp(DeviceInfoReporter.getInstance(JuniorHelper.getContext()));
      readingCampWebRegister.registerWebBridge(baseWebView, flContainer, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
