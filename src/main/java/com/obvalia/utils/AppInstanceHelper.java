/*
 * Keeps process-wide static references to the helper and the account, and getAppHelper builds the
 * helper lazily from ContextUtil's context. getCate returns the settable cate field for some app
 * kinds, and otherwise a value chosen by isServicer.
 */
package com.obvalia.utils;

import com.obvalia.utils.helper.AppHelper;

/**
 * app实例工具类
 */
public class AppInstanceHelper {

  public static AppHelper sAppHelper;
  public static Account sAccount;

  public static int cate = 1;

  public static Account getAccount() {
    return sAccount;
  }

  public static AppHelper getAppHelper() {
    if (sAppHelper == null) {
      sAppHelper = new AppHelper(ContextUtil.getContext());
    }
    return sAppHelper;
  }

  public static int getCate() {
    if (AppHelper.isReading()
            || AppHelper.isPhonics()
            || AppHelper.isMathStu()) {
      return cate;
    }
    // Outside those app kinds the cate field is ignored: servicers get 2 and everyone else gets 1.
    return AppHelper.isServicer() ? 2 : 1;
  }

  public static boolean isServicer() {
    return AppHelper.isServicer();
  }
}
