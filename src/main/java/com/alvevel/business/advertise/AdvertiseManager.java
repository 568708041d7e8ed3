/*
 * Fetches ad data for all placements from the server, keeps the raw response as a static JSON
 * string, and parses it on demand into AdvertiseBaseModel lists keyed by placement. Callers read
 * through getCacheData, either directly or via getAdvertiseOnePosition, getPositionAdvertise or
 * getAllAdvertise; only getAllAdvertise falls back to the network when nothing is cached. Each
 * network request records its time. When the gray switch and A/B variant enable the config, a
 * request also arms a main-looper timer that checks every two minutes whether a refresh is due.
 * After each successful request but the first, the registered home and VIP view models are flagged
 * to reload.
 */
package com.alvevel.business.advertise;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import cn.cydevex.gray.FunctionGray;

import com.alvevel.business.advertise.model.AdvertiseBaseModel;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.business.util.abtest.ABTestHelper;
import com.obvalia.account.AccountImpl;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.buried.BuriedEventType;
import com.obvalia.log.model.SpmInfo;
import com.obvalia.network.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertiseManager {

    /**
     * 广告原始数据
     */
    private static String mAdCacheData;
    /**
     * 最近一次请求时间
     */
    private static long mCurrentRequestTime = 0;

    /**
     * Bounds on time since local midnight, used by getMyTime; hundredMinute holds 120 minutes.
     */
    private long thirtyMinute = 30 * 60 * 1000;
    private long hundredMinute = 120 * 60 * 1000;

    private static Handler mHandler;
    /**
     * Set when the timer is first posted and never reset in this class, so setAdvertiseTimer posts
     * at most once per process; later posts come from mCounter itself.
     */
    private static boolean mHasSetTimed; //是否设置了定时器
    /**
     * Registered by forceRequestNet; the first non-null model stays until setAdvertiseHomeModel
     * clears it.
     */
    private AdvertiseHomeViewModel mHomeViewModel;
    private AdvertiseVipViewModel mVipViewModel;
    /**
     * While true, a successful response fills the cache but does not notify the view models. It is
     * cleared after each successful parse and set again by setAdvertiseFlagInit or an account
     * change.
     */
    private boolean mIsFirstSetData = true;
    private String tag = "tag5";

    private volatile static AdvertiseManager instance;
    /**
     * Static, false by default and only set to true by the constructor; it gates the refresh timer
     * and removeAdvertiseCall.
     */
    private static boolean mIsUseAdverConfig; //是否使用广告ab或开关
    private static final String CIRCUIT_KEY = "use_advertise_config";
    private static final String ABTEST_KEY = "advertise_android_config";
    private String mAdJsonKey = "ads";//广告对象
    /**
     * Array key for the five placements parsed with special flags; all other placements read
     * "infos".
     */
    private String mAdverJsonObgKey = "items"; //广告列表

    private AdvertiseManager() {
        // Evaluated once, since the singleton constructor runs once. The A/B variant is read only
        // when the gray switch is on, keyed by the current user id, and only the value "newad"
        // turns the config on.
        if (FunctionGray.getValue(CIRCUIT_KEY, false)) { //此处为开关
            String abTestValue = ABTestHelper.getInstance().getVariant(ABTEST_KEY, String.valueOf(AppInstance.getAppComponent().getAccount().getUserId()));
            Log.i(tag, "abvalue " + abTestValue);
            if (!TextUtils.isEmpty(abTestValue) && "newad".equals(abTestValue)) { //此处为AB测试
                mIsUseAdverConfig = true;
            }
        }
        // The Handler is bound to the main looper, so mCounter always runs on the main thread
        // whichever thread triggered the request.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static AdvertiseManager getInstance() {
        if (instance == null) {
            synchronized (AdvertiseManager.class) {
                if (instance == null) {
                    instance = new AdvertiseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取是否使用广告配置
     *
     * @return
     */
    public boolean getUseAdverConfig() {
        return mIsUseAdverConfig;
    }

    public void removeAdvertiseCall() {
        if (getUseAdverConfig()) {
            // Only cancels pending posts of mCounter; mHasSetTimed stays true, so
            // setAdvertiseTimer will not post it again.
            if (mCounter != null && mHandler != null) {
                Log.i(tag, "removeAdvertiseCall222222");
                try {
                    mHandler.removeCallbacks(mCounter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Refresh check: it measures time since local midnight, picks an interval from getMyTime, and
     * requests all placements if the last request is older than that. It then reposts itself two
     * minutes later while the config is on. Example: at 01:00 local time, record is 60 minutes, so
     * the interval is 15 minutes, and a last request 20 minutes ago triggers a refresh.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            Log.i(tag, "收到消息");

            long currentTime = System.currentTimeMillis();
            long zeroPointTime = getZeroClockTimestamp(currentTime);
            long record = currentTime - zeroPointTime;

            long myTime = getMyTime(record);

            if ((currentTime - mCurrentRequestTime) > myTime) {
                mCurrentRequestTime = System.currentTimeMillis();
                // No view model or callback is passed, so the result only refreshes the cache and
                // notifies view models already registered.
                forceRequestNet(false, null, null);
            }
            if (getUseAdverConfig()) {
                // Removing before reposting keeps at most one pending copy of this runnable.
                mHandler.removeCallbacks(mCounter);
                mHandler.postDelayed(this, 2 * 60 * 1000);
            }
        }
    };

    /**
     * Less than 30 minutes after local midnight gives a 6-minute interval, less than 120 minutes
     * gives 15 minutes, and anything later or any non-positive value gives 40 minutes.
     */
    private long getMyTime(long record) {
        if (record <= 0) {
            return 40 * 60 * 1000; // 此处为容错处理
        } else if (record < thirtyMinute) {
            return 6 * 60 * 1000;
        } else if (record < hundredMinute) {
            return 15 * 60 * 1000;
        } else {
            return 40 * 60 * 1000;
        }
    }

    /**
     * 返回当前零点时间戳
     * (根据时区)
     *
     * @return 当前零点时间戳
     */
    public long getZeroClockTimestamp(long currentTime) {
        // Adds the raw offset to get local time, takes the remainder of a 24-hour day as the time
        // since local midnight, and subtracts it. Example: in UTC+8 at 01:30 UTC, local time is
        // 09:30 and the remainder is 9.5 hours, so the result is 16:00 UTC of the previous day,
        // which is local midnight. Only the raw offset is used, so daylight saving time is not
        // applied.
        long zero = currentTime - (currentTime + TimeZone.getDefault().getRawOffset()) % (24 * 60 * 60 * 1000);
        return zero;
    }


    /**
     * 设置广告计时器 (定时)
     */
    private void setAdvertiseTimer() {
        // The first check runs 20 seconds after the first request; the runnable then reschedules
        // itself.
        if (getUseAdverConfig()) {
            if (!mHasSetTimed) {
                mHasSetTimed = true;
                mHandler.postDelayed(mCounter, 20 * 1000);
            }
        }
    }

    /**
     * 设置最近一次请求时间
     */
    public void setRequestedAdvertiseTime() {
        Log.i(tag, "开始重新计算时间");
        // Every network request passes through here, so this is the time mCounter compares
        // against.
        mCurrentRequestTime = System.currentTimeMillis();
        setAdvertiseTimer();
    }

    /**
     * 重置状态
     */
    public void setAdvertiseHomeModel() {
        // Nulling the field lets the next forceRequestNet register a new home view model.
        mHomeViewModel = null;
    }

    /**
     * 重置首次数据标记
     */
    public void setAdvertiseFlagInit() {
        mIsFirstSetData = true;
    }


    /**
     * 强制请求接口
     *
     * @param homeViewModel 在重点页面调用 homeModel需要赋值
     */
    public void forceRequestNet(boolean isChangeAccount, AdvertiseHomeViewModel homeViewModel, AdvertiseCallBack callBack) {
        if (homeViewModel != null && mHomeViewModel == null) {
            mHomeViewModel = homeViewModel;
        }
        // The next successful response after an account switch is then treated as the first, so it
        // does not notify the view models.
        if (isChangeAccount) { //切换了用户， 下次再发请求，不更新广告状态
            mIsFirstSetData = true;
        }
        // Always goes to the network for all placements and skips the cache.
        getManagerNetAdvertise(getAllLocation(), callBack);
    }

    /**
     * 当前几个页面的广告选择，由两个地方，如果需要刷新广告页，则调用
     * forceRequestNet
     * 否则调用 getAllAdvertise() 等相关方法
     *
     * @param vipViewModel
     */
    public void setVipContext(AdvertiseVipViewModel vipViewModel) {
        // Same first-wins rule as the home model, but this class never clears this field.
        if (vipViewModel != null && mVipViewModel == null) {
            mVipViewModel = vipViewModel;
        }
    }

    /**
     * 获取一个位置的数据 (直接返回对应位置的数据)
     *
     * @param position
     * @param adOnePositionCallBack
     */
    public void getAdvertiseOnePosition(String position, AdvertiseOnePositionCallBack adOnePositionCallBack) {
        // Reads the cache only. An empty position or an empty cache means neither callback method
        // runs and no request is made.
        if (!TextUtils.isEmpty(position)) {
            List<String> positionList = new ArrayList<>();
            positionList.add(position);
            getCacheData(positionList, new AdvertiseCallBack() {
                @Override
                public void advertiseSuccess(Map<String, List<AdvertiseBaseModel>> advertiseMap) {
                    if (adOnePositionCallBack != null) {
                        List<AdvertiseBaseModel> baseModelList = null;
                        if (advertiseMap != null) {
                            // Null when the placement had no parsed ads.
                            baseModelList = advertiseMap.get(position);
                        }
                        adOnePositionCallBack.advertiseOnePositionSuccess(baseModelList);
                    }
                }

                @Override
                public void advertiseFail() {
                    if (adOnePositionCallBack != null) {
                        adOnePositionCallBack.advertiseOnePositionFail();
                    }
                }
            });
        }
    }

    /**
     * 获取指定位置之間的广告， 一个位置的广告数据从缓存中查找
     *
     * @param locationList
     * @param positionCallBack
     */
    public void getPositionAdvertise(List<String> locationList, AdvertiseCallBack positionCallBack) {
        // As with a single position, an empty list or an empty cache produces no callback and no
        // request.
        if (locationList != null && locationList.size() != 0) {
            getCacheData(locationList, new AdvertiseCallBack() {
                @Override
                public void advertiseSuccess(Map<String, List<AdvertiseBaseModel>> advertiseMap) {
                    // Copies the listed keys that have ads into a fresh map; advertiseMap is never
                    // null here, since getCacheData always passes a map.
                    Map<String, List<AdvertiseBaseModel>> realMap = new HashMap<>();
                    for (int i = 0; i < locationList.size(); i++) {
                        String key = locationList.get(i);
                        if (!TextUtils.isEmpty(key)) {
                            List<AdvertiseBaseModel> baseModelList = advertiseMap.get(key);
                            if (baseModelList != null) {
                                realMap.put(key, baseModelList);
                            }
                        }
                    }
                    if (positionCallBack != null) {
                        positionCallBack.advertiseSuccess(realMap);
                    }
                }

                @Override
                public void advertiseFail() {
                    if (positionCallBack != null) {
                        positionCallBack.advertiseFail();
                    }
                }
            });
        }
    }


    /**
     * 获取全部广告 (注意：缓存中没有数据时才会去请求)
     *
     * @param list
     * @param callBack
     */
    public void getAllAdvertise(List<String> list, AdvertiseCallBack callBack) {
        // On a cache miss the network callback receives all nine placements, not only the ones in
        // list.
        if (!getCacheData(list, callBack)) {
            getManagerNetAdvertise(getAllLocation(), callBack);
        }
    }


    /**
     * 此处仅拼写所有的位置
     */
    private JSONArray getAllLocation() {
        // VIP_CENTER_BANGER_OUT is not listed, so network requests never ask for it.
        JSONArray array = new JSONArray();
        array.put(AdvertiseConstant.HOMEPAGE_TOP_POSITION);
        array.put(AdvertiseConstant.HOMEPAGE_MIDDLE_POSITION);
        array.put(AdvertiseConstant.PICTURE_BOOK_BOTTOM_POSITION);
        array.put(AdvertiseConstant.VIP_TAB_BOTTOM_POSITION);
        array.put(AdvertiseConstant.MINE_TAB_MIDDLE_POSITION);
        array.put(AdvertiseConstant.PAGE_PUBLISHER_BOTTOM_POSITION);
        array.put(AdvertiseConstant.PAGE_DETAIL_LISTEN_POSITION);
        array.put(AdvertiseConstant.PAGE_LIVE_FEED_ADVER);
        array.put(AdvertiseConstant.PAGE_BANNER_CLASS);

        return array;
    }


    /**
     * 优先从缓存数据中找
     *
     * @param list
     * @param callBack
     * @return
     */
    public boolean getCacheData(List<String> list, AdvertiseCallBack callBack) {
        // Returns true after calling back with a possibly empty map whenever the cached string
        // parses; an empty cache or a JSON error returns false without a callback. An exception
        // thrown by the callback is also caught and returns false, so getAllAdvertise then makes a
        // network request and calls back a second time.
        if (!TextUtils.isEmpty(mAdCacheData)) {
            try {
                JSONObject resultObject = new JSONObject(mAdCacheData);
                JSONObject adViewObg = resultObject.optJSONObject(mAdJsonKey);
                Map<String, List<AdvertiseBaseModel>> map = new ArrayMap<>();
                if (adViewObg != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String location = list.get(i);
                        if (!TextUtils.isEmpty(location)) {
                            JSONObject adverObject = adViewObg.optJSONObject(location);
                            getDataFromArray(adverObject, map, location);
                        }
                    }
                }
                Log.i(tag, "获取缓存数据成功");
                if (callBack != null) {
                    callBack.advertiseSuccess(map);
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 解析一个位置的广告数据并放入map
     *
     * @param adObject
     * @param map
     * @param location
     */
    private void getDataFromArray(JSONObject adObject, Map<String, List<AdvertiseBaseModel>> map, String location) {
        // A placement is added only when its object exists and "ishave" is 1; otherwise it is left
        // out of the map.
        if (adObject != null && !TextUtils.isEmpty(location)) { //现在只处理有的情况
            int isHave = adObject.optInt("ishave");
            if (isHave == 1) {
                String listLocation = "";
                boolean isHomepage = false;
                // The home middle, live feed, class banner, restrict read and VIP banner
                // placements read "items", and each sets one flag for parse. Every other placement
                // reads "infos" with all flags false.
                if (AdvertiseConstant.HOMEPAGE_MIDDLE_POSITION.equals(location)) {
                    listLocation = mAdverJsonObgKey;
                    isHomepage = true;
                } else {
                    listLocation = "infos";
                }
                boolean isLiveAdver = false; //直播朋友圈动态广告
                if (AdvertiseConstant.PAGE_LIVE_FEED_ADVER.equals(location)) {
                    listLocation = mAdverJsonObgKey;
                    isLiveAdver = true;
                }
                boolean bannerClass = false; //班级广告轮播传值过去
                if (AdvertiseConstant.PAGE_BANNER_CLASS.equals(location)) {
                    listLocation = mAdverJsonObgKey;
                    bannerClass = true;
                }
                boolean isRestrictRead = false; //付费试读
                if (AdvertiseConstant.PAGE_DETAIL_LISTEN_POSITION.equals(location)) {
                    listLocation = mAdverJsonObgKey;
                    isRestrictRead = true;
                }
                //会员页面轮播
                boolean isVipBannerClass = false;
                if (AdvertiseConstant.VIP_CENTER_BANGER_OUT.equals(location)) {
                    listLocation = mAdverJsonObgKey;
                    isVipBannerClass = true;
                }
                JSONArray serviceArray = adObject.optJSONArray(listLocation); //"items"or"infos"
                List<AdvertiseBaseModel> advertiseBaseModels = null;
                // A missing array leaves the placement out of the map; an empty array stores an
                // empty list.
                if (serviceArray != null) {
                    advertiseBaseModels = new ArrayList<>();
                    for (int i = 0; i < serviceArray.length(); i++) {
                        AdvertiseBaseModel advertiseBaseModel = new AdvertiseBaseModel();
                        advertiseBaseModel.parse(serviceArray.optJSONObject(i), isHomepage, isLiveAdver, bannerClass, isRestrictRead, isVipBannerClass);
                        advertiseBaseModels.add(advertiseBaseModel);
                    }
                    map.put(location, advertiseBaseModels);
                }
            }
        }
    }


    public void getManagerNetAdvertise(JSONArray array, AdvertiseCallBack callBack) {
        // Always passes setTime as true, so the request time is recorded and the timer may be
        // armed.
        getManagerAdvertiseDataTime(true, array, callBack);
    }


    /**
     * 获得广告数据
     *
     * @param array
     * @param callBack
     */
    public void getManagerAdvertiseDataTime(boolean setTime, JSONArray array, AdvertiseCallBack callBack) {
        if (setTime) {
            Log.i(tag, "发送广告request  ");
            setRequestedAdvertiseTime();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"adPlaces": [placement keys]}.
            jsonObject.put("adPlaces", array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ServerHelper.post("/ugc/picturebook/common/ad/list", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject resultObject = task.m_result._data.optJSONObject("ent");
                    if (resultObject != null) {
                        // The cache is replaced before parsing, so later getCacheData calls see
                        // this response even when callBack is null.
                        mAdCacheData = resultObject.toString();
                        if (TextUtils.isEmpty(mAdCacheData)) {
                            return;
                        }
                        JSONObject adViewObg = resultObject.optJSONObject(mAdJsonKey); // "ads"
                        Map<String, List<AdvertiseBaseModel>> map = new ArrayMap<>();
                        // Parses only the requested placements, using the same rules as
                        // getCacheData.
                        if (adViewObg != null && array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                String location = array.optString(i);
                                if (!TextUtils.isEmpty(location)) {
                                    JSONObject adverObject = adViewObg.optJSONObject(location);
                                    getDataFromArray(adverObject, map, location);
                                }
                            }
                        }
                        // The first success after start or a reset only fills the cache; later
                        // successes flag the registered view models to reload.
                        if (!mIsFirstSetData) { //第一次发送请求，不更新
                            if (mHomeViewModel != null) {
                                mHomeViewModel.setADValue(true);
                            }
                            if (mVipViewModel != null) {
                                mVipViewModel.setAdValue(true);
                            }
                        }
                        mIsFirstSetData = false;
                        if (callBack != null) {
                            callBack.advertiseSuccess(map);
                            // Returning skips the failure call below; a success with a null
                            // callback ends silently.
                            return;
                        }
                    }
                }
                // Reached when the task failed or "ent" was missing; the previous cache is kept.
                if (callBack != null) {
                    callBack.advertiseFail();
                }
            }
        });
    }


    /**
     * Splits spmKey on commas and passes the first three parts to setB, setC and setD. Fewer than
     * two parts means nothing is reported, and parts after the third are ignored. Example:
     * "2_Main_page,2_Icons_area" fills B and C only. The payload holds the plan id as a string and
     * the current user id.
     */
    public void adSPMPoint(BuriedEventType eventType, String spmKey, long planId) {
        try {
            if (TextUtils.isEmpty(spmKey)) return;
            String[] splitArray = spmKey.split(",");
            if (splitArray == null || splitArray.length < 2) return;
            SpmInfo[] spmInfo = {new SpmInfo()};
            for (int i = 0; i < splitArray.length; i++) {
                String item = splitArray[i];
                if (item == null) item = "";
                if (i == 0) {
                    spmInfo[0].setB(item);
                } else if (i == 1) {
                    spmInfo[0].setC(item);
                } else if (i == 2) {
                    spmInfo[0].setD(item);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_plan_id", "" + planId);
            jsonObject.put("user_id", AccountImpl.instance().getUserId());

            UMAnalyticsHelper.reportCustomBuried(false, eventType, jsonObject.toString(), spmInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
