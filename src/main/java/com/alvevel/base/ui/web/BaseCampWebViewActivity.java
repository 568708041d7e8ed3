/*
 * Web view activity base that keeps page cookies in step with account changes. It stays on the
 * default EventBus from onCreate to onDestroy, and each AccountUpdateEvent reloads the account and
 * then resets the page's cookies.
 */
package com.alvevel.base.ui.web;

import android.os.Bundle;

import cn.cydevex.webview.WebViewActivity;
import cn.cydevex.webview.WebViewParam;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.manager.CookieManager2;

import events.AccountUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseCampWebViewActivity extends WebViewActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The matching unregister keeps the bus from holding this activity after it is gone.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onMessageEvent(AccountUpdateEvent event) {
    // success and msg are ignored, so cookies are reset even when the reload fails; clearing comes
    // before refreshing so old cookies are not kept.
    AppServices.getAccount().updateAccountData((success, msg) -> {
      WebViewParam webViewParam = getWebViewParam();
      if (webViewParam != null) {
        String url = webViewParam.getUrl();
        if (url != null) {
          CookieManager2.INSTANCE.clearCookies(url);
          CookieManager2.INSTANCE.refreshCookies(url);
        }
      }
    });
  }
}
