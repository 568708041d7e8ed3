/*
 * Contract for receiving a chat info under a message type, into either a normal or a top group.
 */
package app.chat.processing;

import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatMessageType;

public interface ChatMessageSink {
    void addNormalMsg(ChatMessageType chatMessageType, ChatInfo chatInfo);

    void addTopMsg(ChatMessageType chatMessageType, ChatInfo chatInfo);
}
