/*
 * Chains the registered message processors and filters in the order they were added. Processing
 * feeds each processor's output into the next and returns the last result, or the input unchanged
 * when none are registered. Filtering works the same way but stops with null once a filter drops
 * the message or list. Registration and removal lock on the bridge itself.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatMessage

class DefaultChatMsgBridge : ChatMsgBridge() {

    private val processors = mutableListOf<IChatMsgProcessor>()
    private val filters = mutableListOf<IChatMsgFilter>()

    override fun processMsg(msg: ChatMessage): ChatMessage {
        var m = msg
        for (processor in processors) {
            m = processor.processMsg(m)
        }
        return m
    }

    override fun processMsgs(msgs: List<ChatMessage>): List<ChatMessage> {
        var ms = msgs
        for (processor in processors) {
            ms = processor.processMsgs(ms)
        }
        return ms
    }

    override fun filterMsgs(msgs: List<ChatMessage>): List<ChatMessage>? {
        var ms: List<ChatMessage>? = msgs
        for (filter in filters) {
            // Checked before each filter call, so a null from an earlier filter skips the rest.
            if (ms == null) {
                return null
            }
            ms = filter.filterMsgs(ms)
        }
        return ms
    }

    override fun filterMsg(msg: ChatMessage): ChatMessage? {
        var m: ChatMessage? = msg
        for (filter in filters) {
            if (m == null) {
                return null
            }
            m = filter.filterMsg(m)
        }
        return m
    }

    override fun registerMsgProcessor(processor: IChatMsgProcessor) {
        synchronized(this) {
            // Adding the same processor twice makes it run twice, and remove drops only the first
            // occurrence.
            processors.add(processor)
        }
    }

    override fun unregisterMsgProcessor(processor: IChatMsgProcessor) {
        synchronized(this) {
            processors.remove(processor)
        }
    }

    override fun registerMsgFilter(filter: IChatMsgFilter) {
        synchronized(this) {
            filters.add(filter)
        }
    }

    override fun unregisterMsgFilter(filter: IChatMsgFilter) {
        synchronized(this) {
            filters.remove(filter)
        }
    }

}
