/*
 * Fetches the device OAID once through OaidHelper, caches it, and hands it to every callback that
 * asked while the fetch was in flight. All state is static and guarded by the class lock. getOaid
 * queues the callback and only the first caller starts a fetch. Each result path ends in
 * dispatchResult: the helper's listener, a startup exception, a blacklisted device or
 * updateCachedOaid. dispatchResult stores the value, marks the request done and drains the queue.
 */
package com.alvevel.business.util;

import android.content.Context;

import com.obvalia.utils.helper.OaidHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * OAID 异步管理器
 */
public class OaidManager {

    /**
     * Empty string means no OAID; a null result is normalised to this before being stored.
     */
    private static String cachedOaid = "";
    /**
     * True from the moment a fetch is started until a result is dispatched; it stops a second
     * concurrent fetch.
     */
    private static boolean isRequesting = false;
    /**
     * Once set, later getOaid calls are answered straight from the cache without fetching again.
     */
    private static boolean hasRequested = false;
    private static final List<OaidCallback> pendingCallbacks = new ArrayList<>();

    public interface OaidCallback {
        void onResult(String oaid);
    }

    private OaidManager() {}

    /**
     * OAID 回调接收器（由 OaidHelper.IdsListener 内部调用）
     */
    static void onOaidReceived(String oaid) {
        dispatchResult(oaid);
    }

    private static void dispatchResult(String oaid) {
        List<OaidCallback> toNotify;
        synchronized (OaidManager.class) {
            cachedOaid = oaid != null ? oaid : "";
            hasRequested = true;
            isRequesting = false;
            // The queue is copied and cleared under the lock, then callbacks run outside it, so a
            // callback may call getOaid again without deadlocking.
            toNotify = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (OaidCallback callback : toNotify) {
            callback.onResult(cachedOaid);
        }
    }

    /**
     * 获取已缓存的 OAID
     */
    public static String getCachedOaid() {
        synchronized (OaidManager.class) {
            return cachedOaid;
        }
    }

    /**
     * 异步获取 OAID。
     * 如果 OAID 已获取，直接回调；否则触发获取。
     */
    public static void getOaid(Context context, OaidCallback callback) {
        if (callback == null) {
            return;
        }

        // On a blacklisted device an empty result is dispatched first, which also releases any
        // queued callbacks, then this caller is answered.
        if (OaidHelper.isOaidBlackList()) {
            dispatchResult("");
            callback.onResult(cachedOaid);
            return;
        }

        boolean needStart = false;
        synchronized (OaidManager.class) {
            if (hasRequested) {
                // 已经获取过，直接回调
                callback.onResult(cachedOaid);
                return;
            }
            pendingCallbacks.add(callback);
            // Only the first caller since the last result starts a fetch; later ones just wait in
            // pendingCallbacks.
            if (!isRequesting) {
                isRequesting = true;
                needStart = true;
            }
        }

        if (needStart) {
            try {
                // The application context is passed so the helper does not hold an Activity; the
                // listener routes the value back into dispatchResult.
                OaidHelper.getDeviceIds(context.getApplicationContext(), new OaidHelper.IdsListener() {
                    @Override
                    public void onIdsAvalid(String oaid) {
                        OaidManager.onOaidReceived(oaid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If the fetch cannot even start, every queued callback gets the empty value and
                // hasRequested is set.
                dispatchResult("");
            }
        }
    }

    /**
     * 手动更新 OAID 缓存（当外部获取到新值时调用）
     */
    public static void updateCachedOaid(String oaid) {
        // Overwrites the cache, sets hasRequested and also answers any callbacks still waiting.
        dispatchResult(oaid);
    }
}
