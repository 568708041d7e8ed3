/*
 * Receives ChatInfo entries for the top or normal list, tagged with their message type.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatInfo
import cn.weldalor.im.chat.ChatMessageType

interface IChatMsg {
    fun addTopMsg(type: ChatMessageType, info: ChatInfo)
    fun addNormalMsg(type: ChatMessageType, info: ChatInfo)
}
