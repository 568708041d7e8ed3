/*
 * An immutable id and chat type that satisfies ChatTarget for lookups.
 */
package cn.weldalor.im.chat;

/**
 * A chat target made of an id and a chat type, for looking chats and list entries up.
 */
public class ChatIdentifier implements ChatTarget {
    private final long mChatId;
    private final ChatType mChatType;

    /**
     * The chat type may be null; nothing checks it.
     */
    public ChatIdentifier(long chatId, ChatType chatType) {
        mChatId = chatId;
        mChatType = chatType;
    }

    /**
     * Same id and same chat type; false when either is null.
     */
    public static boolean isSame(ChatTarget a, ChatTarget b) {
        if (a == null || b == null) {
            return false;
        }
        // Chat types are compared by reference, and any two ChatTarget implementations can be
        // compared.
        return a.chatId() == b.chatId() && a.chatType() == b.chatType();
    }

    /**
     * equals and hashCode are not overridden, so two identifiers with equal values are different
     * keys in a map; use isSame to compare them.
     */
    @Override
    public long chatId() {
        return mChatId;
    }

    @Override
    public ChatType chatType() {
        return mChatType;
    }
}
