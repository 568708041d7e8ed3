/*
 * Collects device and network identifiers once into a lazily created process-wide singleton,
 * fetches ad lists from the ad engine by HTTP POST, and fires tracking GET requests for
 * impressions and clicks. The constructor reads every device value from the context held by
 * ContextHolder2, so that holder must have a context before getInstance is first called. Both
 * fetch methods parse the response inside the task listener and answer a non-null callback even on
 * failure, with an empty result. Tracking expands placeholder tokens in each tracker URL with the
 * cached identifiers and touch coordinates, on its own background thread.
 */
package cn.cydevex.ad;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import ads.AdItemList;
import ads.AdRequest;
import ads.AdTouchInfo;

import cn.cydevex.ad.model.AdItem;
import cn.cydevex.util.DeviceUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpGetTask;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.permission.PermissionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataManager {

    /**
     * Volatile is needed by the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed instance.
     */
    private static volatile AdDataManager mInstance = null;
    /**
     * No code in this class writes lat or lon after initialization, so getLat and getLon return
     * 1.0.
     */
    private float lat = 1.0f;
    private float lon = 1.0f;
    private String imei;
    private String imsi;
    private String android_id;
    private String oaid;
    private String mac;
    private String carrier;
    /**
     * conn and oaid are not set by the constructor; they stay null, and their getters return "",
     * until setConn or setOaid is called.
     */
    private String conn;
    private String ua;
    private String device_id;
    private int dpi;
    private int screen_width;
    private int screen_height;
    private String device_model;
    private String device_vendor;
    private TelephonyManager telephonyManager;

    /**
     * Runs once per process through getInstance; every value is read here and cached, so later
     * changes on the device are not seen.
     */
    private AdDataManager() {
        Context context = ContextHolder2.getContext();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        dpi = DeviceUtils.getDeviceDensityDpi(context);
        screen_width = DeviceUtils.getDeviceScreenWidth(context);
        screen_height = DeviceUtils.getDeviceScreenHeight(context);
        mac = DeviceUtils.getMacAddress(context);
        // With phone permission the carrier label comes from the subscriber ID prefix; without it
        // the label comes from DeviceUtils instead.
        if (PermissionHelper.instance().checkPhonePermission(context)) {
            carrier = getProvidersName();
        } else {
            carrier = DeviceUtils.netTypeMobile(context);
        }
        android_id = DeviceUtils.getAndroidId(context);
        // The system property can be null; getUa maps that to "".
        ua = System.getProperty("http.agent");
        device_id = DeviceUtils.getDeviceID(context);
        device_model = DeviceUtils.getDeviceMode();
        imei = DeviceUtils.getPhoneDeviceID(context);
        device_vendor = Build.BRAND;
        imsi = DeviceUtils.getIMSI(context);
    }

    /**
     * replace null field with ""
     */
    private String getEmptyIfNull(String field) {
        // Getters pass values through here so callers, including the String.replace chain in
        // replaceUrlTemplate, never receive null, since replace throws on a null replacement.
        return field == null ? "" : field;
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static AdDataManager getInstance() {
        if (mInstance == null) {
            synchronized (AdDataManager.class) {
                if (mInstance == null) {
                    mInstance = new AdDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * If getSubscriberId throws, for example without permission, the exception is swallowed and
     * the empty string leads to "unknown"; a null result does the same.
     */
    private String getProvidersName() {
        String providersName = "";
        try {
            providersName = telephonyManager.getSubscriberId();
        } catch (Exception e) {

        }

        // Example: a subscriber ID starting with 46001 gives the second label, while an ID
        // matching none of the four prefixes stays "unknown".
        String ProvidersName = "unknown";
        if (providersName != null && !"".equals(providersName)) {
            if (providersName.startsWith("46000")
                    || providersName.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (providersName.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (providersName.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        }
        return ProvidersName;
    }

    /**
     * Sends all requests in one POST to the v3 list endpoint and delivers a map from numeric key
     * to parsed ad list to the callback.
     */
    public void getAdDataInfoMap(AdRequest[] adRequestItems, final AdDataMapCallback callback) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        HttpTask httpTask = new PostTask("/adfish/adengineapi/ad/list/v3", httpEngine, AdRequest.toJson(adRequestItems), new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                boolean success = httpTask.m_result._succ;

                if (success) {
                    if (callback != null) {
                        // Success yields an ArrayMap and failure a HashMap; callers should rely
                        // only on the Map interface.
                        Map<Long, AdItemList> adItemListMap = new ArrayMap<>();
                        JSONObject jAdData = httpTask.m_result._data.optJSONObject("ent");
                        // A response without an "ent" object still reaches the callback, as an
                        // empty map.
                        if (jAdData == null) {
                            jAdData = new JSONObject();
                        }
                        Iterator<String> keys = jAdData.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Each key must be a decimal long for parseLong; entries whose value
                            // is not an array are skipped, so {"12":[...],"7":5} yields one entry,
                            // 12.
                            JSONArray jAdItemList = jAdData.optJSONArray(key);
                            if (jAdItemList != null) {
                                adItemListMap.put(Long.parseLong(key), AdItemList.parse(jAdItemList));
                            }
                        }
                        callback.onAdDataInfoMap(adItemListMap);
                    }
                } else {
                    if (callback != null) {
                        callback.onAdDataInfoMap(new HashMap<Long, AdItemList>());
                    }
                }
            }
        });
        // If execute throws, the exception is only printed and this method does not invoke the
        // callback.
        try {
            httpTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-request variant using the v2 endpoint; the whole response data object is parsed as
     * one ad list.
     */
    public void getAdDataInfo(AdRequest adRequest, final AdDataCallback callback) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        HttpTask httpTask = new PostTask("/adfish/adengineapi/ad/list/v2", httpEngine, adRequest.toJson(), new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                boolean success = httpTask.m_result._succ;

                if (success) {
                    if (callback != null) {
                       AdItemList adItemList = AdItemList.parse(httpTask.m_result._data);
                        callback.onAdDataInfo(adItemList);
                    }
                } else {
                   if(callback!=null){
                       callback.onAdDataInfo(new AdItemList());
                   }
                }
            }
        });
        try {
            httpTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String replaceUrlTemplate(String url, AdTouchInfo adTouchInfo) {
        // One timestamp is taken and reused, so ___TIMESTAMP___ and ___CLICK_UP_TS___ always carry
        // the same millisecond value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // Example: a tracker "a?t=___TIMESTAMP___&x=___DOWN_X___" with a down X of 120 becomes
        // "a?t=<current millis>&x=120"; __IDFA__ is always blanked, and tokens absent from the URL
        // are left as they are.
        url = url.replace("___TIMESTAMP___", timestamp)
                .replace("__IP__", NetworkUtils.getIPAddress(ContextHolder2.getContext()))
                .replace("___CLICK_UP_TS___", timestamp)
                .replace("___DOWN_X___", String.valueOf(adTouchInfo.getDownX()))
                .replace("___DOWN_Y___", String.valueOf(adTouchInfo.getDownY()))
                .replace("___UP_X___", String.valueOf(adTouchInfo.getUpX()))
                .replace("___UP_Y___", String.valueOf(adTouchInfo.getUpY()))
                .replace("__IMEI__", getImei())
                .replace("__IDFA__", "")
                .replace("__ANDROID_ID__", getAndroid_id())
                .replace("__OAID__", getOaid())
                .replace("__MAC__", getMac())
                .replace("__USER_AGENT__", getUa());
        return url;
    }

    /**
     * A null list sends nothing; otherwise a new single-thread executor requests each tracker URL
     * in list order, off the calling thread.
     */
    private void trackAd(final List<String> trackers, AdTouchInfo adTouchInfo) {
        if (trackers == null) {
            return;
        } else {
            ExecutorService executorService = Executors.newSingleThreadExecutor();

            executorService.submit(() -> {
                for (String tracker : trackers) {
                    String replacedUrl = replaceUrlTemplate(tracker, adTouchInfo);
                    HttpGetTask httpTask = new HttpGetTask(replacedUrl, false, HttpEngine.getHttpEngine(ContextHolder2.getContext()), false, null);
                    httpTask.execute();
                }

            });
            // let the worker thread end once the submitted task is done
            executorService.shutdown();
        }
    }

    /**
     * Builds touch info carrying only the ad item, with no coordinates set on the builder, then
     * delegates to the AdTouchInfo overload.
     */
    public void trackClick(AdItem adItem) {
        AdTouchInfo adTouchInfo = new AdTouchInfo.Builder()
                .adItem(adItem)
                .build();
        trackClick(adTouchInfo);
    }

    public void trackImpression(AdItem adItem) {
        AdTouchInfo adTouchInfo = new AdTouchInfo.Builder()
                .adItem(adItem)
                .build();
        trackImpression(adTouchInfo);
    }

    /**
     * An ad item of null means no request is sent; the click tracker list may itself be null,
     * which trackAd also ignores.
     */
    public void trackClick(AdTouchInfo adTouchInfo) {
        AdItem adItem = adTouchInfo.getAdItem();
        if (adItem != null) {
            trackAd(adItem.getClick_trackers(), adTouchInfo);
        }
    }

    /**
     * Same flow as trackClick, but with the impression tracker list.
     */
    public void trackImpression(AdTouchInfo adTouchInfo) {
        AdItem adItem = adTouchInfo.getAdItem();
        if (adItem != null) {
            trackAd(adItem.getImpression_trackers(), adTouchInfo);
        }
    }

    /**
     * These getters return "" instead of null, so callers can put the values straight into URLs or
     * request bodies.
     */
    public String getConn() {
        return getEmptyIfNull(conn);
    }

    public String getOaid() {
        return getEmptyIfNull(oaid);
    }

    public String getAndroid_id() {
        return getEmptyIfNull(android_id);
    }

    public String getImei() {
        return getEmptyIfNull(imei);
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getMac() {
        return getEmptyIfNull(mac);
    }

    public String getUa() {
        return getEmptyIfNull(ua);
    }

    public String getCarrier() {
        return getEmptyIfNull(carrier);
    }

    public String getDevice_id() {
        return getEmptyIfNull(device_id);
    }

    public int getDpi() {
        return dpi;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public String getDevice_model() {
        return getEmptyIfNull(device_model);
    }

    public String getDevice_vendor() {
        return getEmptyIfNull(device_vendor);
    }

    /**
     * Unlike the other string getters, this returns the raw value, which may be null.
     */
    public String getImsi() {
        return imsi;
    }

    public void setConn(String conn) {
        this.conn = conn;
    }

    /**
     * A new value changes what __OAID__ expands to in tracker URLs sent after this call.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Invoked from the task listener with one entry per numeric key of the response's "ent"
     * object.
     */
    public interface AdDataMapCallback {
        void onAdDataInfoMap(Map<Long, AdItemList> adItemListMap);
    }

    /**
     * Receives a parsed list on success, or a newly constructed AdItemList on failure.
     */
    public interface AdDataCallback {
        void onAdDataInfo(AdItemList adItemList);
    }
}
