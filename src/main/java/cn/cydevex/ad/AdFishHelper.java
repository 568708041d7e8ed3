/*
 * Keeps one process-wide snapshot of device and network attributes, and uses it both to request ad
 * lists and to fire ad tracking URLs. The singleton's constructor reads these values once from
 * ContextUtil's context, so that context must be ready before the first getInstance call. conn and
 * oaid start unset and are filled later through their setters. Requests are serialized by
 * AdRequest, whose header reads this same snapshot, and are posted through HttpEngine. Tracking
 * takes an AdItem's tracker URLs, fills placeholder macros from the snapshot and an AdTrack's
 * touch coordinates, and sends one GET per URL.
 */
package cn.cydevex.ad;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import cn.cydevex.ad.model.AdDataInfo;
import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ad.model.AdRequest;
import cn.cydevex.ad.model.AdTrack;
import cn.cydevex.util.AndroidPlatformUtil;

import com.obvalia.network.GetTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkUtils;
import com.obvalia.network.PostTask;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.permission.PermissionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFishHelper {
    /**
     * Volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    private static volatile AdFishHelper mInstance;

    private TelephonyManager telephonyManager;

    private int screen_width;

    private int screen_height;

    private int dpi;

    private String mac;

    private String carrier;

    private String conn;

    private String android_id;

    private String imei;

    private String oaid;

    private String ua;

    private String device_id;

    private String device_vendor;

    private String device_model;

    private String imsi;

    /**
     * Latitude and longitude start at 1.0, and getLat and getLon report them as they are in the
     * request header.
     */
    private float lat = 1.0f;

    private float lon = 1.0f;

    /**
     * A null context from ContextUtil would throw here. With phone permission, the carrier name
     * comes from the subscriber ID prefix; without it, it comes from netTypeMobile.
     */
    private AdFishHelper() {
        Context context = ContextUtil.getContext();
        telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        dpi = AndroidPlatformUtil.getDeviceDensityDpi(context);
        screen_width = AndroidPlatformUtil.getDeviceScreenWidth(context);
        screen_height = AndroidPlatformUtil.getDeviceScreenHeight(context);
        mac = AndroidPlatformUtil.getMacAddress(context);
        if (PermissionHelper.instance().checkPhonePermission(context)) {
            carrier = getProvidersName();
        } else {
            carrier = AndroidPlatformUtil.netTypeMobile(context);
        }
        android_id = AndroidPlatformUtil.getAndroidId(context);
        // http.agent is the system property that holds the default HTTP user agent. It may be
        // null, which getUa turns into "".
        ua = System.getProperty("http.agent");
        device_id = AndroidPlatformUtil.getDeviceID(context);
        device_model = AndroidPlatformUtil.getDeviceMode();
        imei = AndroidPlatformUtil.getPhoneDeviceID(context);
        device_vendor = Build.BRAND;
        imsi = com.obvalia.utils.AndroidPlatformUtil.getIMSI(context);
    }

    /**
     * The unlocked check skips the monitor once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each building a helper.
     */
    public static AdFishHelper getInstance() {
        if (mInstance == null) {
            synchronized (AdFishHelper.class) {
                if (mInstance == null) {
                    mInstance = new AdFishHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts a single position's request to the v2 list endpoint. On success the response data goes
     * to AdDataInfo.parse, which reads its "ent" array. On failure the callback still runs, with
     * an empty AdDataInfo. A null callback simply drops the result.
     */
    public void getAdDataInfo(AdRequest adRequest, final OnAdInfoCallback callback) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        PostTask postTask = new PostTask(
                "/adfish/adengineapi/ad/list/v2",
                httpEngine,
                adRequest.toJson(),
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            if (callback != null) {
                                AdDataInfo adDataInfo = AdDataInfo.parse(task.m_result._data);
                                callback.onAdDataInfo(adDataInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onAdDataInfo(new AdDataInfo());
                            }
                        }
                    }
                });
        // Exceptions thrown when the task starts are printed and swallowed; this method never
        // passes them on to its caller.
        try {
            postTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch form for several positions, posted to the v3 endpoint. The response's "ent" object
     * maps each position id, given as a string key, to an array of creatives. For example,
     * {"ent":{"1001":[a,b],"1002":[]}} gives 1001 with two items and 1002 with an empty info.
     * Failure gives an empty map, not null.
     */
    public void getAdDataInfoMap(AdRequest[] adRequests, final OnAdInfoMapCallback callback) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        PostTask postTask = new PostTask(
                "/adfish/adengineapi/ad/list/v3",
                httpEngine,
                AdRequest.toJson(adRequests),
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            if (callback != null) {
                                Map<Long, AdDataInfo> map = new ArrayMap<>();
                                JSONObject jsRet = task.m_result._data.optJSONObject("ent");
                                // A missing "ent" object is replaced by an empty one, so the
                                // callback still gets an empty map.
                                if (jsRet == null) {
                                    jsRet = new JSONObject();
                                }
                                Iterator<String> iterator = jsRet.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONArray jsData = jsRet.optJSONArray(key);
                                    // Keys whose values are not arrays are skipped. Keys must be
                                    // decimal longs, because Long.parseLong throws
                                    // NumberFormatException on anything else.
                                    if (jsData != null) {
                                        AdDataInfo adDataInfo = AdDataInfo.parse(jsData);
                                        map.put(Long.parseLong(key), adDataInfo);
                                    }
                                }
                                callback.onAdDataInfoMap(map);
                            }
                        } else {
                            if (callback != null) {
                                callback.onAdDataInfoMap(new HashMap<Long, AdDataInfo>());
                            }
                        }
                    }
                });
        try {
            postTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the AdTrack carries no AdItem; otherwise it fires every click tracker URL
     * of the item.
     */
    public void trackClick(AdTrack adTrack) {
        AdItem adItem = adTrack.getAdItem();
        if (adItem == null) {
            return;
        }
        trackAd(adItem.getClick_trackers(), adTrack);
    }

    public void trackImpression(AdTrack adTrack) {
        AdItem adItem = adTrack.getAdItem();
        if (adItem == null) {
            return;
        }
        trackAd(adItem.getImpression_trackers(), adTrack);
    }

    /**
     * Form without touch data: the builder leaves all four coordinates at 0, so ___DOWN_X___ and
     * the other coordinate macros become "0".
     */
    public void trackClick(AdItem adItem) {
        AdTrack adTrack = new AdTrack.Builder().adItem(adItem).build();
        trackClick(adTrack);
    }

    public void trackImpression(AdItem adItem) {
        AdTrack adTrack = new AdTrack.Builder().adItem(adItem).build();
        trackImpression(adTrack);
    }

    /**
     * A null tracker list does nothing. Each URL gets its own timestamp, used for both
     * ___TIMESTAMP___ and ___CLICK_UP_TS___. For example, "...?t=___TIMESTAMP___&x=___DOWN_X___"
     * with downX 120 becomes "...?t=<current millis>&x=120". The replacements are literal, not
     * regex.
     */
    private void trackAd(List<String> list, AdTrack adTrack) {
        if (list == null) {
            return;
        }
        for (String item : list) {
            String url = item;
            String timestamp = String.valueOf(System.currentTimeMillis());
            url = url.replace("___TIMESTAMP___", timestamp);
            url = url.replace("__IP__", NetworkUtils.getIPAddress(ContextUtil.getContext()));
            url = url.replace("___CLICK_UP_TS___", timestamp);
            url = url.replace("___DOWN_X___", String.valueOf(adTrack.getDownX()));
            url = url.replace("___DOWN_Y___", String.valueOf(adTrack.getDownY()));
            url = url.replace("___UP_X___", String.valueOf(adTrack.getUpX()));
            url = url.replace("___UP_Y___", String.valueOf(adTrack.getUpY()));
            // The getters used here return "" for null, because String.replace throws
            // NullPointerException when the replacement is null. __IDFA__ is always replaced with
            // an empty string.
            url = url.replace("__IMEI__", getImei());
            url = url.replace("__IDFA__", "");
            url = url.replace("__ANDROID_ID__", getAndroid_id());
            url = url.replace("__OAID__", getOaid());
            url = url.replace("__MAC__", getMac());
            url = url.replace("__USER_AGENT__", getUa());
            // No listener is passed, so nothing here sees a tracker's response or failure.
            GetTask getTask = new GetTask(url, false,
                    HttpEngine.getHttpEngine(ContextUtil.getContext()),
                    false, null);
            getTask.execute();
        }
    }



    /**
     * Maps the leading digits of the subscriber ID to a provider name. It returns "unknown" when
     * the ID is unavailable, empty, or matches none of the four prefixes. An exception from
     * getSubscriberId, such as a SecurityException, is swallowed and treated as if there were no
     * ID.
     */
    private String getProvidersName() {
        String providerName = "unknown";
        String subscriberId = "";
        try {
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        if (subscriberId != null && !"".equals(subscriberId)) {
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                providerName = "中国移动";
            } else if (subscriberId.startsWith("46001")) {
                providerName = "中国联通";
            } else if (subscriberId.startsWith("46003")) {
                providerName = "中国电信";
            }
        }
        return providerName;
    }

    /**
     * These getters map null to "", so the request header and tracker macros never carry a null;
     * getImsi below does not do this.
     */
    public String getCarrier() {
        return getEmptyIfNull(carrier);
    }

    public String getConn() {
        return getEmptyIfNull(conn);
    }

    public String getDevice_id() {
        return getEmptyIfNull(device_id);
    }

    public String getDevice_vendor() {
        return getEmptyIfNull(device_vendor);
    }

    public String getDevice_model() {
        return getEmptyIfNull(device_model);
    }

    public String getImei() {
        return getEmptyIfNull(imei);
    }

    public String getAndroid_id() {
        return getEmptyIfNull(android_id);
    }

    public String getOaid() {
        return getEmptyIfNull(oaid);
    }

    public String getMac() {
        return getEmptyIfNull(mac);
    }

    public String getUa() {
        return getEmptyIfNull(ua);
    }

    /**
     * Returned as it is. When it is null, JSONObject.put in the request header removes "imsi"
     * instead of sending an empty string.
     */
    public String getImsi() {
        return imsi;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public int getDpi() {
        return dpi;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    /**
     * conn has no value until this is called, so requests built before then send "" for it.
     */
    public void setConn(String conn) {
        this.conn = conn;
    }

    /**
     * Likewise, until oaid is set, the header field and the __OAID__ macro both get "".
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    private String getEmptyIfNull(String value) {
        return value != null ? value : "";
    }

    public interface OnAdInfoCallback {
        void onAdDataInfo(AdDataInfo adDataInfo);
    }

    public interface OnAdInfoMapCallback {
        void onAdDataInfoMap(Map<Long, AdDataInfo> map);
    }
}
