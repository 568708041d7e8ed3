/*
 * Abstract base that joins the message processor, filter and registry contracts into one type,
 * leaving every method for a subclass to supply.
 */
package app.chat.processing;

import cn.weldalor.im.chat.ChatMessage;

import java.util.List;

public abstract class BaseMessagePipeline implements MessageProcessor, MessageFilter, MessageRegistry {
    @Override
    public abstract ChatMessage filterMsg(ChatMessage chatMessage);

    /**
     * The raw List parameter and return type still override the generic filterMsgs and processMsgs
     * of the interfaces, because Java matches them by erasure.
     */
    @Override
    public abstract List filterMsgs(List list);

    @Override
    public abstract ChatMessage processMsg(ChatMessage chatMessage);

    @Override
    public abstract List processMsgs(List list);

    @Override
    public abstract void registerMsgFilter(MessageFilter messageFilter);

    @Override
    public abstract void registerMsgProcessor(MessageProcessor messageProcessor);

    @Override
    public abstract void unregisterMsgFilter(MessageFilter messageFilter);

    @Override
    public abstract void unregisterMsgProcessor(MessageProcessor messageProcessor);
}
