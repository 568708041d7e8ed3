/*
 * Routes chat data through two per-type processor tables, top and normal, and passes each ChatInfo
 * they produce to the IChatMsg given at construction. loadTop and loadNormal ask every processor
 * in one table for initial info. processMsg looks up the message's type in both tables, so one
 * message can yield both a top and a normal entry. A processor that returns null adds nothing.
 */
package cn.weldalor.im.chat.bridge

import android.content.Context
import androidx.collection.ArrayMap
import cn.weldalor.im.chat.ChatMessage
import cn.weldalor.im.chat.ChatMessageType

class DefaultChatBridge(private val cm: IChatMsg) : ChatBridge() {

    private val topProcessors = ArrayMap<ChatMessageType, IChatProcessor>()
    private val normalProcessors = ArrayMap<ChatMessageType, IChatProcessor>()

    override fun loadTop(context: Context) {
        for (processor in topProcessors) {
            val ci = processor.value.loadInit(context)
            if (ci != null) {
                cm.addTopMsg(processor.key, ci)
            }
        }
    }

    override fun loadNormal(context: Context) {
        for (processor in normalProcessors) {
            val ci = processor.value.loadInit(context)
            if (ci != null) {
                cm.addNormalMsg(processor.key, ci)
            }
        }
    }

    override fun processMsg(msg: ChatMessage) {
        val type = msg.type()

        val topProcessor = topProcessors[type]
        topProcessor?.process(msg)?.let {
            cm.addTopMsg(type, it)
        }

        val normalProcessor = normalProcessors[type]
        normalProcessor?.process(msg)?.let {
            cm.addNormalMsg(type, it)
        }
    }

    override fun registerTopProcessor(type: ChatMessageType, processor: IChatProcessor) {
        // Registering replaces any processor already held for this type, so each table keeps at
        // most one per type.
        topProcessors[type] = processor
    }

    override fun unregisterTopProcessor(type: ChatMessageType, processor: IChatProcessor) {
        // Removes only if the given processor is still the registered one, so a late unregister
        // does not drop a newer replacement.
        if (topProcessors[type] == processor) {
            topProcessors.remove(type)
        }
    }

    override fun registerNormalProcessor(type: ChatMessageType, processor: IChatProcessor) {
        normalProcessors[type] = processor
    }

    override fun unregisterNormalProcessor(type: ChatMessageType, processor: IChatProcessor) {
        if (normalProcessors[type] == processor) {
            normalProcessors.remove(type)
        }
    }

}
