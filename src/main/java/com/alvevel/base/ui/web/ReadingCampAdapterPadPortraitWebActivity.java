/*
 * Subclass of the portrait reading-camp page that locks the screen to landscape instead and picks
 * a landscape layout on pads. Its static launchers match the parent's but start this class.
 */
package com.alvevel.base.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import cn.cydevex.webview.WebViewParam;

import app.res.ResLayouts;
import app.resources.LayoutResources;

public class ReadingCampAdapterPadPortraitWebActivity extends ReadingCampPortraitWebActivity {

  /**
   * isPad is inherited; pads get the landscape library layout, all other devices the default
   * webview layout.
   */
  @Override
  public int getLayoutId() {
    if (isPad) { // 解决pad 适配问题
      return LayoutResources.activity_land_webview_lib;
    }
    return ResLayouts.activity_webview_lib;
  }

  @Override
  public void handleOrientationSetting(String url, boolean onCreate) {
    // Both arguments are ignored; every call replaces the parent's portrait lock with landscape.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }


  /**
   * Builds an online, non-landscape param with origin setting off and starts it through open with
   * requestCode -1, which takes the plain startActivity branch.
   */
  public static void openPortraitWebView(Activity activity, String url) {
    Intent intent = new Intent(activity, ReadingCampAdapterPadPortraitWebActivity.class);
    WebViewParam param = new WebViewParam();
    param.setUrl(url);
    param.setNeedSetOrigin(false);
    param.setbMarkInpalfish(true);
    param.setbIsOffline(false);
    param.setbIsOrientationLandspace(false);
    intent.putExtra("extra_webview_param", param);
    open(activity, param, -1);
  }

  public static void open(Activity context, WebViewParam webViewParam) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ReadingCampAdapterPadPortraitWebActivity.class);
    intent.putExtra("extra_webview_param", webViewParam);
    context.startActivity(intent);
  }

  /**
   * A null context returns without starting anything. requestCode 0 or above uses
   * startActivityForResult, so 5 brings a result back while -1 does not.
   */
  public static void open(Activity context, WebViewParam webViewParam, int requestCode) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ReadingCampAdapterPadPortraitWebActivity.class);
    intent.putExtra("extra_webview_param", webViewParam);
    if (requestCode >= 0) {
      context.startActivityForResult(intent, requestCode);
    } else {
      context.startActivity(intent);
    }
  }
}
