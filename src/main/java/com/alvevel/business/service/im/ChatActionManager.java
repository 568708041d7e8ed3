package com.alvevel.business.service.im;

import android.content.Context;
import android.util.SparseArray;

import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatType;

import com.alvevel.business.model.im.Action;

import org.json.JSONObject;

/**
 * Process-wide registry mapping int type values to IM handlers; registration is not synchronized.
 */
public class ChatActionManager {

  public static ChatActionManager getInstance() {
    // Lazily created on first call through the holder class.
    return ChatActionManager.SingleInstance.sInstance;
  }

  private static class SingleInstance {
    private static final ChatActionManager sInstance = new ChatActionManager();
  }

  /**
   * Keyed by Action.ActionType.value(); a SparseArray holds one handler per key, so registering
   * again replaces the previous one.
   */
  public SparseArray<IChatAction> actionHandler = new SparseArray<>();
  public SparseArray<IChatMessageHandler> messageClickHandler = new SparseArray<>();
  public SparseArray<IChatInfoHandler> chatInfoClickHandler = new SparseArray<>();

  private ChatActionManager() {
  }

  /**
   * 注册消息附带的 Action 的执行器
   *
   * @param actionType Action 类型
   * @param chatAction 处理 Action 的执行器
   */
  public void registerHandler(Action.ActionType actionType, IChatAction chatAction) {
    // Overwrites any handler already registered for this type.
    actionHandler.put(actionType.value(), chatAction);
  }

  /**
   * 注册消息点击的处理器
   *
   * @param messageType 消息类型
   * @param chatMessageHandler 处理该消息类型点击的执行器
   */
  public void registerMessageClickHandler(ChatMessageType messageType, IChatMessageHandler chatMessageHandler) {
    // Overwrites any handler already registered for this message type.
    messageClickHandler.put(messageType.value(), chatMessageHandler);
  }

  /**
   * 注册群点击事件处理器
   *
   * @param chatType 聊天类型
   * @param chatInfoHandler 处理该群点击的执行器
   */
  public void registerChatInfoClickHandler(ChatType chatType, IChatInfoHandler chatInfoHandler) {
    // Overwrites any handler already registered for this chat type.
    chatInfoClickHandler.put(chatType.value(), chatInfoHandler);
  }

  /**
   * 处理Action
   *
   * @param context  上下文
   * @param action   聊天消息的 Action
   * @return 是否有能力处理该点击行为
   */
  public boolean handleAction(Context context, Action action) {
    // Scans every key, but since keys are unique at most one handler matches; the result equals a
    // direct lookup by action.type().value().
    for (int i = 0; i < actionHandler.size(); i++) {
      int type = actionHandler.keyAt(i);
      if (type == action.type().value()) {
        // A matching handler that returns false makes this method return false.
        if (actionHandler.get(type).handleAction(context, action)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 处理消息点击事件
   *
   * @param context  上下文
   * @param message  消息
   * @param bizParams 业务参数
   * @return 是否有能力处理该点击行为
   */
  public boolean handleMessageClick(Context context, ChatMessage message, JSONObject bizParams) {
    // A registered handler counts as handled regardless of outcome, since handleMessageClick
    // returns nothing.
    IChatMessageHandler IChatMessageHandler = messageClickHandler.get(message.type().value());
    if(IChatMessageHandler != null) {
      IChatMessageHandler.handleMessageClick(context, message, bizParams);
      return true;
    }
    return false;
  }

  /**
   * 处理群点击事件
   *
   * @param context  上下文
   * @param chatType 聊天类型
   * @return 是否有能力处理该点击行为
   */
  public boolean handleChatInfoClick(Context context, int chatType) {
    // chatType is the raw int value, matching ChatType.value() used at registration.
    IChatInfoHandler chatInfoHandler = chatInfoClickHandler.get(chatType);
    if (chatInfoHandler != null) {
      chatInfoHandler.handleChatInfoClick(context);
      return true;
    }
    return false;
  }
}
