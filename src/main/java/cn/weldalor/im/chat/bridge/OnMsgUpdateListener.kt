/*
 * Callbacks for messages that arrive singly or in bulk, and for deleting one, several or all
 * messages.
 */
package cn.weldalor.im.chat.bridge

import cn.weldalor.im.chat.ChatMessage

interface OnMsgUpdateListener {
    fun onReceiveNewMsg(msg: ChatMessage)
    fun onReceiveMsgs(msgs: List<ChatMessage>)
    fun onDeleteAll()
    fun onDeleteMsg(msg: ChatMessage)
    fun onDeleteMsgs(msgs: List<ChatMessage>)
}
