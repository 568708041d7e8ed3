/*
 * Builds the JSON body for an ad request, either for one placement or for a batch of placements. A
 * Builder collects the placement id, count, ids to filter out and debug flag. toJson then adds a
 * generated request id, an MD5 auth value made from that id, the user id of the current session,
 * and a header describing the app, device, network, screen, location, language and time zone.
 * Header values come from the context holder and the AdDataManager singleton, so both must be
 * ready before toJson runs. Errors are printed, and the partly built JSON is returned instead of
 * being thrown.
 */
package ads;

import android.content.Context;
import android.os.Build;

import cn.cydevex.ad.AdDataManager;

import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.PasswordEncoder;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.helper.AppHelper;

import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告请求对象
 */
public class AdRequest {
    private long position_id; //广告位id
    private int num; //请求返回广告条数
    private Long[] filter_ad_ids; //过滤广告id
    private boolean debug; //调试模式

    /**
     * 创建json头
     */
    private static JSONObject createHeaderJson() {
        JSONObject headerJson = new JSONObject();
        // A failing getter or put skips every later key, but the header built up to that point is
        // still returned.
        try {
            Context context = ContextHolder2.getContext();
            AdDataManager adDataManager = AdDataManager.getInstance();
            headerJson.put("pack_name", context.getPackageName()); //包名
            headerJson.put("ver_code", CommonUtils2.getAppVersionName(context)); //版本号
            headerJson.put("app_name", String.valueOf(AppHelper.sAppType)); //客户端系统
            headerJson.put("os", "android"); //客户端类型
            headerJson.put("os_version", Build.VERSION.RELEASE); //客户端系统版本
            headerJson.put("carrier", adDataManager.getCarrier()); //客户端营运商
            headerJson.put("conn", adDataManager.getConn()); //客户端联网方式
            headerJson.put("device_id", adDataManager.getDevice_id()); //设备id
            // Sends 3 when the device is judged to be a tablet and 2 otherwise.
            headerJson.put("device_type", DeviceUtils.isPad(context) ? 3 : 2); //设备类型
            headerJson.put("device_vendor", adDataManager.getDevice_vendor()); //设备厂商信息
            headerJson.put("device_model", adDataManager.getDevice_model()); //设备型号
            headerJson.put("imei", adDataManager.getImei()); //设备IMEI
            headerJson.put("android_id", adDataManager.getAndroid_id()); //设备android id
            headerJson.put("oaid", adDataManager.getOaid()); //联盟定义的安卓设备标识符
            headerJson.put("mac", adDataManager.getMac()); //客户端mac地址
            headerJson.put("ua", adDataManager.getUa()); //客户端UserAgent
            headerJson.put("imsi", adDataManager.getImsi()); //国际移动用户识别码
            headerJson.put("screen_width", adDataManager.getScreen_width()); //客户端屏幕宽度
            headerJson.put("screen_height", adDataManager.getScreen_height()); //客户端屏幕高度
            headerJson.put("dpi", adDataManager.getDpi()); //客户端分辨率
            headerJson.put("lat", adDataManager.getLat()); //设备位置的纬度
            headerJson.put("lon", adDataManager.getLon()); //设备位置的经度
            headerJson.put("lc", Locale.getDefault().toLanguageTag()); //语言代码
            headerJson.put("zone", TimeUtils.timeZoneOffsetSeconds()); //时区偏移（秒）
            headerJson.put("zone_name", TimeZone.getDefault().getDisplayName()); //时区名称
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerJson;
    }

    /**
     * 创建id的json数组
     */
    private static JSONArray createIdsJsonArray(Long[] ids) {
        JSONArray idsArr = new JSONArray();
        // A null array gives an empty JSON array rather than an error, so filter_ad_ids is present
        // even when no ids were set.
        int size = null != ids ? ids.length : 0;
        try {
            for (int i = 0; i < size; i++) {
                idsArr.put(ids[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idsArr;
    }

    /**
     * 创建广告id
     */
    private static String createResId(long positionId) {
        // The id is the placement id left-padded with zeros to at least 7 characters, then the
        // current time in milliseconds, then 5 random digits; for example, position 42 at time
        // 1000 gives "0000042" + "1000" + five digits such as "03917".
        StringBuilder builder = new StringBuilder();
        builder.append(positionId);
        //不能小于7
        if (builder.length() < 7) {
            // Zeros go in front of the number, so 42 (length 2) needs 5 zeros; ids of 7 or more
            // digits are kept as they are.
            int count = 7 - builder.length();
            for (int i = 0; i < count; i++) {
                builder.insert(0, String.valueOf(0));
            }
        }
        builder.append(System.currentTimeMillis());
        Random random = new Random();
        //5位随机数
        for (int i = 0; i < 5; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * 生成请求json对象
     */
    public JSONObject toJson() {
        JSONObject requestJson = new JSONObject();
        try {
            //自定义请求广告id
            String requestId = createResId(position_id);
            requestJson.put("position_id", position_id); //客户端广告位标识
            requestJson.put("request_id", requestId); //自定义请求广告id
            // A count of zero or less is sent as 1, so num 0 gives 1 and num 3 stays 3.
            requestJson.put("num", num <= 0 ? 1 : num); //请求返回广告条数
            requestJson.put("filter_ad_ids", createIdsJsonArray(filter_ad_ids)); //过滤广告id
            requestJson.put("debug", debug); //调试模式
            // If reading the account throws, the catch skips the rest, and the body has no uid or
            // header.
            requestJson.put("uid", SessionManager.getAccount().getUserId()); //用户唯一标识
            JSONObject headerJson = createHeaderJson();
            // In the single form auth goes inside the header, while the batch form puts it on each
            // position entry.
            headerJson.put("auth", PasswordEncoder.toMD5Hex(requestId + "AUTH_SALT_PLACEHOLDER")); //加密后的自定义参数
            requestJson.put("header", headerJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * 批量生成请求json对象
     */
    public static JSONObject toJson(AdRequest[] requests) {
        JSONObject rootJson = new JSONObject();
        try {
            // A null array gives an empty positions list that still carries uid and header.
            int size = null != requests ? requests.length : 0;
            JSONArray requestArr = new JSONArray();
            for (int ii = 0; ii < size; ii++) {
                AdRequest request = requests[ii];
                JSONObject requestJson = new JSONObject();
                //自定义请求广告id
                String requestId = createResId(request.position_id);
                requestJson.put("position_id", request.position_id); //客户端广告位标识
                requestJson.put("request_id", requestId); //自定义请求广告id
                requestJson.put("num", request.num <= 0 ? 1 : request.num); //请求返回广告条数
                requestJson.put("filter_ad_ids", createIdsJsonArray(request.filter_ad_ids)); //过滤广告id
                requestJson.put("debug", request.debug); //调试模式
                requestJson.put("auth", PasswordEncoder.toMD5Hex(requestId + "AUTH_SALT_PLACEHOLDER")); //加密后的自定义参数
                requestArr.put(requestJson);
            }
            rootJson.put("positions", requestArr);
            rootJson.put("uid", SessionManager.getAccount().getUserId()); //用户唯一标识
            // One shared header describes the device for every position and carries no auth.
            rootJson.put("header", createHeaderJson()); //客户端环境参数
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootJson;
    }

    /**
     * Only the Builder calls this, so each request holds the values the Builder had when build was
     * called.
     */
    private AdRequest(Builder builder) {
        this.position_id = builder.position_id;
        this.num = builder.num;
        this.filter_ad_ids = builder.filter_ad_ids;
        this.debug = builder.debug;
    }

    /**
     * Unset values keep their defaults: position 0, num 0 (sent as 1), no filter ids (sent as an
     * empty array) and debug false.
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
}
