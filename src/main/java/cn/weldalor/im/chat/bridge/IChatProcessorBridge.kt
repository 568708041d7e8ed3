/*
 * Binds per-type processors for the top and normal tables; DefaultChatBridge keeps one per type in
 * each table and unregisters only a matching instance.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatMessageType

interface IChatProcessorBridge {

    fun registerTopProcessor(type: ChatMessageType, processor: IChatProcessor)

    fun unregisterTopProcessor(type: ChatMessageType, processor: IChatProcessor)

    fun registerNormalProcessor(type: ChatMessageType, processor: IChatProcessor)

    fun unregisterNormalProcessor(type: ChatMessageType, processor: IChatProcessor)

}
