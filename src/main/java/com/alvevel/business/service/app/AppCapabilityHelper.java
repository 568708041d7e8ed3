/*
 * Resolves the app capability provider registered at ARouter path /app/capability. Through it,
 * callers open video, chat, purchase and profile screens, show the market dialog, or get the main
 * activity's PendingIntent.
 */
package com.alvevel.business.service.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvevel.business.model.im.ChatActivityOption;

import org.json.JSONObject;

public class AppCapabilityHelper {

  /**
   * Does the ARouter lookup on every call with no local caching, and casts the result without a
   * null check.
   */
  public static IAppCapability getAppCapability() {
    return (IAppCapability)ARouter.getInstance().build("/app/capability").navigation();
  }

  public interface IAppCapability extends IProvider {
    void openVideo(Activity activity, String videoUrl);
    void tryShowMarketDialog();
    void openChatActivity(Context context, ChatActivityOption option);
    void openPurchasePage(Activity activity, JSONObject productJson);
    PendingIntent getMainActivityIntent(Context context);
    void openProfile(Context context, long userId);
  }
}
