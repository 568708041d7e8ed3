/*
 * Lists chat kinds with the integer values used as ctype and in message JSON, and maps each kind
 * to the local table that stores its messages. ChatSession uses the table name to decide whether a
 * cache exists at all.
 */
package cn.weldalor.im.chat;

import com.obvalia.utils.Logger;

public enum ChatType {
    kUnknown(-1),

    kSingleChat(1),
    kGroupChat(2),
    kStuChat(10004),
    kMutexGroup(11),
    kDirectBroadcastGroup(21),
    kClassRoomGroup(22),

    kGroupControl(101),
    kGroupApply(1000),

    // 不能保存到本地的消息
    kNotice(-10001),
    kDependablePushMessage(10001);

    /**
     * Integer value sent to the server and matched by fromValue.
     */
    private int mValue = -1;

    ChatType(int value) {
        mValue = value;
    }

    /**
     * 从value构建一个聊天类型
     */
    public static ChatType fromValue(int value) {
        if (value == kMutexGroup.value()) {
            return kGroupChat;
        }

        for (ChatType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        if (value == 10002) {
            return kDependablePushMessage;
        }
        return kUnknown;
    }

    /**
     * Only single and group chats report that they need database storage.
     */
    public static boolean needSaveDb(ChatType type) {
        if (type == ChatType.kSingleChat || type == ChatType.kGroupChat) {
            return true;
        }
        return false;
    }

    /**
     * An empty name means the type has no local table, so ChatSession never reads a cache for it;
     * types not listed, such as kStuChat, get a placeholder name and a logged warning.
     */
    public String getMsgTableName() {
        String tableName;
        switch (this) {
            case kSingleChat:
                tableName = "single_chat_msg";
                break;
            case kGroupChat:
                tableName = "group_chat_msg";
                break;
            case kGroupControl:
            case kNotice:
            case kDirectBroadcastGroup:
            case kClassRoomGroup:
                tableName = "";
                break;
            default:
                tableName = "invalid_chat_msg";
                Logger.w("unhandled chat type when getTableName: " + this);
                break;
        }

        return tableName;
    }

    /**
     * 获取代表本聊天类型的value
     */
    public int value() {
        return mValue;
    }

}
