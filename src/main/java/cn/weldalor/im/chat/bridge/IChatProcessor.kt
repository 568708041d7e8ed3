/*
 * Builds ChatInfo from a Context at load time or from a message; null means nothing to add.
 */
package cn.weldalor.im.chat.bridge

import android.content.Context
import cn.weldalor.im.chat.ChatInfo
import cn.weldalor.im.chat.ChatMessage

interface IChatProcessor {
    fun loadInit(context: Context): ChatInfo?
    fun process(msg: ChatMessage): ChatInfo?
}
