/*
 * Keeps one conversation's messages in memory, oldest first, and exposes them as a list while
 * loading history and sending new messages. History comes a page at a time from the local table,
 * then from the server's history endpoint. New messages are appended and go through one send queue
 * shared by all sessions, so only one message is in flight across the app. Pictures and voice
 * clips are uploaded before the subclass's send task runs. An optional pipeline can rewrite or
 * drop messages before they join the list, and registered listeners hear of each add and delete.
 */
package cn.weldalor.im.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import app.chat.processing.BaseMessagePipeline;
import msgbridge.MessageListener;
import cn.cydevex.data.list.BaseList;
import app.chat.processing.MessageRegistry;

import cn.cydevex.web.WebBridge;
import cn.weldalor.im.db.ChatMessageTable;
import cn.weldalor.im.db.UserDbHelper;
import cn.weldalor.im.picture.PictureUtils;
import cn.weldalor.im.util.HttpClient;
import cn.weldalor.im.voice.AudioUploadHelper;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.BitmapBlur;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天会话 chat session
 */
public abstract class ChatSession extends BaseList<ChatMessage> implements ChatTarget {
    /**
     * Page size for each local-database read in loadMore.
     */
    private static final int kLoadCacheLimit = 20;

    private Context mContext;

    /**
     * Peer user id for single chats or dialog id for group chats, as loadMoreFromServer sends it.
     */
    private final long mChatId;

    private final ChatType mChatType;

    /**
     * True while the local table may still hold older messages; it starts false for types whose
     * table name is empty, so those never read the cache.
     */
    private boolean mHasMore;

    /**
     * Server-side record for this chat; its hasMore flag decides whether server history is
     * requested.
     */
    private ChatMessageOnServer.ChatMessageInfo mChatMessageInfoOnServer;

    /**
     * Smallest server message id seen so far, sent as the history offset; 0 means none seen yet.
     */
    private long mMinMsgId;

    /**
     * Cursor for the next local page, taken from the last page's lastMessageTime.
     */
    private long mMaxTime;

    /**
     * Ordered oldest to newest, since history is inserted at index 0 and new messages are
     * appended.
     */
    private final ArrayList<ChatMessage> mMessages = new ArrayList<>();

    /**
     * User id captured at construction; checkUser compares it with the current account so a
     * session left over from another login cannot send.
     */
    private final long mMyUserId = AccountImpl.instance().getUserId();

    private OnSendMessageListener mListener;

    private HttpTask mSendMessageTask;

    /**
     * Static, so shared by every session: the one message now being uploaded or sent, paired with
     * its owning session, or null when idle.
     */
    private static Pair<ChatSession, ChatMessage> sSendingMessage;

    /**
     * FIFO of messages from any session waiting for the in-flight slot to free up.
     */
    private static final ArrayList<Pair<ChatSession, ChatMessage>> sWaitingSendMessages = new ArrayList<>();

    private boolean mCanAddUnreadCount = true;
    private boolean mCanSendSystemNotify = true;


    /**
     * Guards msgListeners only; mMessages is not synchronized.
     */
    private final Object LOCK = new Object();
    private final List<MessageListener> msgListeners = new ArrayList<>();

    private BaseMessagePipeline bridge;

    public ChatSession(Context context, long chatId, ChatType type) {
        this(context, chatId, type, null, true);
    }

    /**
     * A null bridge disables message processing; loadCache reads the first local page immediately,
     * which may in turn request server history.
     */
    public ChatSession(Context context, long chatId, ChatType type, BaseMessagePipeline bridge,
                       boolean loadCache) {
        mContext = context;
        mChatId = chatId;
        mChatType = type;
        mHasMore = !TextUtils.isEmpty(mChatType.getMsgTableName());
        mChatMessageInfoOnServer = ChatMessageOnServer.instance().findByChatIdAndSaveIfNotExists(chatId);
        mMinMsgId = 0;
        mMaxTime = 0;
        this.bridge = bridge;

        if (loadCache) {
            loadMore();
        }
    }

    /**
     * processMsg may drop the message (null), in which case it is neither shown nor sent;
     * otherwise it is appended, shown, then queued for sending.
     */
    private void addMessageToSend(ChatMessage message) {
        ChatMessage msg = processMsg(message);
        if (msg == null) {
            return;
        }
        mMessages.add(msg);
        notifyAddMsg(msg);
        notifyListUpdate();
        trySendMessage(new Pair<>(this, msg));
    }

    /**
     * 取消消息发送
     */
    private void cancelSendingMessage() {
        // Returns early when another session owns the in-flight message, so closing one chat
        // cannot cancel another chat's send.
        if (sSendingMessage != null && this != sSendingMessage.first) {
            return;
        }
        sSendingMessage = null;
        if (mSendMessageTask != null) {
            mSendMessageTask.cancel();
            mSendMessageTask = null;
        }
        // Frees the shared slot, so the next queued message, possibly from another session, starts
        // now.
        sendWaitingMessage();
    }

    private boolean checkUser() {
        if (mMyUserId != AccountImpl.instance().getUserId()) {
            return false;
        }
        return true;
    }

    /**
     * Claims the shared slot first, so any send requested during the upload is queued. Pictures
     * and voice not yet uploaded are uploaded, and the upload task is kept in mSendMessageTask so
     * it can be cancelled; on success the returned URL is stored and the message is sent, on
     * failure the normal failure path runs.
     */
    private static void doSendMessage(final Pair<ChatSession, ChatMessage> task) {
        sSendingMessage = task;
        final ChatMessage message = sSendingMessage.second;
        final ChatSession chat = task.first;
        if (message.type() == ChatMessageType.kPicture && !message.isUploaded()) {
            chat.mSendMessageTask =
                    PictureUtils.uploadPicture(message.content(), new PictureUtils.UploadListener() {
                        @Override
                        public void onUploadSuccess(String url) {
                            message.setUploadResult(chat.mContext, url);
                            chat.doSendMessageToChat(message);
                        }

                        @Override
                        public void onUploadFailed(String msg) {
                            chat.handleSendMessageFail(message, msg);
                        }
                    });
        } else if (message.type() == ChatMessageType.kVoice && !message.isUploaded()) {
            chat.mSendMessageTask = AudioUploadHelper.uploadChatVoice(message.content(),
                    new WebBridge.AudioUploadListener() {
                        @Override
                        public void onAudioUploadSuccess(String url) {
                            message.setUploadResult(chat.mContext, url);
                            chat.doSendMessageToChat(message);
                        }

                        @Override
                        public void onAudioUploadFailed(String msg) {
                            chat.handleSendMessageFail(message, msg);
                        }
                    });
        } else {
            chat.doSendMessageToChat(message);
        }
    }

    /**
     * The subclass builds the request. On success the server id and time are stored, the message
     * becomes normal, the slot is freed and the next waiting message starts.
     */
    private void doSendMessageToChat(final ChatMessage message) {
        mSendMessageTask = createSendMessageTask(message, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    getListener();

                    JSONObject data = task.m_result._data;
                    long msgId = data.optLong("msgid");
                    long serverTime = data.optLong("ct") * 1000;
                    long myTime = message.time();
                    // The local time is kept only if it is not later than the server time and is
                    // more than 30 s old. Example: a message created 10 s ago gives myTime + 30000
                    // > now, so the server time replaces it.
                    if (myTime > serverTime || myTime + 30 * 1000 > System.currentTimeMillis()) {
                        myTime = serverTime;
                    }
                    message.setServerIdAndTime(mContext, msgId, myTime);
                    message.setStatus(ChatMessage.Status.kNormal);
                    sSendingMessage = null;
                    mSendMessageTask = null;
                    if (message.atMembers().size() > 0) {
                        getListener();
                    }
                    sendWaitingMessage();
                } else {
                    handleSendMessageFail(message, result.errMsg());
                }
            }
        });
    }

    /**
     * On failure only the list view is refreshed. On success, member info from ext.users is
     * updated first, then parsed items are sorted, saved and prepended as older history, and the
     * server's "more" flag is cached. A reply without "ent" changes nothing.
     */
    private void handleRequestHistoryResult(HttpEngine.Result result) {
        if (result._succ) {
            JSONObject json = result._data.optJSONObject("ent");
            if (json != null) {
                JSONObject ext = result._data.optJSONObject("ext");
                JSONArray users = ext != null ? ext.optJSONArray("users") : null;
                if (users != null) {
                    for (int i = 0; i < users.length(); i++) {
                        MemberInfo info = new MemberInfo().parse(users.optJSONObject(i));
                        MemberInfoManager.instance().updateMemberInfo(info, true);
                    }
                }
                JSONArray items = json.optJSONArray("items");
                if (items != null) {
                    ArrayList<ChatMessage> list = parseMessages(items);
                    sortMessages(list);
                    saveMessagesToDb(list);
                    List<ChatMessage> tempList = processMsgList(list);
                    if (tempList != null && !tempList.isEmpty()) {
                        // Fetched history is older than everything shown, so it goes in at the
                        // front.
                        mMessages.addAll(0, tempList);
                        notifyAddMsgs(tempList);
                        notifyListUpdate();
                    }
                }
                mChatMessageInfoOnServer.setMore(json.optBoolean("more"));
                ChatMessageOnServer.instance().saveCache();
            }
        } else {
            notifyListUpdate();
        }
    }

    /**
     * Shows the server or upload error, marks the message failed and moves the queue on; the
     * message is not retried unless resendMessage is called.
     */
    private void handleSendMessageFail(ChatMessage message, String msg) {
        ToastUtil.showLENGTH_SHORT(msg);
        message.setStatus(ChatMessage.Status.kSendFail);
        sSendingMessage = null;
        mSendMessageTask = null;
        sendWaitingMessage();
    }

    /**
     * Requests the page of history before mMinMsgId; group chats send dialogid, single chats send
     * touid, other types send neither.
     */
    private void loadMoreFromServer() {
        JSONObject object = new JSONObject();
        try {
            object.put("ctype", chatType().value());
            if (chatType() == ChatType.kGroupChat) {
                object.put("dialogid", chatId());
            } else if (chatType() == ChatType.kSingleChat) {
                object.put("touid", chatId());
            }
            object.put("offset", mMinMsgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.instance().post("/im/history/msgs", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                handleRequestHistoryResult(task.m_result);
            }
        });
    }

    /**
     * Treats 0 as unset. Example: with mMinMsgId 0 and msgId 500 the result is 500; a later 300
     * makes it 300.
     */
    private long minMsgId(long msgId) {
        if (mMinMsgId == 0) {
            return msgId;
        } else {
            return Math.min(mMinMsgId, msgId);
        }
    }

    /**
     * Callbacks run while LOCK is held; since ArrayList iteration is fail-fast, a callback that
     * registers or unregisters a listener on this session throws ConcurrentModificationException.
     */
    private void notifyAddMsg(ChatMessage msg) {
        synchronized (LOCK) {
            for (MessageListener listener : msgListeners) {
                listener.onMessageAdd(msg);
            }
        }
    }

    private void notifyAddMsgs(List<ChatMessage> addMsgs) {
        synchronized (LOCK) {
            for (MessageListener listener : msgListeners) {
                listener.onMessageAdd(addMsgs);
            }
        }
    }

    private void notifyDeleteAll() {
        synchronized (LOCK) {
            for (MessageListener listener : msgListeners) {
                listener.onDeleteAll();
            }
        }
    }

    private void notifyDeleteMsg(ChatMessage deleteMsg) {
        synchronized (LOCK) {
            for (MessageListener listener : msgListeners) {
                listener.onMessageDelete(deleteMsg);
            }
        }
    }

    private void notifyDeleteMsgs(List<ChatMessage> deleteMsgs) {
        synchronized (LOCK) {
            for (MessageListener listener : msgListeners) {
                listener.onMessageDelete(deleteMsgs);
            }
        }
    }

    /**
     * mMinMsgId is lowered for every JSON item, even ones that are then skipped. Null items, items
     * of another chat type and items checkRepeat flags are left out; kept items also go to
     * ChatManager.handleSendMessage.
     */
    private ArrayList<ChatMessage> parseMessages(JSONArray json) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        for (int i = 0; i < json.length(); ++i) {
            JSONObject msgJson = json.optJSONObject(i);
            if (msgJson != null) {
                ChatMessage msg = ChatMessage.fromJson(msgJson);
                mMinMsgId = minMsgId(msgJson.optLong("msgid"));
                if (msg != null && msg.chatType() == chatType() && !msg.checkRepeat(mContext)) {
                    ChatManager.instance().handleSendMessage(msg);
                    list.add(msg);
                }
            }
        }
        return list;
    }

    /**
     * With a pipeline, the message is processed and then filtered; callers treat a null result as
     * dropped.
     */
    private ChatMessage processMsg(ChatMessage message) {
        if (bridge == null) {
            return message;
        }
        ChatMessage chatMessage = bridge.processMsg(message);
        return bridge.filterMsg(chatMessage);
    }

    private List<ChatMessage> processMsgList(List<ChatMessage> msgs) {
        if (bridge == null) {
            return msgs;
        }
        List<ChatMessage> list = bridge.processMsgs(msgs);
        return bridge.filterMsgs(list);
    }

    /**
     * Saves run inside a transaction on the current user's database, committed by endTransaction
     * after being marked successful.
     */
    private void saveMessagesToDb(ArrayList<ChatMessage> list) {
        SQLiteDatabase db = UserDbHelper.getDB(mContext, AccountImpl.instance().getUserId());
        db.beginTransaction();
        for (ChatMessage msg : list) {
            msg.saveToDb(mContext);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Starts only the head of the queue; each finished send calls this again, so queued messages
     * go out one by one in order.
     */
    private static void sendWaitingMessage() {
        if (!sWaitingSendMessages.isEmpty()) {
            doSendMessage(sWaitingSendMessages.remove(0));
        }
    }

    /**
     * Matching is by reference, not equality.
     */
    private static boolean isWaitingToSend(ChatMessage message) {
        for (Pair<ChatSession, ChatMessage> task : sWaitingSendMessages) {
            if (task.second == message) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeWaitingMessage(ChatMessage message) {
        for (int i = 0; i < sWaitingSendMessages.size(); i++) {
            if (sWaitingSendMessages.get(i).second == message) {
                sWaitingSendMessages.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts ascending by time, with ties broken by server id. Example: two messages at time 1000
     * with ids 7 and 5 order as 5, then 7.
     */
    private void sortMessages(ArrayList<ChatMessage> list) {
        Collections.sort(list, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage msg1, ChatMessage msg2) {
                if (msg1.time() == msg2.time()) {
                    if (msg1.serverMsgId() == msg2.serverMsgId()) {
                        return 0;
                    }
                    if (msg1.serverMsgId() < msg2.serverMsgId()) {
                        return -1;
                    }
                    return 1;
                }
                if (msg1.time() < msg2.time()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Queues when the shared slot is taken, otherwise sends at once.
     */
    private static void trySendMessage(Pair<ChatSession, ChatMessage> task) {
        if (sSendingMessage != null) {
            // 有消息在发送中
            sWaitingSendMessages.add(task);
        } else {
            doSendMessage(task);
        }
    }

    public boolean canAddUnreadCount() {
        return mCanAddUnreadCount;
    }

    public boolean canSendSystemNotify() {
        return mCanSendSystemNotify;
    }

    /**
     * Subclasses build and start the request for one message and must report completion through
     * listener.
     */
    abstract protected HttpTask createSendMessageTask(final ChatMessage message, HttpTask.TaskListener listener);

    @Override
    public long chatId() {
        return mChatId;
    }

    @Override
    public ChatType chatType() {
        return mChatType;
    }

    /**
     * Empties only the in-memory list; database rows are untouched.
     */
    public void clearMessage() {
        mMessages.clear();
        notifyDeleteAll();
        notifyListUpdate();
    }

    private OnSendMessageListener getListener() {
        return null;
    }


    /**
     * Cancels a send only if this session owns the in-flight message; queued messages of this
     * session stay queued.
     */
    void close() {
        cancelSendingMessage();
    }

    /**
     * Queued or in-flight messages are removed locally without a server call, after the in-flight
     * one is cancelled. Anything else is deleted on the server first, and removed from the
     * database and list only if that succeeds.
     */
    public void deleteMessage(final ChatMessage message) {
        // 正在发送中的消息直接从本地删除
        if (removeWaitingMessage(message) || (sSendingMessage != null && sSendingMessage.second == message)) {
            if (sSendingMessage != null && sSendingMessage.second == message) {
                cancelSendingMessage();
            }
            message.deleteFromDb(mContext);
            mMessages.remove(message);

            notifyDeleteMsg(message);

            notifyListUpdate();
            ChatManager.instance().handleChatDeleteMessage(this);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("msgid", message.serverMsgId());
        } catch (JSONException e) {
            // cant happen
        }
        HttpClient.instance().post(this, "/im/del/msg", params, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    message.deleteFromDb(mContext);
                    mMessages.remove(message);

                    notifyDeleteMsg(message);

                    notifyListUpdate();
                    ChatManager.instance().handleChatDeleteMessage(ChatSession.this);
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
            }
        });
    }

    /**
     * Linear scan returning the first match, or null.
     */
    ChatMessage getMessageByServerMsgId(long msgId) {
        for (ChatMessage message : mMessages) {
            if (msgId == message.serverMsgId()) {
                return message;
            }
        }
        return null;
    }


    public MessageRegistry getMsgRegister() {
        return bridge;
    }

    /**
     * True if either the local table or the server may still have older messages.
     */
    public boolean haMore() {
        return mHasMore | mChatMessageInfoOnServer.hasMore();
    }

    /**
     * Incoming messages are appended after the pipeline, or dropped if it returns null.
     */
    public void handleReceivedMessage(ChatMessage msg) {
        ChatMessage message = processMsg(msg);
        if (message == null) {
            return;
        }
        mMessages.add(message);
        notifyAddMsg(message);
        notifyListUpdate();
    }

    /**
     * Checks only messages this user sent with a nonzero local id; all others report no duplicate.
     */
    boolean hasMessageWithSameLocalId(ChatMessage message) {
        if (message.localId() != 0 && message.isMeSend()) {
            for (ChatMessage msg : mMessages) {
                if (msg.localId() == message.localId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int itemCount() {
        return mMessages.size();
    }

    @Override
    public ChatMessage itemAt(int index) {
        return mMessages.get(index);
    }

    /**
     * Reads a page of up to 20 local messages and prepends them. Once the local table is
     * exhausted, server history is requested: on the same call if nothing at all was loaded,
     * otherwise on the next call.
     */
    public void loadMore() {
        if (mHasMore) {
            ChatMessageTable.MessagePage page = ChatMessageTable.queryPageByChatIdOrderByTimeDesc(mContext,
                    mChatType.getMsgTableName(), mChatId, mMaxTime, kLoadCacheLimit);
            mHasMore = page.hasMore();
            mMaxTime = page.lastMessageTime();

            ArrayList<ChatMessage> list = new ArrayList<>();
            for (ChatMessageTable.MessageRecord record : page.getMessages()) {
                ChatMessage msg = new ChatMessage(mChatType, record.id).parse(record.data);
                // Only messages with a server id move the offset, so unsent local messages do not
                // affect server paging.
                if (msg.serverMsgId() != 0) {
                    mMinMsgId = minMsgId(record.data.optLong("msgid"));
                }
                list.add(msg);
            }

            // The page is read newest first, so it is re-sorted ascending before going in front of
            // the list.
            sortMessages(list);
            List<ChatMessage> tempList = processMsgList(list);
            if (tempList != null && !tempList.isEmpty()) {
                mMessages.addAll(0, tempList);
                notifyAddMsgs(tempList);
                notifyListUpdate();
            }
            if (!mHasMore && mMessages.size() == 0 && mChatMessageInfoOnServer.hasMore()) {
                loadMoreFromServer();
            }
        } else if (mChatMessageInfoOnServer.hasMore()) {
            loadMoreFromServer();
        }
    }

    public void registerMsgUpdateListener(MessageListener listener) {
        synchronized (LOCK) {
            msgListeners.add(listener);
        }
    }

    /**
     * Skips messages not in this session, already in flight or already queued, so one message
     * never occupies two queue entries.
     */
    public void resendMessage(ChatMessage message) {
        if (mMessages.contains(message) && (sSendingMessage == null || sSendingMessage.second != message)
                && !isWaitingToSend(message)) {
            message.setStatus(ChatMessage.Status.kSending);
            trySendMessage(new Pair<>(this, message));
        }
    }

    /**
     * Compresses the image into a file named by the current millisecond in the save directory. If
     * compression fails, it returns false and nothing is sent. A failed thumbnail only leaves
     * thumbFile null.
     */
    public boolean sendPictureMessage(String image, int scene) {
        if (!checkUser()) {
            return false;
        }
        final long now = System.currentTimeMillis();
        String srcFile = PathManager.instance().fileSaveDir() + now;
        if (!BitmapBlur.compressPicture(new File(image), new File(srcFile), BitmapBlur.kPictureShortSideLen)) {
            return false;
        }
        String thumbFile = srcFile + "thumb";
        if (!PictureUtils.createThumbnail(mContext, new File(srcFile), new File(
                thumbFile))) {
            thumbFile = null;
        }
        ChatMessage message =
                ChatMessage.createPictureMessageForSend(mContext, this, srcFile, thumbFile);
        message.scene = scene;
        addMessageToSend(message);
        return true;
    }

    public boolean sendPkMessage(String content) {
        if (!checkUser()) {
            return false;
        }
        addMessageToSend(ChatMessage.createPkMessageForSend(mContext, this, content));
        return true;
    }

    // 发送名片消息
    public boolean sendShareCard(String content) {
        addMessageToSend(ChatMessage.createCardMessageForSend(mContext, this, content));
        return true;
    }

    /**
     * The uploaded flag is applied only to pictures; a picture marked uploaded skips the upload
     * step in doSendMessage.
     */
    public boolean sendShareMessage(ChatMessageType msgType, boolean isUploaded, String content, int scene) {
        if (!checkUser()) {
            return false;
        }
        ChatMessage message = ChatMessage.createShareMessageForSend(mContext, msgType, this, content);
        message.scene = scene;

        if (msgType == ChatMessageType.kPicture) {
            message.setUploaded(isUploaded);
        }
        addMessageToSend(message);
        return true;
    }

    public boolean sendText(String text, int scene) {
        return sendText(null, text, scene);
    }

    public boolean sendText(LongSparseArray<MemberInfo> atMembers, String text, int scene) {
        if (!checkUser()) {
            return false;
        }
        ChatMessage message =
                ChatMessage.createTextMessageForSend(mContext, atMembers, this, text);
        message.scene = scene;
        addMessageToSend(message);
        return true;
    }

    public boolean sendVoiceMessage(String file, int duration, int scene) {
        if (!checkUser()) {
            return false;
        }
        ChatMessage msgObj =
                ChatMessage.createVoiceMessageForSend(mContext, this, file, duration);
        msgObj.scene = scene;
        addMessageToSend(msgObj);
        return true;
    }

    public void setCanAddUnreadCount(boolean canAddUnreadCount) {
        mCanAddUnreadCount = canAddUnreadCount;
    }

    public void setCanSendSystemNotify(boolean canSendSystemNotify) {
        mCanSendSystemNotify = canSendSystemNotify;
    }

    public void setMsgBridge(BaseMessagePipeline baseMsgBridge) {
        this.bridge = baseMsgBridge;
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
    }

    /**
     * Does not call checkUser; isUploaded decides whether doSendMessage uploads the image first.
     */
    public boolean transmitPicture(String image, boolean isUploaded, int sence) {
        ChatMessage message = ChatMessage.createTransmitPictureMessageForSend(mContext, this, image);
        message.scene = sence;
        message.setUploaded(isUploaded);
        addMessageToSend(message);
        return true;
    }


    public void unregisterMsgUpdateListener(MessageListener listener) {
        synchronized (LOCK) {
            msgListeners.remove(listener);
        }
    }

    public interface OnSendMessageListener {
    }
}
