/*
 * Looks up the profile config provider at ARouter path /profile/config on every call, logs when
 * none is found, and returns it as is.
 */
package com.alvevel.business.service.profile;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvalia.utils.LogEx;

public class ProfileConfigHelper {
  public static IProfileConfig getProfileConfig() {
    IProfileConfig config = (IProfileConfig)ARouter.getInstance().build("/profile/config").navigation();
    // Only logs here; the null is still returned, so callers must check it.
    if (config == null) {
      LogEx.d("should pronounce service /app/capability");
    }

    return config;
  }

  public interface IProfileConfig extends IProvider {
    // 获取无年龄时，展示的最高年龄
    int getMaxAgeToShow();
  }
}
