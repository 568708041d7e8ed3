/*
 * Transforms one message or a list and always returns a non-null result.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatMessage

interface IChatMsgProcessor {
    fun processMsg(msg: ChatMessage): ChatMessage
    fun processMsgs(msgs: List<ChatMessage>): List<ChatMessage>
}
