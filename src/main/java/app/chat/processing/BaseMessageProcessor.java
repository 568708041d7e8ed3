/*
 * Abstract base that joins the loader and the per-type handler registry into one type; every
 * method is abstract. Handlers are registered and removed per ChatMessageType in two separate
 * groups, normal and top, and a subclass decides how these groups are used by loadNormal, loadTop
 * and processMsg.
 */
package app.chat.processing;

import android.content.Context;

import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;

public abstract class BaseMessageProcessor implements MessageLoader, ProcessorRegistry {
    @Override
    public abstract void loadNormal(Context context);

    @Override
    public abstract void loadTop(Context context);

    @Override
    public abstract void processMsg(ChatMessage chatMessage);

    @Override
    public abstract void registerNormalProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    @Override
    public abstract void registerTopProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    @Override
    public abstract void unregisterNormalProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);

    @Override
    public abstract void unregisterTopProcessor(ChatMessageType chatMessageType, MessageHandler messageHandler);
}
