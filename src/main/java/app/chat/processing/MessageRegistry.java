/*
 * Contract to add and remove message filters and message processors, each kind kept apart from the
 * other.
 */
package app.chat.processing;

public interface MessageRegistry {
    void registerMsgFilter(MessageFilter messageFilter);

    void registerMsgProcessor(MessageProcessor messageProcessor);

    void unregisterMsgFilter(MessageFilter messageFilter);

    void unregisterMsgProcessor(MessageProcessor messageProcessor);
}
