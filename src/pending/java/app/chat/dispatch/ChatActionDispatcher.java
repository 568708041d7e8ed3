/*
 * Routes chat actions, message clicks and chat-info clicks to handlers registered per type,
 * through one process-wide instance. Each register method stores its handler in a SparseArray
 * under the int value() of its type, replacing any earlier handler for that key. The handle
 * methods take the key from the incoming action, message or raw chat type and call the matching
 * handler. They return whether a handler was found and, for actions, whether it reported handling.
 * Handlers must be registered before dispatch, or the handle methods return false.
 */
package app.chat.dispatch;

import android.content.Context;
import android.util.SparseArray;

import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatType;

import com.alvevel.business.model.im.Action;

import org.json.JSONObject;

public class ChatActionDispatcher {
    public static ChatActionDispatcher getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The holder class is loaded only on the first getInstance() call, so the single instance is
     * created then, under the JVM's class-initialisation lock.
     */
    private static class InstanceHolder {
        private static final ChatActionDispatcher sInstance = new ChatActionDispatcher();

        static ChatActionDispatcher get() {
            return sInstance;
        }
    }

    /**
     * All three maps are keyed by the int from value() of the registering type; put replaces an
     * earlier handler for the same key.
     */
    public SparseArray<ActionHandler> actionHandler = new SparseArray<>();
    public SparseArray<MessageClickHandler> messageClickHandler = new SparseArray<>();
    public SparseArray<ChatInfoClickHandler> chatInfoClickHandler = new SparseArray<>();

    public void registerHandler(Action.ActionType actionType, ActionHandler handler) {
        actionHandler.put(actionType.value(), handler);
    }

    public void registerMessageClickHandler(ChatMessageType chatMessageType, MessageClickHandler handler) {
        messageClickHandler.put(chatMessageType.value(), handler);
    }

    public void registerChatInfoClickHandler(ChatType chatType, ChatInfoClickHandler handler) {
        chatInfoClickHandler.put(chatType.value(), handler);
    }

    private ChatActionDispatcher() {

    }

    /**
     * A scan over keys instead of a direct get; the matching handler is called and its result
     * returned. When no handler matches, returns false without calling anything.
     */
    public boolean handleAction(Context context, Action action) {
        for (int i = 0; i < actionHandler.size(); i++) {
            int key = actionHandler.keyAt(i);
            // SparseArray keys are unique, so at most one index matches. For example, with keys 1
            // and 3 and an action of type 3, only i = 1 calls a handler; if that handler returns
            // false, no later key matches and the method returns false.
            if (key == action.type().value()) {
                if (actionHandler.get(key).handleAction(context, action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A registered handler is called and counts as handled; with none, returns false.
     */
    public boolean handleMessageClick(Context context, ChatMessage msg, JSONObject params) {
        MessageClickHandler handler = messageClickHandler.get(msg.type().value());
        if (handler != null) {
            handler.handleMessageClick(context, msg, params);
            return true;
        }
        return false;
    }

    /**
     * chatType must be the int that ChatType.value() gives, because that is the key
     * registerChatInfoClickHandler stored.
     */
    public boolean handleChatInfoClick(Context context, int chatType) {
        ChatInfoClickHandler handler = chatInfoClickHandler.get(chatType);
        if (handler != null) {
            handler.handleChatInfoClick(context);
            return true;
        }
        return false;
    }
}
