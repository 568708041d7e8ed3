/*
 * Routes one incoming push message by its type through a lazily created singleton.
 * Comment-broadcast notice types are copied into a notice-typed message, handed to
 * PodcastCommentMessageManager and may raise a system notification. Followed-podcast messages set
 * a shared preference flag and update the matching chat's info. Badge, coupon and course-level
 * messages go to notifyMessage when unread counting is on. Two setter-controlled flags decide
 * through showNotify whether any notification is shown, and register/unregister maintain per-type
 * handler lists.
 */
package cn.weldalor.im.chat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvalia.utils.PendingIntentCompat;
import com.obvalia.utils.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.weldalor.im.comment.PodcastCommentMessageManager;
import cn.weldalor.im.util.NotificationUtils;

// 有赖推送消息的处理类
public class DependablePushMessageHandler {
	/**
	 * Volatile so the double-checked locking in instance() publishes a fully built object to other
	 * threads.
	 */
	private static volatile DependablePushMessageHandler sDependablePushMessageHandler;
	/**
	 * Keyed by ChatMessageType.value(), so handlers registered for a type are found again by the
	 * int value of an incoming message's type.
	 */
	private Map<Integer, List<MessageHandler>> mMessageHandlers = new HashMap<>();
	private boolean isShowMessageNotification = true;
	private boolean isShowNotificationOnlyIfSupportThird = false;

	private DependablePushMessageHandler() {

	}

	public static DependablePushMessageHandler instance() {
		if (sDependablePushMessageHandler == null) {
			synchronized (DependablePushMessageHandler.class) {
				if (sDependablePushMessageHandler == null) {
					sDependablePushMessageHandler = new DependablePushMessageHandler();
				}
			}
		}
		return sDependablePushMessageHandler;
	}

	/**
	 * Looks up the handlers registered under the message's type value; with none registered the
	 * count stays 0 and the loop body never runs.
	 */
	private void notifyMessage(ChatMessage message) {
		List<MessageHandler> messageHandlers = mMessageHandlers.get(message.type().value());
		int count = 0;
		if (messageHandlers != null) {
			count = messageHandlers.size();
		}

		for (int i = 0; i < count; ++i) {
			messageHandlers.get(i);
		}
	}

	// 通知跳转到评论播报
	private void sendSystemNotifyPodcastComment(Context context, Class cls, int iconResId,
	                                                               String title, int id, ChatMessage message, String ticker, String callbackParam) {
		// Any exception while building the intent or posting is printed and swallowed, so a
		// failure just means no notification appears.
		try {
			PendingIntent pendingIntent;
			// 如果有路由, 则走路由逻辑
			if (!TextUtils.isEmpty(message.route())) {
				Intent intent = new Intent(context, cls);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				Bundle bundle = new Bundle();
				bundle.putString("route", message.route());
				bundle.putString("call_back_param", callbackParam);
				intent.putExtras(bundle);
				pendingIntent = PendingIntentCompat.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				Intent intent = new Intent(context, cls);
				// setFlags replaces all flags with NEW_TASK, and the request code is the caller's
				// id (-10002 from handle).
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ActivityType", 2);
				intent.putExtra("call_back_param", callbackParam);
				pendingIntent = PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			NotificationUtils.sendSystemNotify(context, iconResId, title, id, ticker, pendingIntent, title, ticker, message.sound(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The master switch wins: if it is false nothing shows; e.g. master true, only-if-third true
	 * and third-party push supported gives false.
	 */
	private boolean showNotify(boolean isSupportThirdPush) {
		// 首先判断是否允许显示推送
		if (!isShowMessageNotification) {
			return false;
		}

		if (isSupportThirdPush && isShowNotificationOnlyIfSupportThird) {
			return false;
		}

		return true;
	}

	// 有赖的消息处理入口
	public void handle(Context context, Class cls, boolean isSupportThirdPush, int iconResId, String title,
			ChatManager chatManager, ChatMessage message, boolean useUnread) {
		// Stays the original message unless the notice branch replaces it with a copy; the
		// chatInfo update below uses whichever is current.
		ChatMessage validMessage = message;
		ChatInfo chatInfo = null;
		// 新版评论播报逻辑处理
		if (PodcastCommentMessageManager.instance().isSupportedNoticeMessageType(message.type())) {
			validMessage = new ChatMessage(ChatType.kNotice).copyAndDropSource(message);
			PodcastCommentMessageManager.instance().addMessage(validMessage, useUnread);
			// Notifies only when the message counts as unread, carries a non-empty alert, and
			// showNotify allows it.
			if (useUnread && !TextUtils.isEmpty(validMessage.alert()) && showNotify(isSupportThirdPush)) {
				sendSystemNotifyPodcastComment(context, cls, iconResId, title, -10002, validMessage, validMessage.alert(), validMessage.getCallbackParam());
			}
		} else if (message.type() == ChatMessageType.kFollowedPodcastMessage) {
			AppHelper helper = new AppHelper(context);
			helper.getCommonPreferences().edit().putBoolean("has_concerned_moments", true).apply();
			// Only this branch sets chatInfo; it looks the chat up with a notice-typed copy, but
			// the update below still uses the original message.
			chatInfo = chatManager.findChatInfo(new ChatMessage(ChatType.kNotice).copyAndDropSource(message));
		} else if ((message.type() == ChatMessageType.kBadgeGainMessage
				|| message.type() == ChatMessageType.kCouponGainMessage
				|| message.type() == ChatMessageType.kOfficialCourseLevelUpdate)
				&& useUnread) {
			notifyMessage(message);
		}

		// Null for every branch except a followed-podcast message whose chat was found, so only
		// that case updates the chat and its unread count.
		if (chatInfo != null) {
			chatInfo.update(context, validMessage);
			if (useUnread) {
				chatInfo.incUnreadMessageCount();
			}
		}
	}

	/**
	 * Creates the list on first registration for a type; the same handler registered twice is
	 * stored twice.
	 */
	public void registerMessageHandler(ChatMessageType messageType, MessageHandler messageHandler) {
		List<MessageHandler> messageHandlers = mMessageHandlers.get(messageType.value());
		if (messageHandlers == null) {
			messageHandlers = new ArrayList<>();
			mMessageHandlers.put(messageType.value(), messageHandlers);
		}
		messageHandlers.add(messageHandler);
	}

	public void setShowMessageNotification(boolean showNotification) {
		isShowMessageNotification = showNotification;
	}

	public void setShowNotificationOnlyIfSupportThird(boolean isSet) {
		isShowNotificationOnlyIfSupportThird = isSet;
	}

	/**
	 * List.remove drops only the first matching entry, and an emptied list stays in the map.
	 */
	public void unregisterMessageHandler(ChatMessageType messageType, MessageHandler messageHandler) {
		List<MessageHandler> messageHandlers = mMessageHandlers.get(messageType.value());
		if (messageHandlers != null) {
			messageHandlers.remove(messageHandler);
		}
	}

	public interface MessageHandler {
	}
}
