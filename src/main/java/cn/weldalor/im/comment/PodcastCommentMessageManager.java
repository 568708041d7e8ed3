package cn.weldalor.im.comment;

import android.os.Handler;
import android.os.Looper;

import cn.weldalor.im.chat.ChatCallback;
import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatType;

import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播客评论消息管理器
 *
 */
public class PodcastCommentMessageManager implements Account.UserChangeListener {

  private static final String kCacheFileName = "PodcastCommentMessageManager";
  private static final String kKeyMessages = "messages";
  private static final String kKeyUnreadCount = "unread_count";

  /**
   * At most the first 200 messages are written. The list is kept newest first, so the oldest are
   * the ones dropped from the cache.
   */
  private static final int kCacheScale = 200;

  /**
   * 创建锁
   */
  private static final Object sCreateLock = new Object();

  private static PodcastCommentMessageManager sManager;

  /**
   * account对象
   */
  private Account mAccount;

  /**
   * 消息更新的回调列表
   */
  private final CopyOnWriteArrayList<ChatCallback> mMessageUpdateListeners =
      new CopyOnWriteArrayList<>();

  /**
   * 是否在投递消息更新
   */
  private boolean mIsPostingUpdate;

  /**
   * 消息列表
   */
  private ArrayList<ChatMessage> mPodcastCommentMessages = new ArrayList<>();

  private Handler mHandler;

  /**
   * 消息过滤器，用于过滤当前用户支持的消息
   */
  private MessageFilter mMessageFilter;


  /**
   * 未读的系统消息数量
   */
  private int mUnreadMessageCount = 0;


  /**
   * 私有构造
   */
  private PodcastCommentMessageManager() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * 获取缓存文件路径
   *
   * @return 文件路径
   */
  private String getCachePath() {
    // Depends on mAccount, so init must run before any load or save.
    return PathManager.instance().dataDir() + kCacheFileName + mAccount.getUserId() + ".dat";
  }

  public static PodcastCommentMessageManager instance() {

    if (sManager == null) {

      synchronized (sCreateLock) {

        if (sManager == null) {
          sManager = new PodcastCommentMessageManager();
        }
      }
    }

    return sManager;
  }

  /**
   * 加载缓存
   */
  private void loadCache() {

    // The list is cleared before reading so that switching users never mixes messages. The unread
    // count is restored only when the messages array exists; otherwise it stays zero.
    mPodcastCommentMessages.clear();
    mUnreadMessageCount = 0;

    JSONObject jsonObject = FileUtils.loadFromFile(new File(getCachePath()), "GBK");
    if (jsonObject != null) {

      JSONArray jsonArray = jsonObject.optJSONArray(kKeyMessages);
      if (jsonArray != null) {

        for (int i = 0; i < jsonArray.length(); i++) {

          JSONObject itemJson = jsonArray.optJSONObject(i);
          if (itemJson != null) {

            ChatMessage message = new ChatMessage(ChatType.kNotice).parse(itemJson);
            mPodcastCommentMessages.add(message);
          }
        }

        mUnreadMessageCount = jsonObject.optInt(kKeyUnreadCount);
      }
    }
  }

  /**
   * 分发消息更新
   */
  private void notifyMessageUpdate() {
    System.currentTimeMillis();
    Iterator<ChatCallback> it = mMessageUpdateListeners.iterator();
    if (it.hasNext()) {
      it.next();
      throw null;
    }
  }

  /**
   * 尝试发送消息更新
   */
  private void postUpdate() {

    if (mIsPostingUpdate) {
      return;
    }

    mIsPostingUpdate = true;
    // Changes made before the main looper runs this task are merged into one save and one
    // notification.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        saveCache();
        notifyMessageUpdate();
        mIsPostingUpdate = false;
      }
    });
  }

  /**
   * 持久化缓存
   */
  private void saveCache() {

    JSONObject jsonObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();

    try {

      int i = 0;
      while (i < mPodcastCommentMessages.size() && i < kCacheScale) {

        jsonArray.put(mPodcastCommentMessages.get(i).toJson());
        i++;
      }

      jsonObject.put(kKeyMessages, jsonArray);
      jsonObject.put(kKeyUnreadCount, mUnreadMessageCount);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    FileUtils.saveToFile(jsonObject, new File(getCachePath()), "GBK");
  }


  /**
   * 添加新的系统消息对象
   *
   * @param message 系统消息对象
   * @return true/false
   */
  public boolean addMessage(ChatMessage message, boolean updateUnreadCount) {

    if (!isSupportedNoticeMessage(message)) {
      return false;
    }

    // New messages go to index 0; getLatest and the 200-message cache limit rely on this
    // newest-first order.
    mPodcastCommentMessages.add(0, message);

    if (updateUnreadCount) {
      // The count is raised only when the caller asks for it, e.g. not when the message is already
      // read.
      ++mUnreadMessageCount;
    }

    postUpdate();

    return true;
  }

  /**
   * 获取所有的系统消息
   *
   * @return 系统消息列表
   */
  public ArrayList<ChatMessage> commentMessages() {

    return mPodcastCommentMessages == null ? new ArrayList<ChatMessage>() : mPodcastCommentMessages;
  }

  /**
   * 获取最新一条的系统消息
   *
   * @return 消息对象
   */
  public ChatMessage getLatest() {

    if (mPodcastCommentMessages == null || mPodcastCommentMessages.size() == 0) {
      return null;
    }

    return mPodcastCommentMessages.get(0);
  }

  /**
   * Returns the newest message whose peer is not the current user, or null when every message is
   * from the current user.
   */
  public ChatMessage getLatestOthersMessage() {
    if (mPodcastCommentMessages == null || mPodcastCommentMessages.size() == 0) {
      return null;
    }

    for (int i = 0; i < mPodcastCommentMessages.size(); i++) {
      ChatMessage temp =  mPodcastCommentMessages.get(i);
      if (temp.peerInfo().id() != AccountImpl.instance().getUserId()) {
        return temp;
      }
    }

    return null;
  }

  /**
   * 获取未读的系统消息条数
   *
   * @return 条数
   */
  public int getUnreadMessageCount() {

    return mUnreadMessageCount;
  }

  /**
   * 初始化接口
   *
   * @param account 账号对象
   */
  public void init(Account account, MessageFilter filter) {

    // Must be called before use; until then the filter is null and every message is rejected.
    mAccount = account;
    mMessageFilter = filter;

    account.registerOnUserChangedListener(this);

    loadCache();
  }

  /**
   * 判断是否是系统支持的离线消息
   *
   * @param message 消息对象
   * @return true/false
   */
  public boolean isSupportedNoticeMessage(ChatMessage message) {

    // With no filter set, every message is rejected.
    if (mMessageFilter == null) {
      return false;
    }

    if (!mMessageFilter.isSupportedNoticeMessageType(message.type())) {
      return false;
    }

    try {

      // The content must parse as a JSON object; anything else rejects the message.
      JSONObject jsonObject = new JSONObject(message.content());
      if (!mMessageFilter.isSupportedNoticeMessage(message, jsonObject)) {
        return false;
      }

    } catch (JSONException e) {

      return false;
    }

    return true;
  }

  /**
   * 判断是否是系统支持的消息类型
   *
   * @param messageType 消息类型
   * @return true/false
   */
  public boolean isSupportedNoticeMessageType(ChatMessageType messageType) {

    if (mMessageFilter == null) {
      return false;
    }

    return mMessageFilter.isSupportedNoticeMessageType(messageType);
  }

  @Override
  public void onUserChanged() {

    // Reloads the cache for the new user's file, replacing the in-memory list.
    loadCache();
  }

  /**
   * 注册回调
   *
   * @param messageUpdateListener 消息更新回调对象
   */
  public void registerOnMessageUpdateListener(ChatCallback messageUpdateListener) {

    mMessageUpdateListeners.add(messageUpdateListener);
  }

  public void removeAllMessages() {

    mPodcastCommentMessages.clear();
    postUpdate();
  }

  /**
   * 清空未读系统消息数量
   */
  public void resetUnreadMessageCount() {

    // Saves directly without notifying listeners.
    mUnreadMessageCount = 0;

    saveCache();
  }

  public void setAllMessageReadLocally() {
    ArrayList<ChatMessage> messages = commentMessages();

    for (ChatMessage chatMessage : messages) {
      chatMessage.setMessageReadLocally();
    }

    postUpdate();
  }

  /**
   * 取消注册回调
   *
   * @param messageUpdateListener 消息更新回调对象
   */
  public void unregisterOnMessageUpdateListener(ChatCallback messageUpdateListener) {

    mMessageUpdateListeners.remove(messageUpdateListener);
  }

  /**
   * 更新消息为已读状态
   *
   * @param message 消息对象
   */
  public void updateMessageReadLocally(ChatMessage message) {

    message.setMessageReadLocally();

    postUpdate();
  }

  /**
   * 消息过滤器
   */
  public interface MessageFilter {

    /**
     * 判断是否是支持的消息
     *
     * @param message 消息
     * @param content 消息体
     * @return true/false
     */
    boolean isSupportedNoticeMessage(ChatMessage message, JSONObject content);

    /**
     * 判断是否是支持的消息类型
     *
     * @param messageType 消息类型
     * @return true/false
     */
    boolean isSupportedNoticeMessageType(ChatMessageType messageType);
  }
}
