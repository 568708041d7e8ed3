/*
 * Singleton that gathers app, device, identifier, network and location attributes once and stamps
 * them onto analytics log records. It builds them either as nested JSON groups or as flat entries
 * in a LogParams. instance() only creates an empty object, and init() must run before the schema
 * methods, because it sets the context and fills every cached field. User id, session id, client
 * time and log id are read fresh on each call instead of being cached. updateNetWork refreshes the
 * network pair later, and setTestMode adds a "test" group to records from getSchemaString.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.SessionHolder;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.helper.AppHelper;
import com.obvalia.utils.helper.OaidHelper;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONObject;

public class LogSchema {

    /**
     * Key shared by the flat params, the "session" group of each record and getSessionIdSchema;
     * the value is always SessionHolder.sessionId turned into a string.
     */
    public static final String SESSION_ID = "session_id";

    // 埋点
    public static final String BURIED_POINT_LOG_TYPE = "logtype";
    public static final String BURIED_POINT_LOG_ID = "log_id";
    public static final String BURIED_POINT_EVENT_TYPE = "event_type";
    public static final String BURIED_POINT_EVENT_ID = "event_id";
    public static final String BURIED_POINT_AUTO_TRACK = "auto_track";

    // 身份标识
    public static final String IDENTIFIER_DEVICE_ID = "device_id";
    public static final String IDENTIFIER_WELDALOR_DEVICE_ID = "weldalor_device_id";
    public static final String IDENTIFIER_USER_ID = "user_id";
    public static final String IDENTIFIER_THRIDPART_ID = "thirdpart_id";

    // 时间
    public static final String TIME_CLIENT_TS = "client_ts";
    public static final String TIME_TIME_ZONE = "time_zone";

    // app
    public static final String APP_PRODUCT = "product";
    public static final String APP_CHANNEL = "channel";
    public static final String APP_LANGUAGE = "language";
    public static final String APP_VERSION_CODE = "version_code";
    public static final String APP_VERSION_NAME = "version_name";
    public static final String APP_PACKAGE_NAME = "package_name";

    // device
    public static final String DEVICE_PLATFORM = "platform";
    public static final String DEVICE_SUB_PLATFORM = "sub_platform";
    public static final String DEVICE_OS_VERSION = "os_version";
    public static final String DEVICE_BRAND = "brand";
    public static final String DEVICE_IMEI = "imei";
    public static final String DEVICE_MODEL = "model";
    public static final String DEVICE_IMSI = "imsi";
    public static final String DEVICE_UA = "ua";
    public static final String DEVICE_SCALE = "scale";
    public static final String DEVICE_OAID = "oaid";

    // location
    public static final String LOCATION_COUNTRY = "country";
    public static final String LOCATION_PROVINCE = "province";
    public static final String LOCATION_CITY = "city";
    public static final String LOCATION_COUNTY = "county";
    public static final String LOCATION_STREET = "street";
    public static final String LOCATION_LATITUDE = "latitude";
    public static final String LOCATION_LONGITUDE = "longitude";

    // network
    public static final String NETWORK_TYPE = "network_type";
    public static final String NETWORK_ISP = "isp";

    // resource_position
    public static final String RESOURCE_POSITION_SPM_REFER = "spm_refer";
    public static final String RESOURCE_POSITION_SPM = "spm";
    public static final String RESOURCE_POSITION_SPM_CURR = "spm_curr";

    public static final String CONTENT_SCM_REFER = "scm_refer";
    public static final String CONTENT_SCM = "scm";
    public static final String CONTENT_SCM_CURR = "scm_curr";

    // custom
    public static final String CUSTOM_EVENT_CONTENT = "event_content";
    public static final String CUSTOM_BIZ_CONTENT = "biz_content";

    /**
     * The one object handed out by instance(); it stays null until the first call.
     */
    private static LogSchema sInstance;

    /**
     * Cached attributes filled by init(); they stay null until then, and org.json leaves out any
     * key whose value is null.
     */
    private String mAppChannel;
    private String mAppLanguage;
    private String mAppPackageName;
    private String mAppVersionCode;
    private String mAppVersionName;
    private String mDeviceBrand;
    private String mDeviceImei;
    private String mDeviceModel;
    private String mDeviceOsVersion;
    private String mIdentifierThirdID;
    private String mDeviceImsi;
    private String mLoactionCity;
    private String mLoactionCountry;
    private String mLoactionCounty;
    /**
     * Boxed coordinates that initLocation sets to 0.0, so they are always written, unlike the null
     * location strings.
     */
    private Double mLoactionLatitude;
    private Double mLoactionLongitude;
    private String mLoactionProvince;
    private String mLoactionStreet;
    private String mTimeZone;
    private String networkISP;

    /**
     * 9 marks "no product chosen"; initAppInfo throws if the value is still 9 after it runs, so a
     * successful init never leaves it here.
     */
    private int mAppProudct = 9;
    private final int mDevicePlatform = 2;
    /**
     * Placeholder 3 until initDeviceInfo replaces it with 1 or 2.
     */
    private int mDeviceSubplatform = 3;
    private String mIdentifierDeviceID;
    private String mIdentifierUserID;
    /**
     * Placeholder 8 until updateNetWork, called during init, stores the real network type.
     */
    private int networkType = 8;

    // 是否测试数据
    private boolean mTest = false;
    // 测试数据运营人员
    private String mTester = "";

    private String mDeviceScale;
    /**
     * Set only when the OaidHelper listener reports a value. It stays null if the device is on the
     * OAID black list or no callback has arrived yet.
     */
    private String mDeviceOaid;

    /**
     * Application context taken in initLogSchemaDate; every other init step and updateNetWork read
     * it, so it must be set first.
     */
    private Context mConetxt;

    /**
     * Private so that instance() is the only way to get an object.
     */
    private LogSchema() {

    }

    /**
     * Maps an app number to a product code, for example 3 gives 1 and 9 gives 6. Any number not
     * listed returns 9, which initAppInfo then rejects with an exception.
     */
    private int getProduct(int appName) {
        switch (appName) {
            case 1:
                return 5;

            case 2:
                return 4;

            case 3:
                return 1;

            case 4:
                return 2;

            case 5:
                return 3;

            case 9:
                return 6;

            case 10:
                return 10;
        }
        return 9;
    }

    /**
     * Signature shared by all SPM entries in one record. It joins the version "1", the user id (or
     * "guest" for id 0) and the current time in whole seconds. For example, a guest at 5000 ms
     * gives "1guest5".
     */
    private String getSpmSignature() {
        StringBuilder builder = new StringBuilder();

        // 签名版本
        builder.append("1");

        // 用户身份标识
        long uid = SessionManager.getAccount().getUserId();
        if (uid == 0) {
            builder.append("guest");
        } else {
            builder.append(uid);
        }
        // The "#" pattern prints the seconds as a bare integer with no grouping separators or
        // decimals; the long division has already truncated the milliseconds.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        builder.append(decimalFormat.format(System.currentTimeMillis() / 1000));
        return builder.toString();
    }

    /**
     * Reads channel, language, version and package from the context and the platform. It then
     * picks the product code: AppHelper's explicit product id wins unless it is -1.
     */
    private void initAppInfo() {
        AppHelper appHelper = new AppHelper(mConetxt);
        mAppChannel = appHelper.packageChannel();
        mAppLanguage = Locale.getDefault().getLanguage();
        mAppVersionName = CommonUtils2.getAppVersionName(mConetxt);
        mAppVersionCode = String.valueOf(CommonUtils2.getAppVersionCode(mConetxt));
        mAppPackageName = mConetxt.getPackageName();
        if (AppHelper.getAppProductID() != -1) {
            mAppProudct = AppHelper.getAppProductID();
        } else {
            // With no explicit id, the app number is translated through getProduct.
            mAppProudct = getProduct(AppHelper.getAppNum());
        }

        // Stops init with a RuntimeException when neither source gave a known product, so records
        // never carry the placeholder 9.
        if (mAppProudct == 9) {
            throw new RuntimeException("need set app produce value");
        }
    }

    private void initDeviceInfo() {
        // 2 when DeviceUtils.isOver7d5InchDevice returns true, otherwise 1.
        mDeviceSubplatform = DeviceUtils.isOver7d5InchDevice(mConetxt) ? 2 : 1;
        mDeviceOsVersion = DeviceUtils.getSystemVersion();
        mDeviceBrand = DeviceUtils.getDeviceBrand();
        mDeviceModel = DeviceUtils.getSystemModel();
        mDeviceImei = DeviceUtils.getPhoneDeviceID(mConetxt);
        mDeviceImsi = DeviceUtils.getIMSI(mConetxt);

        // The OAID is requested only for devices not on OaidHelper's black list. The result
        // arrives through the listener, which writes mDeviceOaid.
        if (!OaidHelper.isOaidBlackList()) {
            OaidHelper.getDeviceIds(mConetxt, new OaidHelper.IdsListener() {
                @Override
                public void onIdsAvalid(String oaid) {
                    mDeviceOaid = oaid;
                }
            });
        }

        mDeviceScale = DeviceUtils.getDeviceScale(mConetxt);
    }

    private void initIndentifier() {
        mIdentifierDeviceID = DeviceUtils.getDeviceID(mConetxt);
    }

    /**
     * Reads no location source: it only clears the strings to null and the coordinates to 0.0.
     */
    private void initLocation() {
        mLoactionCountry = null;
        mLoactionProvince = null;
        mLoactionCity = null;
        mLoactionCounty = null;
        mLoactionStreet = null;
        mLoactionLatitude = 0.0;
        mLoactionLongitude = 0.0;
    }

    /**
     * The context is taken first because initAppInfo, updateNetWork, initDeviceInfo and
     * initIndentifier all use it. The time zone is cached as the offset in seconds, turned into a
     * string. An exception from initAppInfo skips every later step.
     */
    private void initLogSchemaDate() {
        mConetxt = ContextHolder2.getContext().getApplicationContext();
        mTimeZone = String.valueOf(TimeUtils.timeZoneOffsetSeconds());
        initAppInfo();
        updateNetWork();
        initDeviceInfo();
        initIndentifier();
        initLocation();
    }

    /**
     * Double-checked creation: the inner null check under the class lock stops two threads that
     * both saw null from each building an object. The object returned is empty until init() runs.
     */
    public static LogSchema instance() {
        if (sInstance == null) {
            synchronized (LogSchema.class) {
                if (sInstance == null) {
                    sInstance = new LogSchema();
                }
            }
        }

        return sInstance;
    }

    /**
     * Overwrites the caller's SpmInfo in place, setting A to the product code and E to the
     * signature. It then stores the object's toString under the given key; a failed put is
     * ignored.
     */
    private void setSpmJson(JSONObject c, com.obvalia.log.model.SpmInfo spmInfo, String signature, String constant) {
        spmInfo.setA(String.valueOf(mAppProudct));
        spmInfo.setE(signature);
        try {
            c.put(constant, spmInfo.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null rather than a partial object if a put fails.
     */
    public JSONObject getAppSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(APP_PRODUCT, mAppProudct);
            c.put(APP_CHANNEL, mAppChannel);
            c.put(APP_LANGUAGE, mAppLanguage);
            c.put(APP_VERSION_CODE, mAppVersionCode);
            c.put(APP_VERSION_NAME, mAppVersionName);
            c.put(APP_PACKAGE_NAME, mAppPackageName);
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    /**
     * Builds the full nested context with identifier, app, device, network, location and session
     * groups. On failure it returns whatever groups were already added, never null, so
     * getDeviceInfoSchemaString can call toString on it directly.
     */
    public JSONObject getDeviceInfoSchema() {
        JSONObject c = new JSONObject();
        try {
            JSONObject identifierJson = new JSONObject();
            identifierJson.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            // The user id is read live from the session, so a login after init is picked up.
            identifierJson.put(IDENTIFIER_USER_ID, SessionManager.getAccount().getUserId());
            c.put("identifier", identifierJson);

            JSONObject appJson = new JSONObject();
            appJson.put(APP_PRODUCT, mAppProudct);
            appJson.put(APP_CHANNEL, mAppChannel);
            appJson.put(APP_LANGUAGE, mAppLanguage);
            appJson.put(APP_VERSION_CODE, mAppVersionCode);
            appJson.put(APP_VERSION_NAME, mAppVersionName);
            appJson.put(APP_PACKAGE_NAME, mAppPackageName);
            c.put("app", appJson);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put(DEVICE_PLATFORM, mDevicePlatform);
            deviceJson.put(DEVICE_SUB_PLATFORM, mDeviceSubplatform);
            deviceJson.put(DEVICE_OS_VERSION, mDeviceOsVersion);
            deviceJson.put(DEVICE_BRAND, mDeviceBrand);
            deviceJson.put(DEVICE_IMEI, mDeviceImei);
            deviceJson.put(DEVICE_MODEL, mDeviceModel);
            deviceJson.put(DEVICE_IMSI, mDeviceImsi);
            deviceJson.put(DEVICE_SCALE, mDeviceScale);
            deviceJson.put(DEVICE_OAID, mDeviceOaid);
            c.put("device", deviceJson);

            JSONObject networkJson = new JSONObject();
            networkJson.put(NETWORK_TYPE, networkType);
            networkJson.put(NETWORK_ISP, networkISP);
            c.put("network", networkJson);

            JSONObject loactionJson = new JSONObject();
            loactionJson.put(LOCATION_COUNTRY, mLoactionCountry);
            loactionJson.put(LOCATION_PROVINCE, mLoactionProvince);
            loactionJson.put(LOCATION_CITY, mLoactionCity);
            loactionJson.put(LOCATION_COUNTY, mLoactionCounty);
            loactionJson.put(LOCATION_STREET, mLoactionStreet);
            loactionJson.put(LOCATION_LATITUDE, mLoactionLatitude);
            loactionJson.put(LOCATION_LONGITUDE, mLoactionLongitude);
            c.put("location", loactionJson);

            JSONObject sessionJson = new JSONObject();
            sessionJson.put(SESSION_ID, String.valueOf(SessionHolder.sessionId));
            c.put("session", sessionJson);

            return c;
        } catch (Exception ignored) {
        }

        return c;
    }

    public String getDeviceInfoSchemaString() {
        return getDeviceInfoSchema().toString();
    }

    /**
     * Same device fields as the "device" group in getDeviceInfoSchema; returns null if a put
     * fails.
     */
    public JSONObject getDevicesSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(DEVICE_PLATFORM, mDevicePlatform);
            c.put(DEVICE_SUB_PLATFORM, mDeviceSubplatform);
            c.put(DEVICE_OS_VERSION, mDeviceOsVersion);
            c.put(DEVICE_BRAND, mDeviceBrand);
            c.put(DEVICE_IMEI, mDeviceImei);
            c.put(DEVICE_MODEL, mDeviceModel);
            c.put(DEVICE_IMSI, mDeviceImsi);
            c.put(DEVICE_SCALE, mDeviceScale);
            c.put(DEVICE_OAID, mDeviceOaid);
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    public JSONObject getIdentifierSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            c.put(IDENTIFIER_USER_ID, SessionManager.getAccount().getUserId());
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    /**
     * Unlike the other builders, it writes empty strings for the address parts instead of the
     * cached fields. Only the coordinates come from state.
     */
    public JSONObject getLocationSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(LOCATION_COUNTRY, "");
            c.put(LOCATION_PROVINCE, "");
            c.put(LOCATION_CITY, "");
            c.put(LOCATION_COUNTY, "");
            c.put(LOCATION_STREET, "");
            c.put(LOCATION_LATITUDE, mLoactionLatitude);
            c.put(LOCATION_LONGITUDE, mLoactionLongitude);
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    public JSONObject getNetWorkSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(NETWORK_TYPE, networkType);
            c.put(NETWORK_ISP, networkISP);
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    /**
     * Writes the flat form of a record into the caller's params and returns that same object. Each
     * call makes a new log id and stamps the current time. The remaining values come from the
     * cached fields and the live session.
     */
    public LogParams getParams(LogParams params, int logType, int eventType) {
        params.put(BURIED_POINT_LOG_TYPE, logType);
        params.put(BURIED_POINT_LOG_ID, IdGenerator.generateId());
        params.put(BURIED_POINT_EVENT_TYPE, eventType);
        params.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
        params.put(IDENTIFIER_USER_ID, SessionManager.getAccount().getUserId());
        params.put(TIME_CLIENT_TS, System.currentTimeMillis());
        params.put(TIME_TIME_ZONE, mTimeZone);
        params.put(APP_PRODUCT, mAppProudct);
        params.put(APP_CHANNEL, mAppChannel);
        params.put(APP_LANGUAGE, mAppLanguage);
        params.put(APP_VERSION_CODE, mAppVersionCode);
        params.put(APP_VERSION_NAME, mAppVersionName);
        params.put(APP_PACKAGE_NAME, mAppPackageName);
        params.put(DEVICE_PLATFORM, mDevicePlatform);
        params.put(DEVICE_SUB_PLATFORM, mDeviceSubplatform);
        params.put(DEVICE_OS_VERSION, mDeviceOsVersion);
        params.put(DEVICE_BRAND, mDeviceBrand);
        params.put(DEVICE_IMEI, mDeviceImei);
        params.put(DEVICE_MODEL, mDeviceModel);
        params.put(DEVICE_IMSI, mDeviceImsi);
        params.put(DEVICE_SCALE, mDeviceScale);
        params.put(DEVICE_OAID, mDeviceOaid);
        params.put(NETWORK_TYPE, networkType);
        params.put(NETWORK_ISP, networkISP);
        params.put(SESSION_ID, String.valueOf(SessionHolder.sessionId));

        return params;
    }

    /**
     * Builds one record as nested JSON groups in a fixed order. If a step throws, the catch keeps
     * the groups already added and the string is still returned, so later groups such as session
     * or custom are then missing.
     */
    public String getSchemaString(long log_id, long client_ts, int logType, int event_type, int autoTrack,
                                  com.obvalia.log.model.SpmInfo[] spmInfos, String biz_content,
                                  String event_content) {
        JSONObject c = new JSONObject();
        try {

            JSONObject buriedPoint = new JSONObject();
            buriedPoint.put(BURIED_POINT_LOG_TYPE, logType);
            buriedPoint.put(BURIED_POINT_LOG_ID, log_id);
            buriedPoint.put(BURIED_POINT_EVENT_TYPE, event_type);
            buriedPoint.put(BURIED_POINT_AUTO_TRACK, autoTrack);
            c.put("buried_point", buriedPoint);

            JSONObject c1 = new JSONObject();
            c1.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            c1.put(IDENTIFIER_USER_ID, SessionManager.getAccount().getUserId());
            c.put("identifier", c1);

            c1 = new JSONObject();
            c1.put(TIME_CLIENT_TS, client_ts);
            c1.put(TIME_TIME_ZONE, mTimeZone);
            c.put("time", c1);

            c1 = new JSONObject();
            c1.put(APP_PRODUCT, mAppProudct);
            c1.put(APP_CHANNEL, mAppChannel);
            c1.put(APP_LANGUAGE, mAppLanguage);
            c1.put(APP_VERSION_CODE, mAppVersionCode);
            c1.put(APP_VERSION_NAME, mAppVersionName);
            c1.put(APP_PACKAGE_NAME, mAppPackageName);
            c.put("app", c1);

            c1 = new JSONObject();
            c1.put(DEVICE_PLATFORM, mDevicePlatform);
            c1.put(DEVICE_SUB_PLATFORM, mDeviceSubplatform);
            c1.put(DEVICE_OS_VERSION, mDeviceOsVersion);
            c1.put(DEVICE_BRAND, mDeviceBrand);
            c1.put(DEVICE_IMEI, mDeviceImei);
            c1.put(DEVICE_MODEL, mDeviceModel);
            c1.put(DEVICE_IMSI, mDeviceImsi);
            c1.put(DEVICE_SCALE, mDeviceScale);
            c1.put(DEVICE_OAID, mDeviceOaid);
            c.put("device", c1);

            c1 = new JSONObject();
            c1.put(NETWORK_TYPE, networkType);
            c1.put(NETWORK_ISP, networkISP);
            c.put("network", c1);

            c1 = new JSONObject();
            c1.put(LOCATION_COUNTRY, mLoactionCountry);
            c1.put(LOCATION_PROVINCE, mLoactionProvince);
            c1.put(LOCATION_CITY, mLoactionCity);
            c1.put(LOCATION_COUNTY, mLoactionCounty);
            c1.put(LOCATION_STREET, mLoactionStreet);
            c1.put(LOCATION_LATITUDE, mLoactionLatitude);
            c1.put(LOCATION_LONGITUDE, mLoactionLongitude);
            c.put("location", c1);

            // Elements are read by position: [0] is the current position, [1] the spm and [2] the
            // refer. spm_refer is written only when [1] and [2] are both non-null. An array of any
            // other length, including 0, yields an empty "resource_position" group. A null first
            // element throws inside setSpmJson, and the outer catch ends the record there.
            if (null != spmInfos) {
                c1 = new JSONObject();
                // Made once so that all entries of this record carry the same signature.
                String signature = getSpmSignature();
                switch (spmInfos.length) {
                    case 1:
                        setSpmJson(c1, spmInfos[0], signature, RESOURCE_POSITION_SPM_CURR);
                        break;
                    case 2:
                        setSpmJson(c1, spmInfos[0], signature, RESOURCE_POSITION_SPM_CURR);
                        if (spmInfos[1] != null) {
                            setSpmJson(c1, spmInfos[1], signature, RESOURCE_POSITION_SPM);
                        }
                        break;
                    case 3:
                        setSpmJson(c1, spmInfos[0], signature, RESOURCE_POSITION_SPM_CURR);
                        if (spmInfos[1] != null) {
                            setSpmJson(c1, spmInfos[1], signature, RESOURCE_POSITION_SPM);

                            if (spmInfos[2] != null) {
                                setSpmJson(c1, spmInfos[2], signature, RESOURCE_POSITION_SPM_REFER);
                            }
                        }
                        break;
                }

                c.put("resource_position", c1);
            }

            c1 = new JSONObject();
            c1.put(SESSION_ID, String.valueOf(SessionHolder.sessionId));
            c.put("session", c1);

            c1 = new JSONObject();
            // The business content is left out when it is null or empty, while the event content
            // is always put.
            if (!TextUtils.isEmpty(biz_content)) {
                c1.put(CUSTOM_BIZ_CONTENT, biz_content);
            }

            c1.put(CUSTOM_EVENT_CONTENT, event_content);
            c.put("custom", c1);

            // Test mode adds a "test" group holding the flag and the tester name; otherwise no
            // such key exists.
            if (mTest) {
                c1 = new JSONObject();
                c1.put("is_test", mTest);
                c1.put("opuser", mTester);
                c.put("test", c1);
            }
        } catch (Exception ignored) {
        }

        return c.toString();
    }

    /**
     * Convenience form that makes a new log id and uses the current time, then delegates to the
     * full builder.
     */
    public String getSchemaString(int logType, int event_type, int autoTrack,
                                  com.obvalia.log.model.SpmInfo[] spmInfos, String biz_content,
                                  String event_content) {
        return getSchemaString(
                IdGenerator.generateId(),
                System.currentTimeMillis(),
                logType,
                event_type,
                autoTrack,
                spmInfos,
                biz_content,
                event_content);
    }

    /**
     * Returns null only if the put fails.
     */
    public JSONObject getSessionIdSchema() {
        JSONObject c = new JSONObject();
        try {
            c.put(SESSION_ID, String.valueOf(SessionHolder.sessionId));
        } catch (Exception ignored) {
            return null;
        }
        return c;
    }

    /**
     * Unlike getSchemaString, this always builds the group, even when test mode is off, so is_test
     * may be false.
     */
    JSONObject getTestJson() {
        try {
            JSONObject c1 = new JSONObject();
            c1.put("is_test", mTest);
            c1.put("opuser", mTester);
            return c1;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Must run once before building records; it can throw RuntimeException when no product code is
     * resolved. Calling it again re-reads every cached attribute.
     */
    public void init() {
        initLogSchemaDate();
    }

    boolean isTestMode() {
        return mTest;
    }

    /**
     * The tester name is stored as given and written as "opuser" only while test is true.
     */
    void setTestMode(boolean test, String tester) {
        mTest = test;
        mTester = tester;
    }

    /**
     * Public so callers can refresh the network fields after a connectivity change. It reads
     * mConetxt, so it should run only after init has set the context.
     */
    public void updateNetWork() {
        networkType = NetworkUtils.getCurrentNetType();
        networkISP = NetworkUtils.getSimOperatorInfo(mConetxt);
    }
}
