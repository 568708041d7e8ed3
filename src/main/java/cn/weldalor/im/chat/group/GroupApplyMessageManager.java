/*
 * Process-wide singleton keeping pending group join requests in a map keyed by request id. The map
 * is loaded from a cache file when the manager is created, refreshed from the "/im/group/asklist"
 * endpoint, and written back to the per-user cache file. Every change goes through postUpdate,
 * which queues one main-thread task that saves the cache and then notifies the registered
 * listeners. Changes made before that task runs share it. messages() hands out a copy sorted
 * newest id first.
 */
package cn.weldalor.im.chat.group;

import android.os.Handler;
import android.os.Looper;

import cn.weldalor.im.util.HttpClient;

import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupApplyMessageManager {
    /**
     * Created lazily under a lock; because the constructor loads the cache, the first call does
     * file I/O.
     */
    public static GroupApplyMessageManager instance(){
        synchronized (sCreateLock){
            if (sManager == null){
                sManager = new GroupApplyMessageManager();
            }
        }
        return sManager;
    }

    public interface GroupApplyMessageListener {
        void onGroupApplyMessageUpdate(long time);
    }

    /**
     * Keyed by request id, so a request arriving again with the same id replaces the stored one.
     */
    private final HashMap<Long, GroupApplyMessage> mGroupsMessages = new HashMap<>();

    private static final String kCacheFileName = "GroupApplyMessageManager";
    private static final Object
            sCreateLock = new Object();

    private static GroupApplyMessageManager sManager = null;
    private final CopyOnWriteArrayList<GroupApplyMessageListener>
            mMessageUpdateListeners = new CopyOnWriteArrayList<>();

    /**
     * Keeps list requests from overlapping; the request callback clears it.
     */
    private boolean mIsAskingApplyMessages = false;
    /**
     * True while a save-and-notify task is queued on the main looper.
     */
    private boolean mIsPostingUpdate;
    private Handler mHandler;
    private static final String kKeyMessages = "messages";

    private GroupApplyMessageManager(){
        mHandler = new Handler(Looper.getMainLooper());
        loadCache();
    }

    /**
     * Per-user file made of the data dir, the name, the user id and ".dat"; for example, user id
     * 42 gives "GroupApplyMessageManager42.dat".
     */
    private String getCachePath() {
        return PathManager.instance().dataDir() +
                kCacheFileName +
                AccountImpl.instance().getUserId() + ".dat";
    }

    /**
     * Name without a user id, read only when the per-user file is absent; saveCache always writes
     * the per-user path, so the next save moves the data there.
     */
    private String getCachePathCompatible() {
        return PathManager.instance().dataDir() +
                kCacheFileName + ".dat";
    }

    private void loadCache() {
        if (new File(getCachePath()).exists()) {
            loadCache(getCachePath());
        }else{
            loadCache(getCachePathCompatible());
        }
    }

    /**
     * Null file content or a missing array leaves the map empty, and non-object entries are
     * skipped. It reads as GBK to match saveCache.
     */
    private void loadCache(String filePath){
        JSONObject object = FileUtils.loadFromFile(new File(filePath), "GBK");
        if(object != null){
            JSONArray array = object.optJSONArray(kKeyMessages);
            if (array != null){
                for (int i = 0; i < array.length(); ++i){
                    JSONObject one = array.optJSONObject(i);
                    if (one != null){
                        GroupApplyMessage message = new GroupApplyMessage();
                        message.parse(one);
                        mGroupsMessages.put(message.id(), message);
                    }
                }
            }
        }
    }

    /**
     * All listeners get the same timestamp; the copy-on-write list lets a listener unregister
     * during this loop.
     */
    private void notifyMessageUpdate(){
        long time = System.currentTimeMillis();
        for (GroupApplyMessageListener one : mMessageUpdateListeners){
            one.onGroupApplyMessageUpdate(time);
        }
    }

    /**
     * Coalesces updates: a call made while a task is queued returns early. The flag is cleared
     * after saving and notifying so later changes post again.
     */
    private void postUpdate(){
        if (mIsPostingUpdate) {
            return;
        }
        mIsPostingUpdate = true;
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
     * Serializes every stored request; a JSONException is printed and whatever was built is still
     * written.
     */
    private void saveCache() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            Collection<GroupApplyMessage> msgs = mGroupsMessages.values();
            for (GroupApplyMessage one : msgs){
                array.put(one.toJson());
            }
            object.put(kKeyMessages, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileUtils.saveToFile(object, new File(getCachePath()), "GBK");
    }

    public void addMessage(GroupApplyMessage message){
        mGroupsMessages.put(message.id(), message);
        postUpdate();
    }

    /**
     * Removes the request locally, then asks the server for a fresh list, which replaces the whole
     * map if the request succeeds.
     */
    public void deleteMessage(GroupApplyMessage message){
        mGroupsMessages.remove(message.id());
        updateMessageList();
        postUpdate();
    }

    /**
     * Ids are collected first and removed afterwards, since removing from a HashMap while
     * iterating its entrySet throws ConcurrentModificationException. Requests without a group are
     * kept.
     */
    public void deleteMessageByGroupId(long gid){
        ArrayList<Long> ids = new ArrayList<>();
        Set<Map.Entry<Long, GroupApplyMessage>> entries = mGroupsMessages.entrySet();
        for (Map.Entry<Long, GroupApplyMessage> one : entries){
            GroupApplyMessage msg = one.getValue();
            if (msg.group() != null && msg.group().id() == gid){
                ids.add(one.getKey());
            }
        }
        for (Long id :
                ids) {
            mGroupsMessages.remove(id);
        }

        postUpdate();
    }

    /**
     * Returns a new list, sorted by id descending; for example, ids 5, 9 and 7 come out as 9, 7,
     * 5.
     */
    public ArrayList<GroupApplyMessage> messages(){
        ArrayList<GroupApplyMessage> messageArrayList = new ArrayList<>();
        Collection<GroupApplyMessage> arrayList = mGroupsMessages.values();
        for (GroupApplyMessage message : arrayList){
            messageArrayList.add(message);
        }
        Collections.sort(messageArrayList, new Comparator<GroupApplyMessage>() {
            @Override
            public int compare(GroupApplyMessage groupApplyMessage, GroupApplyMessage groupApplyMessage1) {
                if (groupApplyMessage.id() > groupApplyMessage1.id()){
                    return -1;
                }
                else if (groupApplyMessage.id() < groupApplyMessage1.id()){
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });
        return messageArrayList;
    }

    public void registerOnMessageUpdateListener(GroupApplyMessageListener listener){
        mMessageUpdateListeners.add(listener);
    }

    public void unregisterOnMessageUpdateListener(GroupApplyMessageListener listener){
        mMessageUpdateListeners.remove(listener);
    }

    /**
     * Sends an empty body. A call made while a request is pending returns without queuing another
     * one.
     */
    public void updateMessageList(){
        if (mIsAskingApplyMessages){
            return;
        }

        mIsAskingApplyMessages = true;
        JSONObject object = new JSONObject();
        HttpClient.instance().post("/im/group/asklist", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                mIsAskingApplyMessages = false;
                HttpEngine.Result result = task.m_result;
                if (result._succ){
                    // On success the map is replaced entirely by the server list. Each addMessage
                    // below also calls postUpdate, so they share the task queued here unless it
                    // has already run.
                    mGroupsMessages.clear();
                    postUpdate();
                    JSONArray list = task.m_result._data.optJSONArray("asks");
                    if (list != null){
                        for (int i = 0; i < list.length(); ++i){
                            JSONObject one = list.optJSONObject(i);
                            GroupApplyMessage message = new GroupApplyMessage().parse(one);
                            addMessage(message);
                        }
                    }
                }
                else {
                    // On failure the current map is kept and the server's error message is shown
                    // as a short toast.
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
            }
        });
    }
}
