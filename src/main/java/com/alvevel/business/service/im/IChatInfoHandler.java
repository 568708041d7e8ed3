package com.alvevel.business.service.im;

import android.content.Context;

/**
 * Click handler for a chat or group entry, registered per ChatType with ChatActionManager.
 */
public interface IChatInfoHandler {

  /**
   * 进行聊天群的点击处理
   *
   * @param context  上下文
   */
  void handleChatInfoClick(Context context);
}
