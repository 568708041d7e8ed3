/*
 * Loads the initial top and normal chat entries and accepts incoming messages.
 */
package cn.weldalor.im.chat.bridge

import android.content.Context
import cn.weldalor.im.chat.ChatMessage

interface IChatBridge {
    fun loadTop(context: Context)
    fun loadNormal(context: Context)
    fun processMsg(msg: ChatMessage)
}
