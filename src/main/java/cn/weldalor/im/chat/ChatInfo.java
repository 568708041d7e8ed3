package cn.weldalor.im.chat;

import android.content.Context;

import cn.weldalor.im.base.Group;
import cn.weldalor.im.chat.comment.NoticeChatInfo;
import cn.weldalor.im.chat.group.GroupApplyMessage;
import cn.weldalor.im.chat.group.GroupChatInfo;
import cn.weldalor.im.db.ChatInfoTable;

import com.obvalia.image.MemberInfo;
import com.obvalia.image.Picture;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of the chat list: the chat it points at, a preview of its latest message, its unread
 * count, draft and pinned state. Saved as JSON in the chat_info table.
 */
public abstract class ChatInfo implements ChatTarget, Serializable, Comparable<ChatInfo> {
    private static final String kId = "id";
    private static final String kType = "type";
    private static final String kMessageType = "message_type";
    private static final String kContent = "content";
    private static final String kTop = "top";
    private static final String kUnread = "unread";
    private static final String kTime = "time";
    private static final String kServerMsgId = "server_msg_id";
    private static final String kDraft = "draft";
    private static final String kDraftTime = "draft_time";
    private static final String kSound = "sound";
    private static final String kNotifyIconUrl = "notify_icon_url";

    protected long mId;
    protected ChatType mType = ChatType.kUnknown;
    protected ChatMessageType mMessageType;
    protected String mContent;
    protected boolean mTop;
    protected int mUnreadMessageCount;
    protected long mLatestMessageTime;
    protected long mServerMsgId;
    protected String mDraft;
    protected long mDraftTime;
    protected boolean mSound;
    protected String mNotifyIconUrl;

    protected ChatInfo() {
    }

    protected ChatInfo(long id, ChatType type) {
        mId = id;
        mType = type;
    }

    protected ChatInfo(MemberInfo memberInfo) {
        this(memberInfo.id(), ChatType.kSingleChat);
    }

    protected ChatInfo(Group group) {
        this(group.id(), ChatType.kGroupChat);
    }

    /**
     * The group-apply entry: one per list, keyed by its chat type, dated by the request.
     */
    protected ChatInfo(GroupApplyMessage applyMessage) {
        this(ChatType.kGroupApply.value(), ChatType.kGroupApply);
        mLatestMessageTime = applyMessage.updateTime();
    }

    protected ChatInfo(Context context, ChatMessage chatMessage) {
        this(chatMessage.chatId(), chatMessage.chatType());
        update(context, chatMessage);
    }

    protected ChatInfo(ChatType type, JSONObject object) {
        mType = type;
        mId = object.optLong(kId);
        mMessageType = ChatMessageType.fromValue(object.optInt(kMessageType));
        mContent = object.optString(kContent, null);
        mTop = object.optBoolean(kTop);
        mUnreadMessageCount = object.optInt(kUnread);
        mLatestMessageTime = object.optLong(kTime);
        mServerMsgId = object.optLong(kServerMsgId);
        mDraft = object.optString(kDraft, null);
        mDraftTime = object.optLong(kDraftTime);
        mSound = object.optBoolean(kSound);
        mNotifyIconUrl = object.optString(kNotifyIconUrl, null);
    }

    /**
     * Group chats and notices get their own entry type; every other saved type is a single chat.
     */
    public static ChatInfo fromJson(JSONObject object) {
        ChatType type = ChatType.fromValue(object.optInt(kType));
        if (type == ChatType.kGroupChat) {
            return new GroupChatInfo(object);
        } else if (type == ChatType.kNotice) {
            return new NoticeChatInfo(object);
        }
        return new SingleChatInfo(object);
    }

    public abstract Picture cover(Context context);

    public abstract String coverString();

    public abstract String name(Context context);

    public int vipType() {
        return 0;
    }

    @Override
    public long chatId() {
        return mId;
    }

    @Override
    public ChatType chatType() {
        return mType;
    }

    public ChatMessageType messageType() {
        return mMessageType;
    }

    public String content() {
        return mContent;
    }

    public boolean isTop() {
        return mTop;
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public long latestMessageTime() {
        return mLatestMessageTime;
    }

    public long serverMsgId() {
        return mServerMsgId;
    }

    public boolean sound() {
        return mSound;
    }

    public String draft() {
        return mDraft;
    }

    /**
     * A draft also dates the entry, so the chat moves up the list.
     */
    public void setDraft(String draft, long time) {
        mDraft = draft;
        mDraftTime = time;
        mLatestMessageTime = Math.max(mLatestMessageTime, time);
    }

    public String getNotifyIconUrl() {
        return mNotifyIconUrl;
    }

    public void setNotifyIconUrl(String notifyIconUrl) {
        mNotifyIconUrl = notifyIconUrl;
    }

    public int unreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void incUnreadMessageCount() {
        mUnreadMessageCount++;
    }

    protected void resetUnreadMessageCount() {
        mUnreadMessageCount = 0;
    }

    /**
     * Takes the preview, time, server id and sound flag from the newest message.
     */
    public void update(Context context, ChatMessage msg) {
        mMessageType = msg.type();
        mContent = msg.text();
        mLatestMessageTime = msg.time();
        mServerMsgId = msg.serverMsgId();
        mSound = msg.sound();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(kId, mId);
        object.put(kType, mType.value());
        if (mMessageType != null) {
            object.put(kMessageType, mMessageType.value());
        }
        object.put(kContent, mContent);
        object.put(kTop, mTop);
        object.put(kUnread, mUnreadMessageCount);
        object.put(kTime, mLatestMessageTime);
        object.put(kServerMsgId, mServerMsgId);
        object.put(kDraft, mDraft);
        object.put(kDraftTime, mDraftTime);
        object.put(kSound, mSound);
        object.put(kNotifyIconUrl, mNotifyIconUrl);
        return object;
    }

    /**
     * Newest first: the entry with the later latest-message time sorts earlier.
     */
    @Override
    public int compareTo(ChatInfo other) {
        return Long.compare(other.mLatestMessageTime, mLatestMessageTime);
    }

    public void saveToDb(Context context) {
        try {
            ChatInfoTable.replace(context, mId, mLatestMessageTime, toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
