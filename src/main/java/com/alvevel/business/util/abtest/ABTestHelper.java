/*
 * Wraps the ABTest library: callers register a condition map per client with setKeys, then init
 * adds the device id and app version to each map and passes them all to ABTest.initABTest. Lookups
 * take an experiment key and a client id and are cached in memory by experiment key. The
 * cold-start lookups also persist results in the "abexperience" SharedPreferences file. Each read
 * or write of that file records the entry name in usedKeys, and one idle-time pass scheduled by
 * init deletes the entries not recorded by then.
 */
package com.alvevel.business.util.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.obvalia.utils.AndroidPlatformUtil;

import com.obvalia.gray.abtest.ABTest;
import com.obvalia.gray.abtest.IABTestValueGetter;
import com.obvalia.gray.abtest.bean.MultiParam;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ABTestHelper {
    public static final String STR_UNKNOWN = "unknown";
    private static final String SP_AB_CACHE = "abexperience";
    private static final int DURATION = 10 * 1000;
    /**
     * Condition sets keyed by the id given to setKeys, which the getters receive as clientId; a
     * missing entry makes each getter return its unknown or empty default.
     */
    private HashMap<String, MultiParam> keys;
    /**
     * Variant cache keyed by abKey alone; a stored null counts as missing and is fetched again.
     */
    private HashMap<String, String> results;
    private HashMap<String, String> extraInfoResults;

    /**
     * 本次启动登陆用过的ab测试key写到本地，用于删除部分本地缓存
     */
    private final ArrayList<String> usedKeys;

    /**
     * Runs once, because returning false removes it from the queue after its first idle call. It
     * collects every stored entry name absent from usedKeys, then removes each one.
     */
    private MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            SharedPreferences sharedPreferences = ContextUtil.getContext().getSharedPreferences(SP_AB_CACHE, Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return false;
            }

            ArrayList<String> needRemoveKey = new ArrayList<>();
            Map<String, ?> all = sharedPreferences.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (!usedKeys.contains(entry.getKey())) {
                    needRemoveKey.add(entry.getKey());
                }
            }
            for (String key : needRemoveKey) {
                sharedPreferences.edit().remove(key).apply();
            }
            return false;
        }
    };

    /**
     * Set once the cleanup is scheduled, so later init calls do not schedule it again.
     */
    private boolean hasCleanSP;

    public static ABTestHelper getInstance() {
        return SingleInstance.sInstance;
    }

    private static class SingleInstance {
        private static final ABTestHelper sInstance = new ABTestHelper();
    }

    public ABTestHelper() {
        keys = new HashMap<>();
        results = new HashMap<>();
        extraInfoResults = new HashMap<>();
        usedKeys = new ArrayList<>();
    }


    /**
     * 缓存的集合，协助初始化
     *
     * @param key
     * @param condition
     */
    public void setKeys(String key, Map<String, String> condition) {
        if (condition == null) {
            condition = new HashMap<>();
        }

        // An existing map takes the new pairs, with new values winning on duplicate names, and is
        // reused. For example, {a=1} merged with {a=2, b=3} gives {a=2, b=3}. If the existing map
        // is null, the new map is used as is.
        MultiParam multiParam = keys.get(key);
        if (multiParam != null) {
            Map<String, String> condtion = multiParam.getCondtion();
            if (condtion != null) {
                condtion.putAll(condition);
                condition = condtion;
            }
        }

        // The map here is never null, which init relies on when it adds fields.
        multiParam = new MultiParam(key, condition);
        keys.put(key, multiParam);
    }

    /**
     * 初始化，参数补充
     */
    public void init() {
        // With nothing registered, ABTest is not initialised and no cleanup is scheduled.
        if (keys.size() == 0) {
            return;
        }

        MultiParam[] multiParams = new MultiParam[keys.size()];
        int count = 0;

        for (Map.Entry<String, MultiParam> entry : keys.entrySet()) {
            // A null device id is sent as an empty string. The version drops "-debug", so
            // "3.1.0-debug" is sent as "3.1.0".
            String did = AndroidPlatformUtil.getDeviceID(ContextUtil.getContext());
            if (did == null) {
                did = "";
            }

            MultiParam item = entry.getValue();
            item.getCondtion().put("did", did);
            item.getCondtion().put("app_version", Util.getAppVersionName(ContextUtil.getContext()).replace("-debug", ""));

            multiParams[count] = item;
            count++;
        }

        ABTest.initABTest(ContextUtil.getContext(), multiParams);

        removeUnusedSpCache();
    }


    /**
     * Asks ABTest only when no non-null value is cached; an unknown clientId gives STR_UNKNOWN
     * without caching.
     */
    public String getVariant(String abKey, String clientId) {
        if (keys.get(clientId) == null) {
            return STR_UNKNOWN;
        }

        if (results.get(abKey) == null) {
            results.put(abKey, ABTest.getVariant(abKey, keys.get(clientId)));
        }

        return results.get(abKey);
    }

    /**
     * 每次都拿最新的结果，并更新缓存
     *
     * @param abKey
     * @param clientId
     * @return
     */
    public String getVariantsNoCache(String abKey, String clientId) {
        if (keys.get(clientId) == null) {
            return STR_UNKNOWN;
        }

        String ret = ABTest.getVariant(abKey, keys.get(clientId));
        results.put(abKey, ret);

        return ret;
    }


    public String getExtraInfo(String abKey, String clientId) {
        if (keys.get(clientId) == null) {
            return "";
        }

        if (extraInfoResults.get(abKey) == null) {
            extraInfoResults.put(abKey, ABTest.getExtraInfo(abKey, keys.get(clientId)));
        }

        return extraInfoResults.get(abKey);
    }


    public String getExtraInfoNoCache(String abKey, String clientId) {
        if (keys.get(clientId) == null) {
            return "";
        }

        String extraInfo = ABTest.getExtraInfo(abKey, keys.get(clientId));
        extraInfoResults.put(abKey, extraInfo);

        return extraInfo;
    }

    /**
     * A null live value falls back to the persisted one, or an empty string, and is not cached in
     * memory. A non-null live value is persisted and cached.
     */
    public String getExtraInfoInCodeStart(String abKey, String clientId) {
        if (keys.get(clientId) == null) {
            return "";
        }

        String extraInfo = ABTest.getExtraInfo(abKey, keys.get(clientId));
        if (extraInfo == null) {
            extraInfo = getExtraInfoFromSp(abKey, clientId);
        } else {
            saveExtraInfoToSp(abKey, clientId, extraInfo);
            extraInfoResults.put(abKey, extraInfo);
        }
        return extraInfo;
    }


    public String getVariantInColdStart(final String abKey, final String clientId) {
        // Any non-null result, including STR_UNKNOWN for an unregistered clientId, is persisted
        // and returned at once; the path below runs only when getVariant gives null.
        String variant = getVariant(abKey, clientId);
        if (variant != null) {
            saveVariantToSp(abKey, clientId, variant);
            results.put(abKey, variant);
            return variant;
        }

        //先拿缓存的变式
        variant = getVariantFromSp(abKey, clientId);

        //再拿网络新的变式，更新缓存，但不更新界面
        if (ContextUtil.getContext() != null && keys.get(clientId) != null) {
            // The first and the later success callbacks persist the variant and extra info in the
            // same way, and both error callbacks leave the stored values as they are.
            ABTest.getValue(ContextUtil.getContext(), abKey, keys.get(clientId), new IABTestValueGetter() {
                @Override
                public void onSuccess(String paramName, String variant, String extraInfo) {
                    saveVariantToSp(abKey, clientId, variant);
                    saveExtraInfoToSp(abKey, clientId, extraInfo);
                }

                @Override
                public void onLaterSuccess(String paramName, String variant, String extraInfo) {
                    saveVariantToSp(abKey, clientId, variant);
                    saveExtraInfoToSp(abKey, clientId, extraInfo);
                }

                @Override
                public void onError(String paramName) {

                }

                @Override
                public void onLaterError(String paramName) {

                }
            });
        }
        return variant;
    }


    private String getVariantFromSp(String abKey, String clientId) {
        SharedPreferences sharedPreferences = ContextUtil.getContext().getSharedPreferences(SP_AB_CACHE, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        // Recording the name keeps this entry from being deleted by the idle cleanup.
        usedKeys.add(getKeyForVariant(abKey, clientId));
        return sharedPreferences.getString(getKeyForVariant(abKey, clientId), "");
    }

    private void saveVariantToSp(String abKey, String clientId, String variant) {
        SharedPreferences sharedPreferences = ContextUtil.getContext().getSharedPreferences(SP_AB_CACHE, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        usedKeys.add(getKeyForVariant(abKey, clientId));
        sharedPreferences.edit().putString(getKeyForVariant(abKey, clientId), variant).apply();
    }

    private String getExtraInfoFromSp(String abKey, String clientId) {
        SharedPreferences sharedPreferences = ContextUtil.getContext().getSharedPreferences(SP_AB_CACHE, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        usedKeys.add(getKeyForExtraInfo(abKey, clientId));
        return sharedPreferences.getString(getKeyForExtraInfo(abKey, clientId), "");
    }

    private void saveExtraInfoToSp(String abKey, String clientId, String extraInfo) {
        SharedPreferences sharedPreferences = ContextUtil.getContext().getSharedPreferences(SP_AB_CACHE, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        usedKeys.add(getKeyForExtraInfo(abKey, clientId));
        sharedPreferences.edit().putString(getKeyForExtraInfo(abKey, clientId), extraInfo).apply();
    }


    /**
     * The parts are joined directly, so "home" and "c1" give "homevariantc1"; extra info gives
     * "homeextrac1".
     */
    private String getKeyForVariant(String abKey, String clientId) {
        return abKey + "variant" + clientId;
    }

    private String getKeyForExtraInfo(String abKey, String clientId) {
        return abKey + "extra" + clientId;
    }


    /**
     * 只在主线程清理一次
     */
    private void removeUnusedSpCache() {
        // Off the main thread it returns without setting hasCleanSP, so a later init on the main
        // thread can still schedule the cleanup.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        if (hasCleanSP) {
            return;
        }

        // The cleanup runs at the first main-thread idle moment at least 10 seconds after
        // scheduling. Only names recorded in usedKeys by then survive.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(idleHandler);
            }
        }, DURATION);

        hasCleanSP = true;
    }

    /**
     * Also empties usedKeys, so if the cleanup has not run yet, entries touched before this call
     * no longer count as used.
     */
    public void clearCache() {
        results.clear();
        extraInfoResults.clear();
        usedKeys.clear();
    }
}
