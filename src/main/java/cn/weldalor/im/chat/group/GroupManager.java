/*
 * Keeps a map of groups keyed by id, filled at construction from a per-user JSON cache file, or
 * from a file with no user id in its name when the per-user one is absent. Group details come from
 * HTTP calls whose responses are parsed into Group objects and merged into existing entries. Local
 * setters change cached groups in the same way. Every change ends in postUpdate, which bundles the
 * changes into one main-thread task that writes the whole map back to the per-user file in GBK and
 * then tells each registered listener.
 */
package cn.weldalor.im.chat.group;

import android.os.Handler;
import android.os.Looper;

import cn.weldalor.im.base.ClassRankInfo;
import cn.weldalor.im.base.Group;
import cn.weldalor.im.chat.MemberInfoManager;
import cn.weldalor.im.util.HttpClient;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户群管理器
 */
public class GroupManager {

    /**
     * True from the moment postUpdate posts its task until that task finishes; while true, further
     * postUpdate calls return at once, so a burst of changes gives one save and one notification.
     */
    private boolean mIsPostingUpdate;
    /**
     * Bound to the main looper, so the save and every listener callback triggered by postUpdate
     * run on the main thread.
     */
    private Handler mHandler;

    private static final String kKeyGroups = "groups";
    private static final String kCacheFileName = "GroupManager.dat";

    /**
     * 群组，key为群组id，value为对应的群组
     */
    private final HashMap<Long, Group> mGroups = new HashMap<>();

    //回调对象
    private final CopyOnWriteArrayList<GroupInfoUpdateListener> mGroupInfoUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Group ids with a member request in flight; an id is added before the request is sent and
     * removed when the response arrives, so repeat calls in between are ignored.
     */
    private final HashSet<Long> mGettingGroupMemberGroupIds = new HashSet<>();
    /**
     * Same in-flight guard as above, for profile requests.
     */
    private final HashSet<Long> mGettingGroupProfileGroupIds = new HashSet<>();

    /**
     * Volatile so the double-checked locking in instance() never hands out a partly built object.
     */
    private static volatile GroupManager mInstance;

    /**
     * The cache is read once, when the singleton is first built, using whichever user id is
     * current at that moment.
     */
    private GroupManager() {
        mHandler = new Handler(Looper.getMainLooper());
        loadCache();
    }

    private String getCachePath() {
        // The user id is joined directly between the data directory and the file name, e.g. user
        // 42 gives dataDir + "42GroupManager.dat".
        return PathManager.instance().dataDir() + AccountImpl.instance().getUserId() + kCacheFileName;
    }

    /**
     * Only ever read, as a fallback; saveCache always writes the per-user path.
     */
    private String getCachePathCompatible() {
        return PathManager.instance().dataDir() + kCacheFileName;
    }

    public static GroupManager instance() {
        if (null == mInstance) {
            synchronized (GroupManager.class) {
                if (null == mInstance) {
                    mInstance = new GroupManager();
                }
            }
        }

        return mInstance;
    }

    private void loadCache() {
        if (new File(getCachePath()).exists()) {
            loadCache(getCachePath());
        } else {
            loadCache(getCachePathCompatible());
        }
    }

    /**
     * A null result from loadFromFile, a missing "groups" array, or items that are not objects
     * leave the map as it was.
     */
    private void loadCache(String path) {

        JSONObject object = FileUtils.loadFromFile(new File(path), "GBK");
        if (object != null) {

            JSONArray jsonArray = object.optJSONArray(kKeyGroups);
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    if (itemJson != null) {
                        Group group = new Group().parse(itemJson);
                        // Entries whose parsed id is zero or negative are dropped.
                        if (group.id() > 0) {
                            mGroups.put(group.id(), group);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the list of every group's JSON and also asks each group to save its own cache.
     */
    private void saveCache() {

        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {

            for (Group group : mGroups.values()) {

                jsonArray.put(group.toJson());

                group.saveCache();
            }

            object.put(kKeyGroups, jsonArray);

        } catch (JSONException e) {
            // If toJson or put throws, the loop stops before "groups" is set, but the file is
            // still written, so the next load finds no groups.
            e.printStackTrace();
        }

        FileUtils.saveToFile(object, new File(getCachePath()), "GBK");
    }

    private void notifyGroupInfoUpdate() {

        // The copy-on-write list iterates a snapshot, so a listener may register or unregister
        // during this loop without an exception.
        for (GroupInfoUpdateListener listener : mGroupInfoUpdateListeners) {

            listener.onGroupInfoUpdate();
        }
    }

    private void postUpdate() {

        // Example: setQuiet, setGroupName and removeMember called in a row before the main loop
        // runs post only one task, which saves all three changes at once.
        if (mIsPostingUpdate) {
            return;
        }

        mIsPostingUpdate = true;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveCache();
                notifyGroupInfoUpdate();
                // The flag is cleared only after listeners return, so a postUpdate triggered from
                // inside a listener is dropped.
                mIsPostingUpdate = false;
            }
        });
    }

    /**
     * 根据群组id，获取群组
     *
     * @param groupId 群组id
     * @return 群组
     */
    public Group getGroup(long groupId) {

        // For an unknown id a fresh, empty Group is returned; it is not stored, so changes to it
        // are lost.
        Group group = mGroups.get(groupId);

        if (null != group) {

            return group;

        } else {

            return new Group();
        }
    }

    /**
     * 获取某群组的成员列表
     *
     * @param groupId 群组id
     */
    public void getGroupMember(long groupId) {
        getGroupMember(groupId, null);
    }

    /**
     * 获取某群组的成员列表
     *
     * @param groupId 群组id
     */
    public void getGroupMember(final long groupId, GroupMemberCallback callback) {

        // An id of 0 is never requested.
        if (groupId == 0) {
            return;
        }

        if (mGettingGroupMemberGroupIds.contains(groupId)) {
            return;
        }

        mGettingGroupMemberGroupIds.add(groupId);

        JSONObject object = new JSONObject();
        try {
            object.put("dialogid", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.instance().post("/im/group/member", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                // Cleared before the result is checked, so the id can be requested again whether
                // or not this call succeeded.
                mGettingGroupMemberGroupIds.remove(groupId);

                HttpEngine.Result result = task.m_result;
                if (result._succ) {

                    // The response is parsed once just to learn its id; for a known group it is
                    // parsed again into the existing object, so anyone holding that object sees
                    // the new data.
                    Group group = new Group().parse(task.m_result._data);
                    if (!mGroups.containsKey(group.id())) {
                        mGroups.put(group.id(), group);
                    } else {
                        mGroups.get(group.id()).parse(task.m_result._data);
                    }

                    // Marks membership by the requested id, not the parsed one; this also calls
                    // postUpdate, and the two calls merge into one task.
                    setIsMember(groupId, true);

                    postUpdate();

                } else if (2 == result._errorCode) {

                    getGroupProfile(groupId, true);

                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
            }
        });
    }

    /**
     * 根据群组id，查询该群组的个人资料
     *
     * @param groupId 群组id
     * @param showErrMsg 是否在请求失败的时候，展示群组的错误提示
     */
    public void getGroupProfile(final long groupId, final boolean showErrMsg) {

        // Unlike getGroupMember, there is no check for id 0 here.
        if (mGettingGroupProfileGroupIds.contains(groupId)) {
            return;
        }

        mGettingGroupProfileGroupIds.add(groupId);

        JSONObject object = new JSONObject();

        try {
            object.put("dialogid", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.instance().post("/im/group/profileask", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                mGettingGroupProfileGroupIds.remove(groupId);

                HttpEngine.Result result = task.m_result;
                if (result._succ) {

                    Group group = new Group().parse(task.m_result._data);
                    if (!mGroups.containsKey(group.id())) {

                        mGroups.put(group.id(), group);

                    } else {

                        mGroups.get(group.id()).parse(task.m_result._data);
                    }

                    // When the profile carries "admininfo", that member's record is also pushed to
                    // MemberInfoManager.
                    if (task.m_result._data.has("admininfo")) {
                        MemberInfoManager.instance().updateMemberInfo(new MemberInfo().parse(task.m_result._data.optJSONObject("admininfo")), true);
                    }

                    postUpdate();

                } else if (showErrMsg){
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
            }
        });
    }



    /**
     * 获取总积分榜信息
     *
     * @param bussId 群组id
     */
    public void getTotalRankInfo(final long bussId, RankCallback callback) {

        JSONObject object = new JSONObject();

        try {
            object.put("bussid", bussId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.instance().post("/ugc/homework/class/rank/get", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {


                HttpEngine.Result result = task.m_result;
                // Reads result data → "ent" → "info" and parses it into a ClassRankInfo; a failed
                // request or a missing level ends the handler with no other effect.
                if (result._succ) {

                    JSONObject ObjectEnt = result._data.optJSONObject("ent");
                    if (ObjectEnt != null) {

                        JSONObject info = ObjectEnt.optJSONObject("info");
                        if (info != null) {

                            new ClassRankInfo().parse(info);

                        }
                    }
                }
            }
        });
    }

    /**
     * 获取周积分榜信息
     *
     * @param bussId 群组id
     */
    public void getWeeklyRankInfo(final long bussId,RankCallback callback) {

        JSONObject object = new JSONObject();

        try {
            object.put("bussid", bussId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.instance().post("/ugc/homework/class/week/rank/get", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                HttpEngine.Result result = task.m_result;
                // Same path as the total ranking: data → "ent" → "info", parsed into a
                // ClassRankInfo.
                if (result._succ) {

                    JSONObject ObjectEnt = result._data.optJSONObject("ent");
                    if (ObjectEnt != null) {

                        JSONObject info = ObjectEnt.optJSONObject("info");
                        if (info != null) {

                            new ClassRankInfo().parse(info);

                        }
                    }
                }
            }
        });
    }

    /**
     * Merges only the base fields from parseBaseInfo; unlike loadCache, there is no check that the
     * id is positive.
     */
    public void updateGroup(JSONObject json) {

        Group group = new Group().parseBaseInfo(json);

        if (!mGroups.containsKey(group.id())) {

            mGroups.put(group.id(), group);

        } else {

            mGroups.get(group.id()).parseBaseInfo(json);
        }

        postUpdate();
    }

    /**
     * 注册回调对象，用于获取群组信息更新等信息
     *
     * @param listener 回调对象
     */
    public void registerGroupInfoUpdateListener(GroupInfoUpdateListener listener) {
        mGroupInfoUpdateListeners.add(listener);
    }

    /**
     * 将某成员从群组中移除
     *
     * @param groupId 群组id
     * @param uid 成员uid
     */
    public void removeMember(final long groupId, final long uid) {

        // For a group not in the cache nothing changes and no update is posted.
        Group group = mGroups.get(groupId);

        if (null == group) {
            return;
        }

        group.removeMember(uid);

        postUpdate();
    }

    /**
     * 设置某群组是否可快速加入
     *
     * @param groupId 群组id
     * @param fastJoinIn 是否可快速加入
     */
    public void setFastJoinIn(long groupId, boolean fastJoinIn) {

        // Like the other setters below, this acts only on groups already cached; unknown ids are
        // ignored without a save or notification.
        if (mGroups.containsKey(groupId)) {

            mGroups.get(groupId).setFastJoinIn(fastJoinIn);

            postUpdate();
        }
    }

    /**
     * 设置某群组是否全禁言
     *
     * @param groupId 群组id
     * @param forbidAllUser 是否全禁言
     */
    public void setForbidAll(long groupId, boolean forbidAllUser) {

        if (mGroups.containsKey(groupId)) {

            mGroups.get(groupId).setShutup(forbidAllUser);

            postUpdate();
        }
    }

    /**
     * 设置某群组的名字
     *
     * @param groupId 群组id
     * @param groupName 群组的名字
     */
    public void setGroupName(long groupId, String groupName) {

        if (mGroups.containsKey(groupId)) {

            mGroups.get(groupId).setName(groupName);

            postUpdate();
        }
    }

    /**
     * 设置某群组签名
     *
     * @param groupId 群组id
     * @param groupSign 群组签名
     */
    public void setGroupSign(long groupId, String groupSign) {

        if (mGroups.containsKey(groupId)) {

            mGroups.get(groupId).setSign(groupSign);

            postUpdate();
        }
    }

    public void setIsMember(long groupId, boolean pIsMember) {

        // For an unknown id nothing is changed and no update is posted.
        Group group = mGroups.get(groupId);

        if (null == group) {
            return;
        }

        group.setIsMember(pIsMember);

        postUpdate();
    }

    /**
     * 设置某群组是否免打扰
     *
     * @param groupId 群组id
     * @param quiet 是否免打扰
     */
    public void setQuiet(long groupId, boolean quiet) {

        if (mGroups.containsKey(groupId)) {

            mGroups.get(groupId).setQuiet(quiet);

            postUpdate();
        }
    }

    /**
     * 取消注册回调对象
     *
     * @param listener 回调
     */
    public void unregisterGroupInfoUpdateListener(GroupInfoUpdateListener listener) {
        mGroupInfoUpdateListeners.remove(listener);
    }

    /**
     * 群组信息更新回调
     */
    public interface GroupInfoUpdateListener {

        /**
         * 群组信息更新回调
         */
        void onGroupInfoUpdate();
    }

    /**
     * 群组成员获取回调
     */
    public interface GroupMemberCallback {
    }

    public interface RankCallback {
    }
}
