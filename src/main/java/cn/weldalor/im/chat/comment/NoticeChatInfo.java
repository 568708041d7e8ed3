/*
 * Represents a notice-type entry in the chat list, and how it looks depends on the ChatMessage it
 * wraps. Followed-podcast messages get a fixed title, a fixed icon and the sender's avatar.
 * Notices accepted by PodcastCommentMessageManager take their title and unread count from that
 * shared manager. Any other notice falls back to the peer's remark and the base class counter. The
 * wrapped message is written under the "message" key by toJson and read back by the JSON
 * constructor, and update replaces it, rebuilds the preview text from its JSON content, then
 * saves.
 */
package cn.weldalor.im.chat.comment;

import android.content.Context;

import cn.weldalor.im.R;
import app.resources3.DrawableRes;

import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.comment.PodcastCommentMessageManager;

import com.obvalia.image.Picture;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeChatInfo extends ChatInfo {

    //语音课评论
    public static final int NOTICE_MESSAGE = -10002;
    //讲堂创建
    public static final int PODCAST_CREATE_MESSAGE = -10001;

    /**
     * Key under which the wrapped message's JSON is nested; toJson and the JSON constructor must
     * use the same key for a saved entry to load again.
     */
    private static final String kObjectChatMessage = "message";

    /**
     * Message that decides the name, icon, cover and unread count; update replaces it each time.
     */
    private ChatMessage mChatMessage;

    public NoticeChatInfo(Context context, ChatMessage message) {
        super(context, message);
        mType = ChatType.kNotice;
        mChatMessage = message;
    }

    /**
     * Restores what toJson wrote: the base fields come from super, then the nested "message"
     * object is parsed with this entry's chat type.
     */
    public NoticeChatInfo(JSONObject object) {
        super(ChatType.kNotice, object);
        mChatMessage = new ChatMessage(chatType()).parse(object.optJSONObject(kObjectChatMessage));
    }

    /**
     * Builds the pinned placeholder for followed-podcast notices, with fixed id
     * PODCAST_CREATE_MESSAGE, the default content text and mTop set. Its empty message has type
     * kFollowedPodcastMessage, so the type checks in cover, name and getImageResourceId all take
     * the podcast branch.
     */
    public NoticeChatInfo(Context context) {
        mId = PODCAST_CREATE_MESSAGE;
        mType = ChatType.kNotice;
        mMessageType = ChatMessageType.kFollowedPodcastMessage;
        mContent = context.getResources().getString(R.string.moments_message_default_content);
        mTop = true;
        mChatMessage = new ChatMessage(mType, mMessageType.value());
    }

    /**
     * Returns a sender avatar only while something is unread; with zero unread, or no message or
     * peer, it returns null and no avatar is shown.
     */
    private Picture messageSenderCover(Context context) {
        if (mChatMessage != null && mChatMessage.peerInfo() != null
                && unreadMessageCount() > 0) {
            return mChatMessage.peerInfo().avatar(context);
        }
        return null;
    }

    @Override
    public Picture cover(Context context) {
        // Only followed-podcast notices show a sender picture; every other notice type gets null.
        if (mChatMessage.type() == ChatMessageType.kFollowedPodcastMessage) {
            return messageSenderCover(context);
        }
        return null;
    }

    /**
     * Same unread rule as messageSenderCover, returning the peer's avatar string, but unlike cover
     * it does not check the message type.
     */
    @Override
    public String coverString() {
        if (mChatMessage != null && mChatMessage.peerInfo() != null
                && unreadMessageCount() > 0) {
            return mChatMessage.peerInfo().avatarStr();
        }
        return null;
    }

    public int getImageResourceId() {
        if (mChatMessage.type() == ChatMessageType.kFollowedPodcastMessage) {
            return DrawableRes.podcast_create_messge;
        } else {
            return DrawableRes.podcast_comment_message;
        }
    }

    @Override
    public String name(Context context) {
        // Three-way choice: the fixed moments title for followed-podcast messages, the fixed
        // comment title for notices the manager supports, otherwise the peer's remark.
        if (mChatMessage.type() == ChatMessageType.kFollowedPodcastMessage) {
            return context.getString(R.string.moments_message_title);
        } else if (PodcastCommentMessageManager
                .instance().isSupportedNoticeMessage(mChatMessage)) {
            return context.getString(R.string.podcast_comment_name);
        } else {
            return mChatMessage.peerInfo().remark();
        }
    }

    @Override
    protected void resetUnreadMessageCount() {
        // Supported comment notices keep their count in the shared manager, so the reset goes
        // there; this branch must match unreadMessageCount's, or resetting and reading would use
        // different counters.
        if (PodcastCommentMessageManager
                .instance().isSupportedNoticeMessage(mChatMessage)) {
            PodcastCommentMessageManager.instance().resetUnreadMessageCount();
        } else {
            super.resetUnreadMessageCount();
        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put(kObjectChatMessage, mChatMessage.toJson());
        return object;
    }

    @Override
    public int unreadMessageCount() {
        if (PodcastCommentMessageManager
                .instance().isSupportedNoticeMessage(mChatMessage)) {
            return PodcastCommentMessageManager
                    .instance().getUnreadMessageCount();
        } else {
            return super.unreadMessageCount();
        }

    }

    @Override
    public void update(Context context, ChatMessage msg) {
        mChatMessage = msg;
        super.update(context, msg);
        // Preview prefix is "remark:" when the peer has a remark, else empty; for example, remark
        // "x" with content {"content":"hi"} gives "x:hi".
        String name = "";
        if (mChatMessage.peerInfo().remark() != null) {
            name = mChatMessage.peerInfo().remark();
            name += ":";
        }
        if (PodcastCommentMessageManager
                .instance().isSupportedNoticeMessage(msg)) {
            // Comment notices carry JSON whose "content" field is the preview; if the content is
            // not valid JSON, mContent keeps its previous value.
            try {
                JSONObject object = new JSONObject(mChatMessage.content());
                mContent = name + object.optString("content");
            } catch (JSONException ignored) {
            }

        } else if (msg.type() == ChatMessageType.kFollowedPodcastMessage) {
            // Followed-podcast content takes its preview from the "title" field instead, under the
            // same invalid-JSON rule.
            try {
                JSONObject object = new JSONObject(mChatMessage.content());
                mContent = name + object.optString("title");
            } catch (JSONException e) {

            }
        }
        // Saved only after mContent is rebuilt, so the stored entry holds the new preview.
        saveToDb(context);
    }
}
