/*
 * Tracks red-point badges per key by comparing two timestamp lists: one from the server, and one
 * holding the server time the client last cleared. loadFunctionNotify reads both lists from JSON
 * files and then posts a request. On success it replaces the server list, saves it and broadcasts
 * an update event. clearRedPoint copies a key's server timestamp into the client list and saves
 * that list. A badge shows while the server timestamp is positive and newer than the client's.
 */
package com.alvevel.business.util.tabnotice;

import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.server.ServerApi;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionNotify implements Serializable {
    private static final String kCharSet = "utf-8";
    private static final String kCacheFileNameServer = "FunctionNotifyServer";
    private static final String kCacheFileNameClient = "FunctionNotifyClient";

    public static final String kRedPointKeyHomework = "homeworknew";
    public static final String kRedPointKeyDiscover = "discover";
    public static final String kRedPointKeyMe = "me";
    public static final String kRedPointAchievement = "achievebox";

    private final NotifyList mServerNotifyList;
    /**
     * Per key, the server timestamp last cleared by the user; besides cache loading, only
     * clearRedPoint changes it.
     */
    private final NotifyList mClientNotifyList;

    private static FunctionNotify sFunctionNotify;

    public enum EventType {
        kRedPointUpdate
    }

    private FunctionNotify() {
        mServerNotifyList = new NotifyList();
        mClientNotifyList = new NotifyList();
    }

    private String getCachePathClient() {
        // The name and the .dat extension are appended directly to dataDir() with no separator
        // added.
        return AppComponentHolder.getAppComponent().getPathManager().dataDir() + kCacheFileNameClient + ".dat";
    }

    private String getCachePathServer() {
        return AppComponentHolder.getAppComponent().getPathManager().dataDir() + kCacheFileNameServer + ".dat";
    }

    /**
     * Created on the first call, with both lists empty until loading or clearRedPoint fills them.
     */
    public static FunctionNotify instance() {
        if (null == sFunctionNotify) {
            sFunctionNotify = new FunctionNotify();
        }

        return sFunctionNotify;
    }

    private void loadCache() {
        JSONObject cache = FileUtils.loadFromFile(new File(getCachePathClient()), kCharSet);
        // A missing client file ends loading here, so the server file is not read either and the
        // server list keeps its contents.
        if (null == cache) {
            return;
        }
        mClientNotifyList.parse(cache);

        cache = FileUtils.loadFromFile(new File(getCachePathServer()), kCharSet);
        if (null == cache) {
            return;
        }
        mServerNotifyList.parse(cache);
    }

    private static class NotifyInfo {
        private String key;
        private long timeStamp;

        public NotifyInfo parse(JSONObject json) {
            // Missing fields fall back to 0 and an empty string, so an entry without ct never
            // shows a badge.
            timeStamp = json.optLong("ct");
            key = json.optString("key");
            return this;
        }

        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("ct", timeStamp);
                result.put("key", key);
            } catch (JSONException ignore) {

            }
            return result;
        }
    }

    private static class NotifyList {
        private final ArrayList<NotifyInfo> mNotifyInfos = new ArrayList<>();

        NotifyList parse(JSONObject json) {
            // Parsing replaces the whole list. Array entries that are not objects are skipped, and
            // a missing items array leaves the list empty.
            mNotifyInfos.clear();
            JSONArray arr = json.optJSONArray("items");
            if (null != arr) {
                int sz = arr.length();
                for (int i = 0; i < sz; ++i) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (null != obj) {
                        mNotifyInfos.add(new NotifyInfo().parse(obj));
                    }
                }
            }

            return this;
        }

        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                JSONArray arr = new JSONArray();
                int sz = mNotifyInfos.size();
                for (int i = 0; i < sz; ++i) {
                    arr.put(mNotifyInfos.get(i).toJson());
                }
                result.put("items", arr);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * Linear search that returns the first entry with this key, so later duplicates are
         * ignored; key must be non-null.
         */
        public NotifyInfo getNotifyInfo(String key) {
            int sz = mNotifyInfos.size();
            for (int i = 0; i < sz; ++i) {
                final NotifyInfo info = mNotifyInfos.get(i);
                if (key.equals(info.key)) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Updates the first matching entry in place or appends a new one, so this path never
         * creates duplicate keys.
         */
        public void setTimeStampForKey(String key, long timeStamp) {
            NotifyInfo info = getNotifyInfo(key);
            if (null != info) {
                info.timeStamp = timeStamp;
                return;
            }

            info = new NotifyInfo();
            info.key = key;
            info.timeStamp = timeStamp;
            mNotifyInfos.add(info);
        }

        public long getTimeStampForKey(String key) {
            NotifyInfo info = getNotifyInfo(key);
            // An absent key reads as 0, meaning no badge on the server side and never cleared on
            // the client side.
            return (null != info) ? info.timeStamp : 0;
        }
    }

    private void notifyRedPointUpdate() {
        // Posted after clearRedPoint or a successful fetch, so listeners can call
        // shouldShowRedPoint again.
        EventMessage msg = new EventMessage(EventType.kRedPointUpdate);
        EventBus.getDefault().post(msg);
    }

    private void saveCache(String path, JSONObject json) {
        if (null == json) {
            return;
        }
        FileUtils.saveToFile(json, new File(path), kCharSet);
    }

    /**
     * 清除指定 key 的小红点：将客户端记录的时间戳同步为服务端的时间戳
     *
     * @param wapAddress 小红点对应的 key
     */
    public void clearRedPoint(String wapAddress) {
        // If the server has no entry the client stores 0. For example, server 1700 with client
        // 1500 becomes client 1700, which hides the badge.
        long tm = mServerNotifyList.getTimeStampForKey(wapAddress);
        mClientNotifyList.setTimeStampForKey(wapAddress, tm);
        saveCache(getCachePathClient(), mClientNotifyList.toJson());
        notifyRedPointUpdate();
    }

    public void loadFunctionNotify() {
        loadCache();
        JSONObject json = new JSONObject();
        ServerApi.post(ContextHolder2.getContext(), "/base/configuration/picturebook/notify/list", json, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask taskPost) {
                if (taskPost.m_result._succ) {
                    // ent becomes the entire new server list, which drops any key the response
                    // leaves out.
                    mServerNotifyList.parse(taskPost.m_result._data.optJSONObject("ent"));
                    // Forces the me key's server timestamp to 1, so its badge shows until
                    // clearRedPoint copies 1 to the client. After that, 1 > 1 fails and the badge
                    // stays hidden.
                    mServerNotifyList.setTimeStampForKey(kRedPointKeyMe, 1);
                    saveCache(getCachePathServer(), mServerNotifyList.toJson());
                    notifyRedPointUpdate();
                }
            }
        });
    }

    public boolean shouldShowRedPoint(String key) {
        long tmServer = mServerNotifyList.getTimeStampForKey(key);
        // Example: server 1700 with client 1500 gives true, while server 0 gives false whatever
        // the client holds.
        return tmServer > 0 && tmServer > mClientNotifyList.getTimeStampForKey(key);
    }
}
