/*
 * Contract for binding a MessageHandler to a ChatMessageType in one of two groups, normal or top,
 * and for removing it again by the same type and handler pair.
 */
package app.chat.processing;

import cn.weldalor.im.chat.ChatMessageType;

public interface ProcessorRegistry {
    void registerNormalProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    void registerTopProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    void unregisterNormalProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    void unregisterTopProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);
}
