/*
 * Contract to filter one chat message, or a list of any ChatMessage subtype.
 */
package app.chat.processing;

import cn.weldalor.im.chat.ChatMessage;

import java.util.List;

public interface MessageFilter {
    ChatMessage filterMsg(ChatMessage chatMessage);

    List<ChatMessage> filterMsgs(List<? extends ChatMessage> list);
}
