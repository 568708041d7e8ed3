/*
 * Adds and removes message processors and filters; DefaultChatMsgBridge runs them in the order
 * added.
 */
package cn.weldalor.im.chat.bridge

interface IChatMsgRegister {
    fun registerMsgProcessor(processor: IChatMsgProcessor)
    fun unregisterMsgProcessor(processor: IChatMsgProcessor)

    fun registerMsgFilter(filter: IChatMsgFilter)
    fun unregisterMsgFilter(filter: IChatMsgFilter)
}
