/*
 * Each change comes as a single-message and a list overload; onDeleteAll reports that the whole
 * session was cleared in one call.
 */
package msgbridge;

import cn.weldalor.im.chat.ChatMessage;

import java.util.List;

/**
 * Hears the messages a chat session adds or deletes, one at a time or in batches.
 */
public interface MessageListener {
    void onMessageAdd(ChatMessage message);

    void onMessageAdd(List<ChatMessage> messages);

    void onDeleteAll();

    void onMessageDelete(ChatMessage message);

    void onMessageDelete(List<ChatMessage> messages);
}
