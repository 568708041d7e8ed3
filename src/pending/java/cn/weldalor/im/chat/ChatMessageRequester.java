/*
 * Syncs chat messages from the server by posting to /im/sync_msgs page by page. Parsed messages
 * build up across pages until the server reports no more, and are then handed to the listener in
 * reverse order. Only one request is in flight at a time: a requestMessage call made during a sync
 * sets a flag, and one more sync starts when the current one ends. Group-delete messages are not
 * collected; each removes the referenced stored message. The extra group and user data in each
 * response updates GroupManager and MemberInfoManager.
 */
package cn.weldalor.im.chat;

import cn.weldalor.im.chat.group.GroupManager;
import cn.weldalor.im.db.TableChatMessage;
import cn.weldalor.im.util.ImServerHelper;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageRequester {

    public interface OnRequestFinishListener {
        void onRequestMessageFinish(long maxMsgId, Collection<ChatMessage> messages, long maxRecordMsgId);
    }

    /**
     * Marks one queued sync; while it is set, further requestMessage calls return early, so at
     * most one sync waits.
     */
    private boolean mIsWaitingRequest;
    /**
     * Non-null while a POST is outstanding.
     */
    private HttpTask mRequestTask;
    /**
     * Messages gathered across all pages of the current sync, cleared when the sync ends.
     */
    private ArrayList<ChatMessage> mMessages = new ArrayList<>();
    /**
     * Largest msgid seen in parsed messages, including group-delete entries; passed to the
     * listener.
     */
    private long mMaxMsgId;
    private OnRequestFinishListener mOnRequestFinishListener;

    public ChatMessageRequester(OnRequestFinishListener onRequestFinishListener) {
        mOnRequestFinishListener = onRequestFinishListener;
    }

    public void requestMessage() {
        LogEx.i("mIsWaitingRequest: " + mIsWaitingRequest);

        // No sync without a positive user id.
        if (AccountImpl.instance().getUserId() <= 0) {
            return;
        }

        if (mIsWaitingRequest) {
            return;
        }

        // A request already running means this call is queued rather than started.
        if (mRequestTask != null) {
            mIsWaitingRequest = true;
        } else {
            doRequest(0, 0);
        }
    }

    private void doRequest(long beginMsgId, long endMsgId) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("max_msgid", ChatManager.instance().getMaxMsgId());
            postData.put("bmsgid", beginMsgId);
            postData.put("emsgid", endMsgId);
            // Reports how many messages this sync has already collected, so the count grows page
            // by page.
            postData.put("beenget", mMessages.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestTask = ImServerHelper.instance().post("/im/sync_msgs", postData, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                // Cleared before the result is handled, so a follow-up doRequest or a new
                // requestMessage can start a fresh task.
                mRequestTask = null;
                handleRequestResult(httpTask.m_result);
            }
        });
    }

    private void handleRequestResult(HttpEngine.Result result) {
        if (result._succ) {
            JSONObject jsonEnt = result._data.optJSONObject("ent");
            if (jsonEnt != null) {
                JSONArray array = jsonEnt.optJSONArray("msgs");
                if (array != null) {
                    parseMessages(array);
                }

                // Another page is fetched using the range the server returns; mMessages is kept so
                // the pages accumulate.
                if (jsonEnt.optBoolean("more")) {
                    doRequest(jsonEnt.optLong("bmsgid"), jsonEnt.optLong("emsgid"));
                } else {
                    // A response with no "ent" object also ends the sync, so mMessages is
                    // cleared and a queued request runs.
                    handleRequestFinish(true, jsonEnt.optLong("max_record_msgid"));
                }
            } else {
                handleRequestFinish(true, 0);
            }

            // This block runs after the finish handling above, so on the last page the listener is
            // called before these groups and users are updated.
            JSONObject jsonExt = result._data.optJSONObject("ext");
            if (jsonExt != null) {
                JSONArray groupsArray = jsonExt.optJSONArray("groups");
                if (groupsArray != null) {
                    for (int i = 0; i < groupsArray.length(); i++) {
                        JSONObject jsonGroup = groupsArray.optJSONObject(i);
                        if (jsonGroup != null) {
                            GroupManager.instance().updateGroup(jsonGroup);
                        }
                    }
                }

                JSONArray usersArray = jsonExt.optJSONArray("users");
                if (usersArray != null) {
                    for (int i = 0; i < usersArray.length(); i++) {
                        JSONObject userObj = usersArray.optJSONObject(i);
                        if (userObj != null) {
                            MemberInfo memberInfo = new MemberInfo().parse(userObj);
                            MemberInfoManager.instance().updateMemberInfo(memberInfo, true);
                        }
                    }
                }
            }
        } else {
            // On a failed request the listener is not called, but collected messages are still
            // dropped and a queued sync still starts.
            handleRequestFinish(false, 0);
        }
    }

    private void handleRequestFinish(boolean succ, long maxRecordMsgId) {
        LogEx.i("succ: " + succ + ", mIsWaitingRequest: " + mIsWaitingRequest);
        // The listener is skipped when nothing was seen: mMaxMsgId is still 0 and no messages were
        // collected.
        if (succ && (mMaxMsgId > 0 || !mMessages.isEmpty())) {
            // Copies the list before reversing it, so the listener gets its own list; accumulated
            // [a, b, c] arrives as [c, b, a].
            ArrayList<ChatMessage> messages = new ArrayList<>(mMessages);
            Collections.reverse(messages);

            if (mOnRequestFinishListener != null) {
                mOnRequestFinishListener.onRequestMessageFinish(mMaxMsgId, messages, maxRecordMsgId);
            }
        }

        // Cleared before any queued sync starts, so that sync sends beenget as 0.
        mMessages.clear();

        if (mIsWaitingRequest) {
            mIsWaitingRequest = false;
            doRequest(0, 0);
        }
    }

    /**
     * Builds a MemberInfo from each object entry, skips non-object entries, and stores the result.
     */
    private void parseUsers(JSONArray usersArray) {
        for (int i = 0; i < usersArray.length(); ++i) {
            JSONObject userObj = usersArray.optJSONObject(i);
            if (userObj != null) {
                MemberInfo memberInfo = new MemberInfo().parse(userObj);
                MemberInfoManager.instance().updateMemberInfo(memberInfo, true);
            }
        }
    }

    private void parseMessages(JSONArray messagesArray) {
        for (int i = 0; i < messagesArray.length(); ++i) {
            JSONObject jsonMessage = messagesArray.optJSONObject(i);
            if (jsonMessage == null) {
                continue;
            }

            // The maximum is taken before parsing, so ids of group-delete messages and of messages
            // fromJson rejects still count.
            mMaxMsgId = Math.max(mMaxMsgId, jsonMessage.optLong("msgid"));

            ChatMessage msg = ChatMessage.fromJson(jsonMessage);
            if (msg != null) {
                // Group-delete messages act on stored data and are never delivered to the
                // listener.
                if (msg.type() == ChatMessageType.kGroupDelMessage) {
                    delMessageByServer(msg);
                } else {
                    mMessages.add(msg);
                }
            }
        }
    }

    private void delMessageByServer(ChatMessage message) {
        LogEx.d("yyyy:del message start================");
        // The content is JSON naming the target message's server msgid and its chat type value.
        String str = message.content();
        try {
            JSONObject jsonObject = new JSONObject(str);
            long msgid = jsonObject.optLong("msgid");
            ChatType chatType = ChatType.fromValue(jsonObject.optInt("ctype"));
            String tableName = chatType.getMsgTableName();
            LogEx.d("yyyy:del message msgId:" + msgid + " chatid:" + message.chatId() + " tablename:" + tableName);
            // Finds the stored row by the target server id and by this delete message's chat id,
            // in the table for that chat type.
            TableChatMessage.Entry entry = TableChatMessage.queryEntryWithServerIdAndChatId(ContextUtil.getContext(), tableName, msgid, message.chatId());
            if (entry != null) {
                ChatMessage chatMessage = new ChatMessage(chatType, entry.id).parse(entry.data);
                Chat chat = ChatManager.instance().findChat(chatMessage);
                // If the chat is loaded, the deletion goes through the chat object; otherwise only
                // the table row is removed.
                if (chat != null) {
                    LogEx.d("yyyy:del message 内存删除");
                    chat.deleteMessage(chat.getMessageByServerMsgId(chatMessage.serverMsgId()));
                } else {
                    LogEx.d("yyyy:del message 直接数据库删除");
                    TableChatMessage.removeByServerIdAndChatId(ContextUtil.getContext(), tableName, chatMessage.serverMsgId(), chatMessage.chatId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogEx.d("yyyy:del message end===================");
    }

    /**
     * Cancels any in-flight task and drops the listener, so no later sync result reaches it.
     */
    public void close() {
        if (mRequestTask != null) {
            mRequestTask.cancel();
            mRequestTask = null;
        }

        mOnRequestFinishListener = null;
    }

}
