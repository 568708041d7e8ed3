/*
 * Keeps one conversation's messages in memory, paging older ones in from a local table and then
 * from the server history endpoint, and sends outgoing messages. Loaded pages are prepended and
 * received or sent messages are appended, each after the optional bridge's process and filter
 * steps. Registered listeners are told of every addition and deletion. Sending goes through a
 * static queue shared by all chats: one message is in flight at a time, pictures and voice are
 * uploaded before the post, and each success or failure starts the next waiting message.
 * Subclasses build the HTTP task that posts a message.
 */
package cn.weldalor.im.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import cn.cydevex.data.list.BaseList;
import cn.cydevex.web.WebBridge;
import cn.weldalor.im.chat.bridge.ChatMsgBridge;
import cn.weldalor.im.chat.bridge.IChatMsgRegister;
import cn.weldalor.im.chat.bridge.OnMsgUpdateListener;
import cn.weldalor.im.db.DBHelper;
import cn.weldalor.im.db.TableChatMessage;
import cn.weldalor.im.picture.PictureMessageTask;
import cn.weldalor.im.util.ImServerHelper;
import cn.weldalor.im.voice.AudioUploadOperation;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.image.Util;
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

public abstract class Chat extends BaseList<ChatMessage> implements IChatIdentifier {

  public interface OnSendMessageListener {

    /**
     * 发送信息成功
     */
    void onSendMessageSuccess(ChatMessageType messageType);

    /**
     * 发送带＠的文本消息成功
     */
    void onAtMessageSuccess();
  }

  /**
   * Number of rows requested per page from the local message table.
   */
  private static final int kLoadCacheLimit = 20;
  /**
   * Captured at construction, so checkUser can refuse sends after the logged-in account changes.
   */
  private final long mMyUserId = AccountImpl.instance().getUserId();
  private final long mChatId;
  private final ArrayList<ChatMessage> mMessages = new ArrayList<>();
  private final ChatType mChatType;
  private boolean mCanAddUnreadCount = true;
  private boolean mCanSendSystemNotify = true;
  private HttpTask mSendMessageTask;
  /**
   * Smallest server msgid seen so far, used as the history request offset; 0 means none has been
   * seen yet.
   */
  private long mMinMsgId = 0;
  /**
   * Whether the local table may hold older rows; it starts true only when the chat type has a
   * message table name.
   */
  private boolean mHasMore;
  /**
   * Paging cursor for the local query: 0 for the first page, then the time of the last row of the
   * previous page.
   */
  private long mMaxTime;
  private OnSendMessageListener mListener;
  private Context mContext;
  /**
   * Per-chat record of whether the server reports more history; it is updated after each history
   * response and persisted with saveCache.
   */
  private ChatMessageOnServer.ChatMessageInfo mChatMessageInfoOnServer;
  private ChatMsgBridge bridge;//消息桥接类
  private final List<OnMsgUpdateListener> msgListeners = new ArrayList<>();
  /**
   * Guards msgListeners, so registering and unregistering wait while a notification loop runs.
   */
  private final Object LOCK = new Object();

  /**
   * When load is true, the first local page is read from inside the constructor, after all fields
   * are set.
   */
  public Chat(@NonNull Context context, long chatId, @NonNull ChatType type,
      ChatMsgBridge bridge, boolean load) {
    mContext = context;
    this.mChatId = chatId;
    this.mChatType = type;
    this.mHasMore = !TextUtils.isEmpty(type.getMsgTableName());
    this.mChatMessageInfoOnServer = ChatMessageOnServer.instance()
        .findByChatIdAndSaveIfNotExists(chatId);
    mMaxTime = 0;
    this.bridge = bridge;
    if (load) {
      loadMore();
    }
  }

  public Chat(@NonNull Context context, long chatId, @NonNull ChatType type) {
    this(context, chatId, type, null, true);
  }

  /**
   * Treats 0 as unset. For example, with mMinMsgId 0 and msgId 50 the result is 50, and a later
   * msgId of 40 gives 40.
   */
  private long minMsgId(long msgId) {
    if (mMinMsgId != 0) {
      return Math.min(mMinMsgId, msgId);
    }
    return msgId;
  }

  /**
   * While local rows remain, each call reads one newest-first page, records the smallest server
   * msgid, sorts the page ascending and prepends it before the older-loaded newer messages. Once
   * the local table is exhausted, calls go to the server when it reports more.
   */
  public void loadMore() {
    if (mHasMore) {
      TableChatMessage.QueryResult result = TableChatMessage
          .queryPageByChatIdOrderByTimeDesc(mContext,
              mChatType.getMsgTableName(), mChatId, mMaxTime, kLoadCacheLimit);
      mHasMore = result.hasMore();
      mMaxTime = result.lastMessageTime();
      ArrayList<ChatMessage> msgs = new ArrayList<>();
      for (TableChatMessage.Entry entry : result.getMessages()) {
        ChatMessage msg = new ChatMessage(mChatType, entry.id).parse(entry.data);
        //如果有服务器msgId，那么要比较服务器msgId的值，取最小值置入mMinMsgId
        if (msg.serverMsgId() != 0) {
          mMinMsgId = minMsgId(entry.data.optLong("msgid"));
        }
        msgs.add(msg);
      }
      sortMessages(msgs);
      // cache in list
      List<ChatMessage> list = processMsgList(msgs);
      if (list != null && !list.isEmpty()) {
        mMessages.addAll(0, list);
        notifyAddMsgs(list);
        notifyListUpdate();
      }
      //本地没有消息时，从服务器拉取历史消息，然后保存进去。
      if (!mHasMore && mMessages.size() == 0 && mChatMessageInfoOnServer.hasMore()) {
        loadMoreFromServer();
      }
    } else {
      //如果更多标记为true，那么去服务器加载更多历史消息。
      if (mChatMessageInfoOnServer.hasMore()) {
        loadMoreFromServer();
      }
    }

  }

  /**
   * The body carries the chat type, dialogid for a group or touid for a single chat, and mMinMsgId
   * as offset (0 when no server msgid is known). The reply is handled asynchronously in
   * handleRequestHistoryResult.
   */
  private void loadMoreFromServer() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("ctype", chatType().value());
      if (chatType() == ChatType.kGroupChat) {
        jsonObject.put("dialogid", chatId());
      } else if (chatType() == ChatType.kSingleChat) {
        jsonObject.put("touid", chatId());
      }
      jsonObject.put("offset", mMinMsgId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ImServerHelper.instance()
        .post("/im/history/msgs", jsonObject, new HttpTask.Listener() {
          @Override
          public void onTaskFinish(HttpTask task) {
            handleRequestHistoryResult(task.m_result);
          }
        });
  }

  /**
   * Every item's msgid lowers mMinMsgId, even for items dropped afterwards, so the next offset
   * moves past them. An item is kept only if it parses, matches this chat's type and is not a
   * repeat per checkRepeat, and each kept one is handed to ChatManager.handleSendMessage.
   */
  private ArrayList<ChatMessage> parseMessages(JSONArray items) {
    ArrayList<ChatMessage> messages = new ArrayList<>();
    for (int i = 0; i < items.length(); i++) {
      JSONObject itemJson = items.optJSONObject(i);
      if (itemJson != null) {
        ChatMessage message = ChatMessage.fromJson(itemJson);
        mMinMsgId = minMsgId(itemJson.optLong("msgid"));
        if (message != null && message.chatType() == chatType() && !message.checkRepeat(mContext)) {
          ChatManager.instance().handleSendMessage(message);
          messages.add(message);
        }
      }
    }
    return messages;
  }

  /**
   * On success, member info from ext.users is updated before messages are added. Messages are then
   * sorted, saved, run through the bridge and prepended, and the server's more flag is stored and
   * cached. On failure only a list refresh fires; offset and flags stay, so a later loadMore
   * retries the same page.
   */
  private void handleRequestHistoryResult(HttpEngine.Result result) {
    if (result._succ) {
      JSONObject ent = result._data.optJSONObject("ent");
      if (ent != null) {
        JSONObject ext = result._data.optJSONObject("ext");
        JSONArray users = ext != null ? ext.optJSONArray("users") : null;
        if (users != null) {
          for (int i = 0; i < users.length(); i++) {
            MemberInfo item = new MemberInfo().parse(users.optJSONObject(i));
            MemberInfoManager.instance().updateMemberInfo(item, true);
          }
        }
        JSONArray items = ent.optJSONArray("items");
        if (items != null) {
          ArrayList<ChatMessage> messages = parseMessages(items);
          sortMessages(messages);
          saveMessagesToDb(messages);
          List<ChatMessage> list = processMsgList(messages);
          if (list != null && !list.isEmpty()) {
            mMessages.addAll(0, list);
            notifyAddMsgs(list);
            notifyListUpdate();
          }
        }
        mChatMessageInfoOnServer.setMore(ent.optBoolean("more"));
        ChatMessageOnServer.instance().saveCache();
      }
    } else {
      notifyListUpdate();
    }
  }

  /**
   * Groups the per-message saves inside one transaction on the current account's database.
   */
  private void saveMessagesToDb(ArrayList<ChatMessage> messages) {
    SQLiteDatabase db = DBHelper.getDB(mContext, AccountImpl.instance().getUserId());
    db.beginTransaction();
    for (ChatMessage message : messages) {
      message.saveToDb(mContext);
    }
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  /**
   * 对指定集合中的消息按发送时间 服务器ID进行升序排列
   */
  private void sortMessages(ArrayList<ChatMessage> messages) {
    // Orders by time, breaking ties by server msgid. For example, two messages at time 1000 with
    // ids 7 and 5 end up as 5 then 7.
    Collections.sort(messages, new Comparator<ChatMessage>() {
      @Override
      public int compare(ChatMessage lhs, ChatMessage rhs) {
        if (lhs.time() == rhs.time()) {
          return lhs.serverMsgId() == rhs.serverMsgId() ? 0
              : (lhs.serverMsgId() >= rhs.serverMsgId() ? 1 : -1);
        }
        return lhs.time() >= rhs.time() ? 1 : -1;
      }
    });
  }

  /**
   * Incoming messages go to the end as the newest entries; they are dropped without notification
   * when the bridge filter returns null.
   */
  public void handleReceivedMessage(ChatMessage msg) {
    ChatMessage processedMsg = processMsg(msg);
    if (processedMsg == null) {
      return;
    }
    mMessages.add(processedMsg);
    notifyAddMsg(processedMsg);
    notifyListUpdate();
  }

  /**
   * 处理聊天消息列表
   *
   * @param msgList 原始消息列表
   * @return 符合业务需求的消息列表
   */
  private List<ChatMessage> processMsgList(List<ChatMessage> msgList) {
    // Without a bridge the list passes unchanged; with one it is processed, then filtered, and the
    // result may be null or empty, which callers check.
    if (bridge == null) {
      return msgList;
    }
    List<ChatMessage> list = bridge.processMsgs(msgList);
    list = bridge.filterMsgs(list);
    return list;
  }

  /**
   * 处理聊天消息
   *
   * @param chatMessage 原始ChatMessage消息
   * @return 符合业务需求的ChatMessage消息
   */
  private ChatMessage processMsg(ChatMessage chatMessage) {
    if (bridge == null) {
      return chatMessage;
    }
    ChatMessage processedMsg = bridge.processMsg(chatMessage);
    processedMsg = bridge.filterMsg(processedMsg);
    return processedMsg;
  }

  private void notifyAddMsg(ChatMessage chatMessage) {
    synchronized (LOCK) {
      for (OnMsgUpdateListener listener : msgListeners) {
        listener.onReceiveNewMsg(chatMessage);
      }
    }
  }

  private void notifyAddMsgs(List<ChatMessage> messages) {
    synchronized (LOCK) {
      for (OnMsgUpdateListener listener : msgListeners) {
        listener.onReceiveMsgs(messages);
      }
    }
  }

  private void notifyDeleteMsg(ChatMessage chatMessage) {
    synchronized (LOCK) {
      for (OnMsgUpdateListener listener : msgListeners) {
        listener.onDeleteMsg(chatMessage);
      }
    }
  }

  private void notifyDeleteMsgs(List<ChatMessage> messages) {
    synchronized (LOCK) {
      for (OnMsgUpdateListener listener : msgListeners) {
        listener.onDeleteMsgs(messages);
      }
    }
  }

  private void notifyDeleteAll() {
    synchronized (LOCK) {
      for (OnMsgUpdateListener listener : msgListeners) {
        listener.onDeleteAll();
      }
    }
  }

  public void registerMsgUpdateListener(OnMsgUpdateListener listener) {
    synchronized (LOCK) {
      msgListeners.add(listener);
    }
  }

  public void unregisterMsgUpdateListener(OnMsgUpdateListener listener) {
    synchronized (LOCK) {
      msgListeners.remove(listener);
    }
  }

  public void setMsgBridge(ChatMsgBridge msgBridge) {
    bridge = msgBridge;
  }

  public IChatMsgRegister getMsgRegister() {
    return bridge;
  }

  public boolean canAddUnreadCount() {
    return mCanAddUnreadCount;
  }

  public void setCanAddUnreadCount(boolean enabled) {
    mCanAddUnreadCount = enabled;
  }

  public boolean canSendSystemNotify() {
    return mCanSendSystemNotify;
  }

  public void setCanSendSystemNotify(boolean enabled) {
    mCanSendSystemNotify = enabled;
  }


  /**
   * 本地ID不为0且为我发送的消息时，检查列表中是否已有相同本地ID的消息。
   */
  boolean hasMessageWithSameLocalId(ChatMessage msg) {
    // A local id of 0, or a message not sent by this user, returns false without scanning.
    if (msg.localId() != 0 && msg.isMeSend()) {
      for (ChatMessage m : mMessages) {
        if (m.localId() == msg.localId()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Clears only the in-memory list and informs listeners; database rows are not touched here.
   */
  public void clearMessage() {
    // delete from list
    mMessages.clear();
    notifyDeleteAll();
    notifyListUpdate();
  }

  ChatMessage getMessageByServerMsgId(long serverMsgId) {
    for (ChatMessage message : mMessages) {
      if (serverMsgId == message.serverMsgId()) {
        return message;
      }
    }
    return null;
  }

  @Override
  public long chatId() {
    return mChatId;
  }

  @Override
  public ChatType chatType() {
    return mChatType;
  }

  @Override
  public int itemCount() {
    return mMessages.size();
  }

  /**
   * The non-short-circuit OR evaluates both flags; the result is true if either the local table or
   * the server may have more.
   */
  public boolean haMore() {
    //如果服务器标记为更多，或者mHasMore为true，那么标记为更多消息。
    return mHasMore | mChatMessageInfoOnServer.hasMore();
  }

  @Override
  public ChatMessage itemAt(int position) {
    return mMessages.get(position);
  }

  /**
   * False once the account differs from the one at construction; the send methods then return
   * false and queue nothing.
   */
  private boolean checkUser() {
    return mMyUserId == AccountImpl.instance().getUserId();
  }

  public boolean sendText(String text, int scene) {
    return sendText(null, text, scene);
  }

  public boolean sendShareCard(String text) {
    ChatMessage message = ChatMessage.createCardMessageForSend(mContext, this, text);
    addMessageToSend(message);
    return true;
  }

  /**
   * 发送文本消息
   */
  public boolean sendText(LongSparseArray<MemberInfo> atMembers, String text, int scene) {
    if (!checkUser()) {
      return false;
    }

    ChatMessage message = ChatMessage
        .createTextMessageForSend(mContext, atMembers, this, text);
    message.scene = scene;
    addMessageToSend(message);
    return true;
  }

  /**
   * 发送消息 成语pk
   */
  public boolean sendPkMessage(String text) {
    if (!checkUser()) {
      return false;
    }

    ChatMessage message = ChatMessage
        .createPkMessageForSend(mContext, this, text);
    addMessageToSend(message);
    return true;
  }

  /**
   * 发送消息 绘本分享等等
   */
  public boolean sendShareMessage(ChatMessageType type, boolean uploaded, String text, int scene) {
    if (!checkUser()) {
      return false;
    }

    ChatMessage message = ChatMessage
        .createShareMessageForSend(mContext, type, this, text);
    message.scene = scene;
    if (type == ChatMessageType.kPicture) {
      message.setUploaded(uploaded);
    }
    addMessageToSend(message);
    return true;
  }

  /**
   * Unlike the checked senders, this skips checkUser; the uploaded flag decides whether
   * doSendMessage uploads the picture first.
   */
  public boolean transmitPicture(String target, boolean uploaded, int scene) {
    ChatMessage message = ChatMessage
        .createTransmitPictureMessageForSend(mContext, this, target);
    message.scene = scene;
    message.setUploaded(uploaded);
    addMessageToSend(message);
    return true;
  }

  /**
   * 发送图片消息
   *
   * @param source 原始图片地址
   * @return 是否是有效的发送
   */
  public boolean sendPictureMessage(String source, int scene) {
    if (!checkUser()) {
      return false;
    }
    // The compressed copy is named by the current time in milliseconds under the save directory,
    // with the thumbnail at that path plus "thumb".
    long costTime = System.currentTimeMillis();
    String target =
        PathManager.instance().fileSaveDir() + costTime;
    File sourceFile = new File(source);
    File targetFile = new File(target);

    if (Util
        .compressPicture(sourceFile, targetFile, Util.kPictureShortSideLen)) {
      String thumbFileName = target + "thumb";
      File thumb = new File(thumbFileName);
      if (!PictureMessageTask.createThumbnail(mContext, targetFile, thumb)) {
        // A failed thumbnail still sends the picture, with a null thumbnail path; only a failed
        // compression returns false.
        thumbFileName = null;
      }
      ChatMessage message = ChatMessage
          .createPictureMessageForSend(mContext, this, target, thumbFileName);
      message.scene = scene;
      addMessageToSend(message);
      return true;
    }
    return false;
  }

  /**
   * 发送语音消息
   *
   * @param recordPath 音频文件地址
   * @param recordTime 音频时间
   * @return 是否是有效发送
   */
  public boolean sendVoiceMessage(String recordPath, int recordTime, int scene) {
    if (!checkUser()) {
      return false;
    }

    ChatMessage message = ChatMessage
        .createVoiceMessageForSend(mContext, this, recordPath, recordTime);
    message.scene = scene;
    addMessageToSend(message);
    return true;
  }

  /**
   * The message is shown and announced before any network work starts, then queued or sent at once
   * depending on whether another send is in flight.
   */
  private void addMessageToSend(ChatMessage message) {
    ChatMessage processedMsg = processMsg(message);
    if (processedMsg == null) {
      return;
    }
    mMessages.add(processedMsg);
    notifyAddMsg(processedMsg);
    notifyListUpdate();
    trySendMessage(new Pair<>(this, processedMsg));
  }

  /**
   * Ignores messages not in this chat and the one already in flight; otherwise the status goes
   * back to sending and the message joins the tail of the shared queue.
   */
  public void resendMessage(ChatMessage msg) {
    if (!mMessages.contains(msg)) {
      return;
    }
    if (sSendingMessage != null && sSendingMessage.second == msg) {
      return;
    }
    msg.setStatus(ChatMessage.Status.kSending);
    trySendMessage(new Pair<>(this, msg));
  }

  private void doSendMessageToChat(final ChatMessage message) {
    mSendMessageTask = createSendMessageTask(message, new HttpTask.Listener() {
      @Override
      public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
          if (mListener != null) {
            mListener.onSendMessageSuccess(message.type());
          }
          JSONObject data = task.m_result._data;
          long serverMsgId = data.optLong("msgid");
          // The server's "ct" is in seconds and is scaled to milliseconds.
          long time = data.optLong("ct") * 1000;
          long messageTime = message.time();
          // 本地时间不晚于服务器时间且消息创建已超过30秒时保留本地时间戳，否则使用服务器时间
          if (messageTime <= time && 30 * 1000 + messageTime <= System.currentTimeMillis()) {
            time = messageTime;
          }
          message.setServerIdAndTime(mContext, serverMsgId, time);
          message.setStatus(ChatMessage.Status.kNormal);
          // Freeing the shared slot before sendWaitingMessage lets the next queued message start
          // instead of being queued again.
          sSendingMessage = null;
          mSendMessageTask = null;

          if (message.atMembers().size() > 0) {
            if (mListener != null) {
              mListener.onAtMessageSuccess();
            }
          }
          sendWaitingMessage();
        } else {
          handleSendMessageFail(message, task.m_result.errMsg());
        }
      }
    });
  }

  /**
   * Shows the error, marks the message failed and frees the slot so the queue keeps moving; the
   * message stays in the list for resendMessage.
   */
  private void handleSendMessageFail(ChatMessage message, String errMsg) {
    ToastUtil.showLENGTH_SHORT(errMsg);
    message.setStatus(ChatMessage.Status.kSendFail);
    sSendingMessage = null;
    mSendMessageTask = null;
    sendWaitingMessage();
  }

  protected abstract HttpTask createSendMessageTask(ChatMessage message,
      HttpTask.Listener listener);

  /**
   * The in-flight message is dropped locally at once without a server call. Any other message is
   * removed only after /im/del/msg succeeds, and a failure leaves it in place and shows the error.
   */
  public void deleteMessage(ChatMessage msg) {
    // 如果是正在发送的消息的直接终止发送，并且删除
    if (sSendingMessage != null && sSendingMessage.second == msg) {
      cancelSendingMessage();
      msg.deleteFromDb(mContext);
      mMessages.remove(msg);
      notifyDeleteMsg(msg);
      notifyListUpdate();

      ChatManager.instance().handleChatDeleteMessage(this);
      return;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("msgid", msg.serverMsgId());
    } catch (JSONException e) {
    }
    ImServerHelper.instance()
        .post(this, "/im/del/msg", jsonObject, new HttpTask.Listener() {
          @Override
          public void onTaskFinish(HttpTask task) {
            if (task.m_result._succ) {
              msg.deleteFromDb(mContext);
              mMessages.remove(msg);
              notifyDeleteMsg(msg);
              notifyListUpdate();
              ChatManager.instance().handleChatDeleteMessage(Chat.this);
            } else {
              ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
            }
          }
        });
  }

  /**
   * Cancels only when the queue is idle or its in-flight message belongs to this chat.
   */
  void close() {
    cancelSendingMessage();
  }

  ////////// 发送消息
  private static final ArrayList<Pair<Chat, ChatMessage>> sWaitingSendMessages = new ArrayList<>();
  /**
   * The single pair in flight across all chats, or null when idle; trySendMessage queues behind
   * it.
   */
  private static Pair<Chat, ChatMessage> sSendingMessage;

  // message正在发送，就取消发送，停止该消息在网络上的发送，方便发送其他消息
  private void cancelSendingMessage() {
    // After cancelling its own task, this chat starts the next waiting message, which may belong
    // to another chat.
    if (sSendingMessage == null || this == sSendingMessage.first) {
      sSendingMessage = null;
      if (mSendMessageTask != null) {
        mSendMessageTask.cancel();
        mSendMessageTask = null;
      }
      sendWaitingMessage();
    }
  }

  /**
   * First in, first out: the oldest waiting pair is sent next.
   */
  private static void sendWaitingMessage() {
    if (!sWaitingSendMessages.isEmpty()) {
      doSendMessage(sWaitingSendMessages.remove(0));
    }
  }

  private static void trySendMessage(Pair<Chat, ChatMessage> message) {
    if (sSendingMessage != null) {
      sWaitingSendMessages.add(message);
    } else {
      doSendMessage(message);
    }
  }

  /**
   * The slot is claimed before any upload, so messages added during an upload wait. The upload
   * task is stored on the owning chat so cancelSendingMessage can stop it, and the upload result,
   * URL or error, feeds the same success and failure paths as a direct send.
   */
  private static void doSendMessage(Pair<Chat, ChatMessage> message) {
    sSendingMessage = message;
    final ChatMessage msg = message.second;
    final Chat chat = message.first;
    if (msg.type() == ChatMessageType.kPicture && !msg.isUploaded()) {
      chat.mSendMessageTask = PictureMessageTask
          .uploadPicture(msg.content(), new PictureMessageTask.OnUploadPicture() {
            @Override
            public void onUploadSuccess(String url) {
              msg.setUploadResult(chat.mContext, url);
              chat.doSendMessageToChat(msg);
            }

            @Override
            public void onUploadFailed(String errMsg) {
              chat.handleSendMessageFail(msg, errMsg);
            }
          });
    } else if (msg.type() == ChatMessageType.kVoice && !msg.isUploaded()) {
      chat.mSendMessageTask = AudioUploadOperation.uploadChatVoice(msg.content(),
          new WebBridge.OnAudioUploaded() {
            @Override
            public void onAudioUploadSuccess(String audioUrlResult) {
              msg.setUploadResult(chat.mContext, audioUrlResult);
              chat.doSendMessageToChat(msg);
            }

            @Override
            public void onAudioUploadFailed(String errMsg) {
              chat.handleSendMessageFail(msg, errMsg);
            }
          });
    } else {
      chat.doSendMessageToChat(msg);
    }
  }

  /**
   * When set, the listener hears about each successful send, and additionally about sends that
   * carried at-members.
   */
  public void setOnSendMessageListener(OnSendMessageListener listener) {
    mListener = listener;
  }
}
