/*
 * Contract to load normal and top content with a Context, and to handle one message.
 */
package app.chat.processing;

import android.content.Context;

import cn.weldalor.im.chat.ChatMessage;

public interface MessageLoader {
    void loadNormal(Context context);

    void loadTop(Context context);

    void processMsg(ChatMessage chatMessage);
}
