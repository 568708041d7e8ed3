/*
 * Caches MemberInfo objects by id in memory, seeded from a GBK-encoded JSON file when the instance
 * is built. Unknown ids are fetched from /profile/stu/other, with concurrent fetches for one id
 * suppressed, and the parsed result goes through updateMemberInfo. Every change calls postUpdate,
 * which folds bursts of changes into one main-thread task that rewrites the cache file and then
 * tells all listeners. Only ids recorded in mNeedSaveMemberIds are written to the file, so purely
 * in-memory entries are lost on restart.
 */
package cn.weldalor.im.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.weldalor.im.util.HttpClient;

public class MemberInfoManager {

	private static final String kCacheFileName = "MemberInfoManager.dat";

	/**
	 * These category values double as the member ids of the system member looked up in
	 * getSystemMemberInfo.
	 */
	private static final int kCateCustomer = 1;
	private static final int kCateServicer = 2;

	private static final String kKeyMembers = "members";

	private static volatile MemberInfoManager mInstance;

	public static MemberInfoManager instance() {
		if (mInstance == null) {
			synchronized (MemberInfoManager.class) {
				if (mInstance == null) {
					mInstance = new MemberInfoManager();
				}
			}
		}
		return mInstance;
	}

	private final HashMap<Long, MemberInfo> mMembers = new HashMap<>();
	/**
	 * Ids with a server request in flight; HashSet.add returning false is what blocks a second
	 * request for the same id.
	 */
	private final HashSet<Long> mSyncingMemberIds = new HashSet<>();
	/**
	 * Ids whose entries are written by saveCache: everything loaded from the file plus anything
	 * updated with persist true.
	 */
	private final HashSet<Long> mNeedSaveMemberIds = new HashSet<>();

	private final CopyOnWriteArrayList<MemberInfoUpdateListener> mMemberInfoUpdateListeners = new CopyOnWriteArrayList<>();

	// 用户投递更新消息
	private Handler mHandler;

	/**
	 * True while a save-and-notify task is queued, so further changes before it runs queue nothing
	 * more.
	 */
	private boolean mIsPostingUpdate;

	public MemberInfoManager() {
		// Bound to the main looper, so saving and listener callbacks always run on the main
		// thread.
		mHandler = new Handler(Looper.getMainLooper());

		loadCache();
	}

	private String getCachePath() {
		return PathManager.instance().dataDir() + kCacheFileName;
	}

	private boolean isServicer() {
		return AccountImpl.instance().getCate() == kCateServicer;
	}

	private void loadCache() {
		File file = new File(getCachePath());
		// When loading yields null the cache simply starts empty; non-object array items are
		// skipped.
		JSONObject cache = FileUtils.loadFromFile(file, "GBK");
		if (cache != null) {
			JSONArray array = cache.optJSONArray(kKeyMembers);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.optJSONObject(i);
					if (o != null) {
						MemberInfo memberInfo = new MemberInfo().parse(o);
						mMembers.put(memberInfo.id(), memberInfo);
						// Loaded entries are marked again so the next save keeps them instead of
						// writing only newly persisted members.
						mNeedSaveMemberIds.add(memberInfo.id());
					}
				}
			}
		}
	}

	private void notifyMemberInfoUpdate() {
		for (MemberInfoUpdateListener listener : mMemberInfoUpdateListeners) {
			listener.onMemberInfoUpdate();
		}
	}

	/**
	 * Coalesces changes: e.g. three updates within one main-thread turn post one task, giving one
	 * file write and one listener round.
	 */
	private void postUpdate() {
		if (mIsPostingUpdate) {
			return;
		}

		mIsPostingUpdate = true;

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				saveCache();
				notifyMemberInfoUpdate();

				// Cleared only after listeners run, so a change made inside a listener callback
				// posts no further update of its own.
				mIsPostingUpdate = false;
			}
		});
	}

	/**
	 * Rewrites the whole file each time from the marked subset of mMembers; a JSONException still
	 * saves whatever the object holds.
	 */
	private void saveCache() {
		JSONObject cache = new JSONObject();
		JSONArray array = new JSONArray();

		try {
			for (MemberInfo member : mMembers.values()) {
				if (!mNeedSaveMemberIds.contains(member.id())) {
					continue;
				}
				array.put(member.toJson());
			}
			cache.put(kKeyMembers, array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		File file = new File(getCachePath());
		FileUtils.saveToFile(cache, file, "GBK");
	}

	/**
	 * Id 0 is never requested.
	 */
	private void syncMemberInfoFromServer(final long memberId) {
		if (0 == memberId) {
			return;
		}

		if (!mSyncingMemberIds.add(memberId)) {
			return;
		}

		JSONObject contents = new JSONObject();
		try {
			contents.put("user_id", memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpClient.instance().post("/profile/stu/other", contents, new HttpTask.TaskListener() {
			@Override
			public void onTaskFinish(HttpTask task) {
				// Removed before checking success, so a failed request lets the next lookup of
				// this id try again.
				mSyncingMemberIds.remove(memberId);
				HttpEngine.Result result = task.m_result;
				if (result._succ) {
					JSONObject user = result._data.optJSONObject("user_info");
					if (user != null) {
						MemberInfo memberInfo = new MemberInfo().parse(user);
						updateMemberInfo(memberInfo, true);
					}
				}
			}
		});
	}

	/**
	 * Existing entries are left untouched, and the new entry is not marked for saving, so it lives
	 * only in memory.
	 */
	public void addMemberInfoIfNotExist(MemberInfo memberInfo) {
		if (!mMembers.containsKey(memberInfo.id())) {
			mMembers.put(memberInfo.id(), memberInfo);
			postUpdate();
		}
	}

	/**
	 * An unknown id returns a fresh placeholder that is not stored; each call returns a new one
	 * until the server reply lands via updateMemberInfo.
	 */
	public MemberInfo getMemberInfo(long memberId) {
		MemberInfo memberInfo = mMembers.get(memberId);
		if (memberInfo == null) {
			memberInfo = new MemberInfo(memberId);
			syncMemberInfoFromServer(memberInfo.id());
		}

		return memberInfo;
	}

	public MemberInfo getSystemMemberInfo() {
		// System member id is 2 for a servicer account and 1 otherwise; a placeholder is stored
		// but not marked for saving, and a fetch runs whenever the avatar is empty.
		MemberInfo memberInfo = mMembers.get((long) (isServicer() ? kCateServicer : kCateCustomer));
		if (memberInfo == null) {
			memberInfo = new MemberInfo(isServicer() ? kCateServicer : kCateCustomer, "", "", "", 1);
			mMembers.put(memberInfo.id(), memberInfo);
		}

		if (TextUtils.isEmpty(memberInfo.avatarStr())) {
			syncMemberInfoFromServer(memberInfo.id());
		}

		return memberInfo;
	}

	public void registerMemberInfoUpdateListener(MemberInfoUpdateListener listener) {
		mMemberInfoUpdateListeners.add(listener);
	}

	public void unregisterMemberInfoUpdateListener(MemberInfoUpdateListener listener) {
		mMemberInfoUpdateListeners.remove(listener);
	}

	/**
	 * Marks for saving even when nothing changed; an existing object is updated in place via copy,
	 * so holders of the old reference see the new values, and identical data posts no update.
	 */
	public void updateMemberInfo(MemberInfo memberInfo, boolean persist) {
		if (memberInfo == null) {
			return;
		}

		if (persist) {
			mNeedSaveMemberIds.add(memberInfo.id());
		}

		MemberInfo oldMemberInfo = mMembers.get(memberInfo.id());
		if (oldMemberInfo == null) {
			mMembers.put(memberInfo.id(), memberInfo);
			postUpdate();
		} else if (!oldMemberInfo.isSameTo(memberInfo)) {
			oldMemberInfo.copy(memberInfo);
			postUpdate();
		}
	}

	public void updateMemberInfoInMemory(MemberInfo memberInfo) {
		this.updateMemberInfo(memberInfo, false);
	}

	public interface MemberInfoUpdateListener {
		void onMemberInfoUpdate();
	}
}
