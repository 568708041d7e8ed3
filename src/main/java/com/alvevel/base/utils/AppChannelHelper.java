/*
 * Exposes the package channel through one shared instance that forwards each call to the app
 * helper held by AppServices.
 */
package com.alvevel.base.utils;

import com.alvevel.base.app.AppServices;

/**
 * 包渠道读取辅助类
 */
public final class AppChannelHelper {

   public static final AppChannelHelper INSTANCE = new AppChannelHelper();

   private AppChannelHelper() {
   }

   public final String packageChannel() {
      return AppServices.getAppHelper().packageChannel();
   }

}
