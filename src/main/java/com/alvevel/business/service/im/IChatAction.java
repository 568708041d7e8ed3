package com.alvevel.business.service.im;

import android.content.Context;

import com.alvevel.business.model.im.Action;

/**
 * Executor for the Action attached to a chat message, registered per Action.ActionType with
 * ChatActionManager.
 */
public interface IChatAction {

  /**
   * 处理聊天消息包含的Action。
   *
   * @param context  上下文
   * @param action   聊天消息的 Action
   * @return 是否成功处理 Action
   */
  boolean handleAction(Context context, Action action);
}
