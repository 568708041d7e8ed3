/*
 * Filters one message or a list; returning null drops it.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatMessage

interface IChatMsgFilter {
    fun filterMsg(msg: ChatMessage): ChatMessage?
    fun filterMsgs(msgs: List<ChatMessage>): List<ChatMessage>?
}
