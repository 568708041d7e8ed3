/*
 * Exposes a single channel-config provider, looked up once at ARouter path /app/channel/config,
 * that answers whether virtual goods show and whether third-party login is hidden.
 */
package com.alvevel.business.service.app;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvalia.utils.LogEx;

public class ChannelConfigHelper {
  /**
   * Holder idiom: the lookup runs once, on first access, under class-initialisation locking, and a
   * null result stays null.
   */
  private static class SingleInstance {
    private static final IChannelConfig sInstance = (IChannelConfig)ARouter.getInstance().build("/app/channel/config").navigation();
  }

  public static IChannelConfig getChannelConfig() {
    if (SingleInstance.sInstance == null) {
      LogEx.d("should pronounce service /app/channel/config");
    }
    return SingleInstance.sInstance;
  }

  public interface IChannelConfig extends IProvider {
    /**
     * 是否展示虚拟商品相关
     */
    boolean canShowVirtualGoods();

    /**
     * 登录是否隐藏第三方登录模块
     */
    boolean isHideTxLogin();
  }
}
