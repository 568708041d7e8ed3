/*
 * Contract to transform one chat message, or a list of any ChatMessage subtype.
 */
package app.chat.processing;

import cn.weldalor.im.chat.ChatMessage;

import java.util.List;

public interface MessageProcessor {
    ChatMessage processMsg(ChatMessage chatMessage);

    List<ChatMessage> processMsgs(List<? extends ChatMessage> list);
}
