/*
 * Looks up ARouter services by route path; when one resolves, it is cast to ModuleInitService and
 * its init or login hook is run.
 */
package com.alvevel.business.service;

import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceUtil {
  // 初始化其他module
  public static void initModule(String path) {
    ModuleInitService moduleInitService = (ModuleInitService) ARouter.getInstance().build(path).navigation();
    if (moduleInitService != null) {
      moduleInitService.init();
    }
  }

  public static void onAppLogin(String path) {
    ModuleInitService service = (ModuleInitService) ARouter.getInstance().build(path).navigation();
    if (service != null) {
      service.loginInit();
    }
  }
  /**
   * Returns the raw navigation result, uncast and possibly null.
   */
  public static Object getService(String path) {
    return ARouter.getInstance().build(path).navigation();
  }
}
