/*
 * Describes one ad position request and serializes it, alone or in a batch, into the JSON bodies
 * that AdFishHelper posts. Each position gets a fresh request id built from the position id, the
 * current time and random digits, plus an auth value hashed from that id. The shared header is
 * filled from the AdFishHelper snapshot, so building JSON also creates that singleton on first
 * use. Serialization errors are printed, and the partly filled object is returned instead of an
 * exception.
 */
package cn.cydevex.ad.model;

import android.content.Context;
import android.os.Build;

import cn.cydevex.ad.AdFishHelper;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.StringUtil;
import com.obvalia.utils.TimeUtil;
import com.obvalia.utils.Util;
import com.obvalia.utils.helper.AppHelper;

import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequest {

    private long position_id;

    private int num;

    /**
     * Ad ids sent as "filter_ad_ids"; null becomes an empty JSON array.
     */
    private Long[] filter_ad_ids;

    private boolean debug;

    /**
     * Builder fields that are never set keep Java defaults: position 0, num 0 (sent as 1), no
     * filters and debug false.
     */
    public static final class Builder {
        private long position_id;
        private int num;
        private Long[] filter_ad_ids;
        private boolean debug;

        public Builder() {
        }

        public Builder position_id(long val) {
            position_id = val;
            return this;
        }

        public Builder num(int val) {
            num = val;
            return this;
        }

        public Builder filter_ad_ids(Long[] val) {
            filter_ad_ids = val;
            return this;
        }

        public Builder debug(boolean val) {
            debug = val;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    private AdRequest(Builder builder) {
        position_id = builder.position_id;
        num = builder.num;
        filter_ad_ids = builder.filter_ad_ids;
        debug = builder.debug;
    }

    /**
     * Single-request body with the position fields, uid and header at the top level. Here the auth
     * hash goes inside the header, whereas the batch form puts it on each position.
     */
    public JSONObject toJson() {
        JSONObject jsRequest = new JSONObject();
        try {
            String request_id = createResId(position_id);
            jsRequest.put("position_id", position_id);
            jsRequest.put("request_id", request_id);
            // Counts of zero or below are sent as 1; for example, num -3 becomes 1.
            jsRequest.put("num", num > 0 ? num : 1);
            jsRequest.put("filter_ad_ids", createIdsJsonArray(filter_ad_ids));
            jsRequest.put("debug", debug);
            jsRequest.put("uid", AppInstanceHelper.getAccount().getUserId());
            JSONObject jsHeader = createHeaderJson();
            // auth is the MD5 hex of the request id followed by a fixed suffix, so it changes with
            // every request id.
            String src = request_id + "YOUR_AD_AUTH_SALT";
            String hex = StringUtil.toMD5Hex(src);
            jsHeader.put("auth", hex);
            jsRequest.put("header", jsHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsRequest;
    }

    /**
     * Batch body: a "positions" array with one entry per request, with uid and header once at the
     * root. A null array gives an empty "positions". If any element throws, for example a null
     * entry, the catch skips the rest, so "positions", "uid" and "header" are all missing.
     */
    public static JSONObject toJson(AdRequest[] adRequests) {
        JSONObject jsRoot = new JSONObject();
        try {
            int size = adRequests != null ? adRequests.length : 0;
            JSONArray jsArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                AdRequest adRequest = adRequests[i];
                JSONObject jsRequest = new JSONObject();
                String request_id = createResId(adRequest.position_id);
                jsRequest.put("position_id", adRequest.position_id);
                jsRequest.put("request_id", request_id);
                jsRequest.put("num", adRequest.num > 0 ? adRequest.num : 1);
                jsRequest.put("filter_ad_ids", createIdsJsonArray(adRequest.filter_ad_ids));
                jsRequest.put("debug", adRequest.debug);
                String src = request_id + "YOUR_AD_AUTH_SALT";
                String hex = StringUtil.toMD5Hex(src);
                jsRequest.put("auth", hex);
                jsArray.put(jsRequest);
            }

            jsRoot.put("positions", jsArray);
            jsRoot.put("uid", AppInstanceHelper.getAccount().getUserId());
            JSONObject jsHeader = createHeaderJson();
            jsRoot.put("header", jsHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsRoot;
    }

    /**
     * Left-pads the position id with zeros to 7 characters, then appends the current time in
     * milliseconds and five random digits. For example, 1234 becomes "0001234", then the 13-digit
     * millisecond time, then digits such as "40721". Ids of 7 or more digits are not padded, so id
     * lengths vary.
     */
    private static String createResId(long position_id) {
        StringBuilder requestId = new StringBuilder();
        requestId.append(position_id);
        if (requestId.length() < 7) {
            //不够7位补0
            int num = 7 - requestId.length();
            for (int j = 0; j < num; j++) {
                requestId.insert(0, "0");
            }
        }
        //requestId 后面追加时间戳+5位随机数
        requestId.append(System.currentTimeMillis());

        // The five random digits make it unlikely that two ids built for the same position in the
        // same millisecond will collide.
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            requestId.append(random.nextInt(10));//0 - 9 的随机数
        }

        return requestId.toString();
    }

    private static JSONArray createIdsJsonArray(Long[] filter_ad_ids) {
        JSONArray jsFilterAdIds = new JSONArray();
        int size = filter_ad_ids != null ? filter_ad_ids.length : 0;
        try {
            for (int i = 0; i < size; i++) {
                jsFilterAdIds.put(filter_ad_ids[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsFilterAdIds;
    }

    /**
     * Builds the device and app header from the AdFishHelper snapshot and the current locale and
     * time zone. device_type is 3 when isPad is true and 2 otherwise, and zone is the offset in
     * seconds. A put that fails stops the remaining fields and leaves a partial header.
     */
    private static JSONObject createHeaderJson() {
        JSONObject jsHeader = new JSONObject();
        try {
            Context context = ContextUtil.getContext();
            AdFishHelper adFishHelper = AdFishHelper.getInstance();
            jsHeader.put("pack_name", context.getPackageName());
            jsHeader.put("ver_code", Util.getAppVersionName(context));
            jsHeader.put("app_name", String.valueOf(AppHelper.sAppType));
            jsHeader.put("os", "android");
            jsHeader.put("os_version", Build.VERSION.RELEASE);
            jsHeader.put("carrier", adFishHelper.getCarrier());
            jsHeader.put("conn", adFishHelper.getConn());
            jsHeader.put("device_id", adFishHelper.getDevice_id());
            jsHeader.put("device_type", AndroidPlatformUtil.isPad(context) ? 3 : 2);
            jsHeader.put("device_vendor", adFishHelper.getDevice_vendor());
            jsHeader.put("device_model", adFishHelper.getDevice_model());
            jsHeader.put("imei", adFishHelper.getImei());
            jsHeader.put("android_id", adFishHelper.getAndroid_id());
            jsHeader.put("oaid", adFishHelper.getOaid());
            jsHeader.put("mac", adFishHelper.getMac());
            jsHeader.put("ua", adFishHelper.getUa());
            jsHeader.put("imsi", adFishHelper.getImsi());
            jsHeader.put("screen_width", adFishHelper.getScreen_width());
            jsHeader.put("screen_height", adFishHelper.getScreen_height());
            jsHeader.put("dpi", adFishHelper.getDpi());
            jsHeader.put("lat", adFishHelper.getLat());
            jsHeader.put("lon", adFishHelper.getLon());
            jsHeader.put("lc", Locale.getDefault().toLanguageTag());
            jsHeader.put("zone", TimeUtil.timeZoneOffsetSeconds());
            jsHeader.put("zone_name", TimeZone.getDefault().getDisplayName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsHeader;
    }
}
