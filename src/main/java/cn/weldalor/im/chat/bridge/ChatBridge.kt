package cn.weldalor.im.chat.bridge

/**
 * Base of a chat-list bridge: feeds messages and holds the per-type processors.
 */
abstract class ChatBridge : IChatBridge, IChatProcessorBridge
