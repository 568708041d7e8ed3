package cn.weldalor.im.chat.bridge

/**
 * Base of a message bridge: runs the registered processors, then the registered filters.
 */
abstract class ChatMsgBridge : IChatMsgProcessor, IChatMsgFilter, IChatMsgRegister
