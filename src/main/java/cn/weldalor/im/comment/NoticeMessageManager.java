/*
 * Keeps an in-memory list of notice chat messages for the current account, newest first, with an
 * unread counter, and stores both as a per-user JSON file. init must run first: it stores the
 * account and filter, registers for user changes and loads that user's cache, and a later user
 * change reloads from the new user's file. Messages must pass the filter before they are
 * prepended. addMessage, removeAllMessages and the two read-marking methods go through postUpdate,
 * which queues a single main-thread task that saves the cache and then notifies the registered
 * listeners.
 */
package cn.weldalor.im.comment;

import android.os.Handler;
import android.os.Looper;

import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.chat.OnMessageUpdateListener;

import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMessageManager implements Account.UserChangeListener {

    /**
     * getCachePath appends the user id and ".dat" to this prefix, so each account gets its own
     * file.
     */
    private static final String kCacheFileName = "PodcastCommentMessageManager";
    /**
     * saveCache writes at most this many messages from the front of the list, which are the newest
     * 200; older ones stay in memory until the next load.
     */
    private static final int kCacheScale = 200;

    private static final String kKeyMessages = "messages";
    private static final String kKeyUnreadCount = "unread_count";

    /**
     * Created lazily by instance(), with a second null check inside the lock on sCreateLock.
     */
    private static NoticeMessageManager sManager = null;
    private static final Object sCreateLock = new Object();

    /**
     * Stays null until init runs; while it is null, both support checks return false and
     * addMessage rejects every message.
     */
    private NoticeMessageFilter mMessageFilter; // 过滤器，看你的项目情况定过滤规则
    private final CopyOnWriteArrayList<OnMessageUpdateListener> mMessageUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Ordered newest first because addMessage inserts at index 0, which is why getLatest reads
     * index 0; commentMessages hands out this same list.
     */
    private ArrayList<ChatMessage> mPodcastCommentMessages = new ArrayList<>();  //评论消息
    /**
     * Bound to the main looper, so queued saves and listener callbacks run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mUnreadMessageCount = 0;
    private Account mAccount;
    /**
     * Several changes made before the queued task runs produce one save and one notification, both
     * reflecting the latest state.
     */
    private boolean mIsPostingUpdate;  //异步过程中加个标志位避免重复

    public static NoticeMessageManager instance() {
        if (sManager == null) {
            synchronized (sCreateLock) {
                if (sManager == null) {
                    sManager = new NoticeMessageManager();
                }
            }
        }

        return sManager;
    }

    private NoticeMessageManager() {

    }

    /**
     * Must be called before any method that reaches getCachePath, since that method reads
     * mAccount; the cache is loaded synchronously on the calling thread.
     */
    public void init(Account account, NoticeMessageFilter messageFilter) {
        mAccount = account;
        mMessageFilter = messageFilter;
        account.registerOnUserChangedListener(this);
        loadCache();
    }

    //判断是否支持消息
    public boolean isSupportedNoticeMessage(ChatMessage message) {
        //要看是否有增加了过滤器
        if (mMessageFilter == null) {
            return false;
        }
        //根据过滤器，判断消息类型是否支持
        if (!mMessageFilter.isSupportedNoticeMessageType(message.type())) {
            return false;
        }

        // Content that is not a valid JSON object makes the message unsupported instead of
        // throwing.
        try {
            JSONObject content = new JSONObject(message.content());
            boolean res = mMessageFilter.isSupportedNoticeMessage(message, content);
            if (!res)
                return false;
        } catch (JSONException e) {
            return false;
        }

        return true;
    }

    //判断消息类型是否支持
    public boolean isSupportedNoticeMessageType(ChatMessageType type) {
        if (mMessageFilter == null) {
            return false;
        }

        return mMessageFilter.isSupportedNoticeMessageType(type);
    }


    //每个用户的消息都缓存到本地，本地管理消息缓存
    private void loadCache() {
        // State is cleared first, so a new user with no file or an unreadable file starts with an
        // empty list and zero unread, not the previous user's data.
        mPodcastCommentMessages.clear();
        mUnreadMessageCount = 0;
        JSONObject json = FileEx.loadFromFile(new File(getCachePath()), "GBK");
        if (json == null) {
            return;
        }

        JSONArray array = json.optJSONArray(kKeyMessages);
        if (array == null) {
            return;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject info = array.optJSONObject(i);
            if (info != null) {
                // Each stored object is parsed as a notice-type message; entries that are not
                // objects are skipped.
                ChatMessage message = new ChatMessage(ChatType.kNotice).parse(info);
                mPodcastCommentMessages.add(message);
            }
        }

        // The unread count is only restored when the file has a messages array; otherwise it stays
        // zero.
        mUnreadMessageCount = json.optInt(kKeyUnreadCount);
    }

    private String getCachePath() {
        // The name is appended directly to dataDir with no separator added; for example, user 42
        // gives dataDir + "PodcastCommentMessageManager42.dat".
        return PathManager.instance().dataDir() + kCacheFileName + mAccount.getUserId() + ".dat";
    }

    private void saveCache() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < mPodcastCommentMessages.size() && i < kCacheScale; i++) {
                ChatMessage message = mPodcastCommentMessages.get(i);
                array.put(message.toJson());
            }
            json.put(kKeyMessages, array);
            json.put(kKeyUnreadCount, mUnreadMessageCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FileEx.saveToFile(json, new File(getCachePath()), "GBK");
    }

    //获取消息列表
    public ArrayList<ChatMessage> commentMessages() {
        if (mPodcastCommentMessages == null) {
            return new ArrayList<ChatMessage>();
        }

        return mPodcastCommentMessages;
    }

    //添加消息
    public boolean addMessage(ChatMessage message, boolean unread) {
        // A rejected message leaves the list and the counter unchanged, and no update is posted.
        if (!isSupportedNoticeMessage(message)) {
            return false;
        }
        mPodcastCommentMessages.add(0, message);
        if (unread) {
            mUnreadMessageCount++;
        }
        postUpdate();
        return true;
    }

    //获取最近一条消息
    public ChatMessage getLatest() {
        if (mPodcastCommentMessages == null || mPodcastCommentMessages.size() == 0) {
            return null;
        }

        return mPodcastCommentMessages.get(0);
    }

    //获取最近一条非自己的消息
    public ChatMessage getLatestOthersMessage() {
        if (mPodcastCommentMessages == null || mPodcastCommentMessages.size() == 0) {
            return null;
        }
        for (int i = 0; i < mPodcastCommentMessages.size(); i++) {
            ChatMessage message = mPodcastCommentMessages.get(i);
            // Scans from newest to oldest, comparing against AccountImpl's user id rather than
            // mAccount. Returns null when every message has the current user's id.
            if (message.peerInfo().id() != AccountImpl.instance().getUserId()) {
                return message;
            }
        }
        return null;
    }

    //删除所有消息
    public void removeAllMessages() {
        // Only the list is cleared; mUnreadMessageCount keeps its value.
        mPodcastCommentMessages.clear();
        postUpdate();
    }

    //消息更新的时候，用异步方法修改本地缓存，并刷新页面
    private void postUpdate() {
        // If a task is already queued, it will save and notify the current state, so no second
        // task is needed.
        if (mIsPostingUpdate) {
            return;
        }
        mIsPostingUpdate = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveCache();
                notifyMessageUpdate();
                // The flag is cleared only after the save and notification have finished.
                mIsPostingUpdate = false;
            }
        });
    }

    public void updateMessageReadLocally(ChatMessage message) {
        // Marks only the message itself; mUnreadMessageCount is changed only by addMessage,
        // loadCache and resetUnreadMessageCount.
        message.setMessageReadLocally();
        postUpdate();
    }

    public void setAllMessageReadLocally() {
        ArrayList<ChatMessage> messages = commentMessages();
        for (ChatMessage msg : messages) {
            msg.setMessageReadLocally();
        }
        postUpdate();
    }

    //刷新页面
    private void notifyMessageUpdate() {
        // One timestamp is shared by every listener for this update.
        long time = System.currentTimeMillis();
        // Iteration runs over a snapshot of the CopyOnWriteArrayList, so a listener may unregister
        // during its callback.
        for (OnMessageUpdateListener listener : mMessageUpdateListeners) {
            listener.onUpdate(time);
        }
    }

    public void registerOnMessageUpdateListener(OnMessageUpdateListener listener) {
        mMessageUpdateListeners.add(listener);
    }

    public void unregisterOnMessageUpdateListener(OnMessageUpdateListener listener) {
        mMessageUpdateListeners.remove(listener);
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void resetUnreadMessageCount() {
        mUnreadMessageCount = 0;
        // Saves synchronously on the caller's thread and does not notify listeners.
        saveCache();
    }

    @Override
    public void onUserChanged() {
        // Reloads from the file for the new user id without notifying listeners.
        loadCache();
    }

    /**
     * The filter decides support in two steps: a check on the type alone, then a check that
     * receives the message and its already-parsed JSON content.
     */
    public interface NoticeMessageFilter {
        boolean isSupportedNoticeMessageType(ChatMessageType type);
        boolean isSupportedNoticeMessage(ChatMessage message, JSONObject content);
    }
}
