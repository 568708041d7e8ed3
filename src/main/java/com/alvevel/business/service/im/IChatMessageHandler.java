package com.alvevel.business.service.im;

import android.content.Context;

import cn.weldalor.im.chat.ChatMessage;

import org.json.JSONObject;

/**
 * Click handler for one chat message type, registered per ChatMessageType with ChatActionManager.
 */
public interface IChatMessageHandler {

  /**
   * 处理消息的点击
   *
   * @param context  上下文
   * @param chatMessage  消息
   * @param bizParams 附加的业务参数
   */
  void handleMessageClick(Context context, ChatMessage chatMessage, JSONObject bizParams);
}
