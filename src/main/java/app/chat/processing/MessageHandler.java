package app.chat.processing;

/**
 * A handler registered per message type and tier in a ProcessorRegistry.
 */
public interface MessageHandler {
}
