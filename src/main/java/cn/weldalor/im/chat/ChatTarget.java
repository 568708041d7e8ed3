/*
 * Exposes the numeric chat id and chat type that identify one chat.
 */
package cn.weldalor.im.chat;

public interface ChatTarget {

	long chatId();

	ChatType chatType();
}
