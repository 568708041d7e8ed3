/*
 * Keeps one process-wide set of app, device, network, identifier and location attributes,
 * collected once by init() from the application context, and stamps them onto each log event.
 * getParams writes them as flat keys into a LogItem, while getSchemaString nests them in JSON
 * sections such as buried_point, app, device and custom, with spm entries and an optional test
 * section. The section getters and getDeviceInfoSchema return slices of the same data. init must
 * run first, since until then the fields are null or hold their defaults. User id and session id
 * are read fresh on each call rather than cached.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.log.model.SpmInfo;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Session;
import com.obvalia.utils.TimeUtil;
import com.obvalia.utils.helper.AppHelper;
import com.obvalia.utils.helper.MiitHelper;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONObject;

public class LogBuriedSchema {
    //point
    public static final String BURIED_POINT_LOG_TYPE = "logtype";
    public static final String BURIED_POINT_LOG_ID = "log_id";
    public static final String BURIED_POINT_EVENT_TYPE = "event_type";
    public static final String BURIED_POINT_AUTO_TRACK = "auto_track";
    public static final String BURIED_POINT_EVENT_ID = "event_id";
    //identifier
    public static final String IDENTIFIER_DEVICE_ID = "device_id";
    public static final String IDENTIFIER_USER_ID = "user_id";
    public static final String IDENTIFIER_WELDALOR_DEVICE_ID = "weldalor_device_id";
    public static final String IDENTIFIER_THRIDPART_ID = "thirdpart_id";
    //time
    public static final String TIME_CLIENT_TS = "client_ts";
    public static final String TIME_TIME_ZONE = "time_zone";
    //app
    public static final String APP_PRODUCT = "product";
    public static final String APP_CHANNEL = "channel";
    public static final String APP_LANGUAGE = "language";
    public static final String APP_VERSION_CODE = "version_code";
    public static final String APP_VERSION_NAME = "version_name";
    public static final String APP_PACKAGE_NAME = "package_name";
    //device
    public static final String DEVICE_PLATFORM = "platform";
    public static final String DEVICE_SUB_PLATFORM = "sub_platform";
    public static final String DEVICE_OS_VERSION = "os_version";
    public static final String DEVICE_BRAND = "brand";
    public static final String DEVICE_IMEI = "imei";
    public static final String DEVICE_MODEL = "model";
    public static final String DEVICE_SCALE = "scale";
    public static final String DEVICE_UA = "ua";
    public static final String DEVICE_IMSI = "imsi";
    public static final String DEVICE_OAID = "oaid";
    //network
    public static final String NETWORK_TYPE = "network_type";
    public static final String NETWORK_ISP = "isp";
    //location
    public static final String LOCATION_COUNTRY = "country";
    public static final String LOCATION_PROVINCE = "province";
    public static final String LOCATION_CITY = "city";
    public static final String LOCATION_COUNTY = "county";
    public static final String LOCATION_STREET = "street";
    public static final String LOCATION_LATITUDE = "latitude";
    public static final String LOCATION_LONGITUDE = "longitude";
    //spm
    public static final String RESOURCE_POSITION_SPM_CURR = "spm_curr";
    public static final String RESOURCE_POSITION_SPM = "spm";
    public static final String RESOURCE_POSITION_SPM_REFER = "spm_refer";
    //content/scm
    public static final String CONTENT_SCM_CURR = "scm_curr";
    public static final String CONTENT_SCM = "scm";
    public static final String CONTENT_SCM_REFER = "scm_refer";
    //session_id
    public static final String SESSION_ID = "session_id";
    //custom
    public static final String CUSTOM_EVENT_CONTENT = "event_content";
    public static final String CUSTOM_BIZ_CONTENT = "biz_content";

    /**
     * Shared instance, created lazily by instance() under a class lock with a second null check.
     */
    private static LogBuriedSchema sInstance = null;
    /**
     * Product code; 9 means unresolved, and it is both getProduct's fallback and the value
     * initAppInfo rejects.
     */
    private int mAppProudct = 9;
    private String mAppChannel;
    private String mAppLanguage;
    private String mAppVersionName;
    private String mAppVersionCode;
    private String mAppPackageName;

    /**
     * Platform is fixed at 2; sub platform stays 3 until initDeviceInfo replaces it with 1 or 2.
     */
    private final int mDevicePlatform = 2;
    private String mDeviceOsVersion;
    private String mDeviceBrand;
    private String mDeviceModel;
    private String mDeviceScale;
    private String mDeviceImei;
    private String mDeviceImsi;
    private String mDeviceOaid;
    private int mDeviceSubplatform = 3;


    /**
     * Network type stays 8 until updateNetWork overwrites it.
     */
    private int networkType = 8;
    private String networkISP;

    /**
     * Location fields are only reset by initLocation (text parts to null, coordinates to 0.0);
     * nothing in this class fills them afterwards.
     */
    private String mLoactionCountry;
    private String mLoactionProvince;
    private String mLoactionCity;
    private String mLoactionCounty;
    private String mLoactionStreet;
    private Double mLoactionLongitude;
    private Double mLoactionLatitude;

    private String mIdentifierDeviceID;
    private String mIdentifierUserID;
    private String mIdentifierThirdID;

    /**
     * Application context captured by init and passed to every collector below.
     */
    private Context mConetxt;
    private String mTimeZone;

    /**
     * When mTest is true, getSchemaString adds a test section with mTester as opuser.
     */
    private boolean mTest = false;
    private String mTester = "";

    public static LogBuriedSchema instance() {
        if (null == sInstance) {
            synchronized (LogBuriedSchema.class) {
                if (null == sInstance) {
                    sInstance = new LogBuriedSchema();
                }
            }
        }
        return sInstance;
    }


    private LogBuriedSchema() {

    }

    /**
     * Must run before any schema or params are built; it can throw RuntimeException when no
     * product code can be resolved.
     */
    public void init() {
        initLogSchemaDate();
    }

    /**
     * The context is taken first because every collector after it reads mConetxt. If initAppInfo
     * throws, the network, device, identifier and location fields are never filled.
     */
    private void initLogSchemaDate() {
        mConetxt = ContextUtil.getContext().getApplicationContext();
        // Stored as the decimal string of TimeUtil.timeZoneOffsetSeconds, and sent unchanged as
        // time_zone.
        mTimeZone = String.valueOf(TimeUtil.timeZoneOffsetSeconds());

        initAppInfo();
        updateNetWork();
        initDeviceInfo();
        initIndentifier();
        initLocation();
    }

    private void initIndentifier() {
        mIdentifierDeviceID = AndroidPlatformUtil.getDeviceID(mConetxt);
    }

    /**
     * Text parts become null, so org.json leaves them out; latitude and longitude both become 0.0.
     */
    private void initLocation() {
        mLoactionCountry = null;
        mLoactionProvince = null;
        mLoactionCity = null;
        mLoactionCounty = null;
        mLoactionStreet = null;
        mLoactionLongitude = mLoactionLatitude = 0.0;
    }

    /**
     * Reads the channel, language, version and package name once; later locale or version changes
     * are not picked up.
     */
    private void initAppInfo() {
        AppHelper appHelper = new AppHelper(mConetxt);
        mAppChannel = appHelper.packageChannel();
        mAppLanguage = Locale.getDefault().getLanguage();
        mAppVersionName = com.obvalia.utils.Util.getAppVersionName(mConetxt);
        mAppVersionCode = String.valueOf(com.obvalia.utils.Util.getAppVersionCode(mConetxt));
        mAppPackageName = mConetxt.getPackageName();

        // an explicit product id wins, otherwise it is derived from the app number
        if (AppHelper.getAppProductID() != -1) {
            mAppProudct = AppHelper.getAppProductID();
        } else {
            mAppProudct = getProduct(AppHelper.getAppNum());
        }

        // Example: with getAppProductID returning -1 and getAppNum returning 7, getProduct falls
        // to its default of 9 and this throws.
        if(mAppProudct == 9) {
            throw new RuntimeException("need set app produce value");
        }
    }

    private void initDeviceInfo() {
        // 2 when AndroidPlatformUtil.isOver7d5InchDevice reports true, otherwise 1.
        mDeviceSubplatform = AndroidPlatformUtil.isOver7d5InchDevice(mConetxt) ? 2 : 1;
        mDeviceOsVersion = AndroidPlatformUtil.getSystemVersion();
        mDeviceBrand = AndroidPlatformUtil.getDeviceBrand();
        mDeviceModel = AndroidPlatformUtil.getSystemModel();
        mDeviceImei = AndroidPlatformUtil.getPhoneDeviceID(mConetxt);
        mDeviceImsi = AndroidPlatformUtil.getIMSI(mConetxt);


        // mDeviceOaid is set only from this callback. While it is null, including when the
        // blacklist check skips the lookup, the oaid key is left out of the JSON output.
        if(!MiitHelper.isOaidBlackList()) {
            MiitHelper.getDeviceIds(mConetxt, new MiitHelper.AppIdsUpdater() {
                @Override
                public void onIdsAvalid(String oaid) {
                    mDeviceOaid = oaid;
                }
            });
        }

        mDeviceScale = AndroidPlatformUtil.getDeviceScale(mConetxt);
    }


    /**
     * Public so callers can refresh network values later; it reads mConetxt, so init must already
     * have run.
     */
    public void updateNetWork(){
        networkType = com.obvalia.network.Util.getCurrentNetType();
        networkISP  = com.obvalia.network.Util.getSimOperatorInfo(mConetxt);
    }
    /**
     * Fills the caller's LogItem in place and returns that same object. A new log id and the
     * current time are generated on each call. Unlike getSchemaString, no location, auto_track,
     * spm or custom values are written.
     */
    public LogItem getParams(LogItem logItem, int logType, int eventType) {
        logItem.put(LogBuriedSchema.BURIED_POINT_LOG_TYPE, logType);
        logItem.put(LogBuriedSchema.BURIED_POINT_LOG_ID, Logger.generateId());
        logItem.put(LogBuriedSchema.BURIED_POINT_EVENT_TYPE, eventType);

        logItem.put(LogBuriedSchema.IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
        // Read from the current account on each call, so a login or logout shows up in the next
        // event.
        logItem.put(LogBuriedSchema.IDENTIFIER_USER_ID, AppInstanceHelper.getAccount().getUserId());

        logItem.put(TIME_CLIENT_TS, System.currentTimeMillis());
        logItem.put(TIME_TIME_ZONE, mTimeZone);

        logItem.put(LogBuriedSchema.APP_PRODUCT, mAppProudct);
        logItem.put(LogBuriedSchema.APP_CHANNEL, mAppChannel);
        logItem.put(LogBuriedSchema.APP_LANGUAGE, mAppLanguage);
        logItem.put(LogBuriedSchema.APP_VERSION_CODE, mAppVersionCode);
        logItem.put(LogBuriedSchema.APP_VERSION_NAME, mAppVersionName);
        logItem.put(LogBuriedSchema.APP_PACKAGE_NAME, mAppPackageName);


        logItem.put(LogBuriedSchema.DEVICE_PLATFORM, mDevicePlatform);
        logItem.put(LogBuriedSchema.DEVICE_SUB_PLATFORM, mDeviceSubplatform);
        logItem.put(LogBuriedSchema.DEVICE_OS_VERSION, mDeviceOsVersion);
        logItem.put(LogBuriedSchema.DEVICE_BRAND, mDeviceBrand);
        logItem.put(LogBuriedSchema.DEVICE_IMEI, mDeviceImei);
        logItem.put(LogBuriedSchema.DEVICE_MODEL, mDeviceModel);
        logItem.put(LogBuriedSchema.DEVICE_IMSI, mDeviceImsi);
        logItem.put(LogBuriedSchema.DEVICE_SCALE, mDeviceScale);
        logItem.put(LogBuriedSchema.DEVICE_OAID, mDeviceOaid);

        logItem.put(LogBuriedSchema.NETWORK_TYPE, networkType);
        logItem.put(LogBuriedSchema.NETWORK_ISP, networkISP);
        // The session id is read from Session at call time and sent as a string.
        logItem.put(LogBuriedSchema.SESSION_ID, String.valueOf(Session.sessionId));

        return logItem;
    }

    /**
     * Builds the full nested event JSON from the caller's id and timestamp plus the cached
     * attributes. Sections are added in order; an exception stops at that point, and the JSON
     * built so far is still returned.
     */
    public String getSchemaString(long logId, long clientTs, int logType,
                                  int eventType, int autoTrack, SpmInfo[] spmInfos,
                                  String bizContent, String eventContent) {
        JSONObject rootJson = new JSONObject();
        try {
            JSONObject pointJson = new JSONObject();
            pointJson.put(BURIED_POINT_LOG_TYPE, logType);
            pointJson.put(BURIED_POINT_LOG_ID, logId);
            pointJson.put(BURIED_POINT_EVENT_TYPE, eventType);
            pointJson.put(BURIED_POINT_AUTO_TRACK, autoTrack);
            rootJson.put("buried_point", pointJson);

            JSONObject identifierJson = new JSONObject();
            identifierJson.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            identifierJson.put(IDENTIFIER_USER_ID, AppInstanceHelper.getAccount().getUserId());
            rootJson.put("identifier", identifierJson);

            JSONObject timeJson = new JSONObject();
            timeJson.put("client_ts", clientTs);
            timeJson.put("time_zone", mTimeZone);
            rootJson.put("time", timeJson);

            JSONObject appJson = new JSONObject();
            appJson.put("product", mAppProudct);
            appJson.put("channel", mAppChannel);
            appJson.put("language", mAppLanguage);
            appJson.put("version_code", mAppVersionCode);
            appJson.put("version_name", mAppVersionName);
            appJson.put("package_name", mAppPackageName);
            rootJson.put("app", appJson);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("platform", mDevicePlatform);
            deviceJson.put("sub_platform", mDeviceSubplatform);
            deviceJson.put("os_version", mDeviceOsVersion);
            deviceJson.put("brand", mDeviceBrand);
            deviceJson.put("imei", mDeviceImei);
            deviceJson.put("model", mDeviceModel);
            deviceJson.put("imsi", mDeviceImsi);
            deviceJson.put("scale", mDeviceScale);
            deviceJson.put("oaid", mDeviceOaid);
            rootJson.put("device", deviceJson);

            JSONObject networkJson = new JSONObject();
            networkJson.put("network_type", networkType);
            networkJson.put("isp", networkISP);
            rootJson.put("network", networkJson);


            JSONObject loactionJson = new JSONObject();
            loactionJson.put(LOCATION_COUNTRY, mLoactionCountry);
            loactionJson.put(LOCATION_PROVINCE, mLoactionProvince);
            loactionJson.put(LOCATION_CITY, mLoactionCity);
            loactionJson.put(LOCATION_COUNTY, mLoactionCounty);
            loactionJson.put(LOCATION_STREET, mLoactionStreet);
            loactionJson.put(LOCATION_LATITUDE, mLoactionLatitude);
            loactionJson.put(LOCATION_LONGITUDE, mLoactionLongitude);
            rootJson.put("location", loactionJson);

            // The array length chooses the keys. Length 1 gives spm_curr. Length 2 adds spm when
            // element 1 is non-null. Length 3 adds spm_refer when elements 1 and 2 are both
            // non-null; for example [a, b, null] gives only spm_curr and spm. Any other length
            // gives an empty resource_position. spmInfos[0] must be non-null, or setSpmJson throws
            // and the outer catch returns without this and the later sections.
            if(null != spmInfos) {
                JSONObject resourcePositionJson = new JSONObject();

                // Computed once, so every spm entry in this event carries the same signature.
                String spmSignature = getSpmSignature();
                switch (spmInfos.length) {
                    case 1:
                        setSpmJson(resourcePositionJson, spmInfos[0], spmSignature, RESOURCE_POSITION_SPM_CURR);
                        break;
                    case 2:
                        setSpmJson(resourcePositionJson, spmInfos[0], spmSignature, RESOURCE_POSITION_SPM_CURR);
                        if(null != spmInfos[1]) {
                            setSpmJson(resourcePositionJson, spmInfos[1], spmSignature, RESOURCE_POSITION_SPM);
                        }
                        break;
                    default:{
                        if(3 == spmInfos.length) {
                            setSpmJson(resourcePositionJson, spmInfos[0], spmSignature, RESOURCE_POSITION_SPM_CURR);
                            if(null != spmInfos[1]) {
                                setSpmJson(resourcePositionJson, spmInfos[1], spmSignature, RESOURCE_POSITION_SPM);
                                if(null != spmInfos[2]) {
                                    setSpmJson(resourcePositionJson, spmInfos[2], spmSignature, RESOURCE_POSITION_SPM_REFER);
                                }
                            }
                        }
                    }
                }

                rootJson.put("resource_position", resourcePositionJson);
            }

            JSONObject sessionIdJson = new JSONObject();
            sessionIdJson.put("session_id", String.valueOf(Session.sessionId));
            rootJson.put("session", sessionIdJson);

            JSONObject custom = new JSONObject();
            // biz_content is omitted when null or empty; event_content is always passed, and
            // org.json drops it if it is null.
            if (!TextUtils.isEmpty(bizContent)) {
                custom.put("biz_content", bizContent);
            }
            custom.put("event_content", eventContent);
            rootJson.put("custom", custom);

            if(mTest) {
                JSONObject testJson = new JSONObject();
                testJson.put("is_test", mTest);
                testJson.put("opuser", mTester);
                rootJson.put("test", testJson);
            }
        } catch (Exception e) {
        }
        // Reached after success or a swallowed exception; in the second case the string holds only
        // the sections added before the failure.
        return rootJson.toString();
    }

    /**
     * Convenience overload that generates a new log id and uses the current time in milliseconds.
     */
    public String getSchemaString(int logType, int eventType, int autoTrack,
                                  SpmInfo[] spmInfos, String bizContent, String eventContent) {
        return getSchemaString(Logger.generateId(), System.currentTimeMillis(),
                logType, eventType, autoTrack, spmInfos, bizContent, eventContent);
    }

    /**
     * Mutates the caller's SpmInfo, overwriting a with the product code and e with the signature
     * before serializing it with toString. A failed put is ignored, leaving the key absent.
     */
    private void setSpmJson(JSONObject json, SpmInfo spmInfo, String signature, String key){
        spmInfo.setA(String.valueOf(mAppProudct));
        spmInfo.setE(signature);
        try {
            json.put(key, spmInfo.toString());
        }catch (Exception e) {
        }
    }

    /**
     * Serialized form of getDeviceInfoSchema, which never returns null.
     */
    public String getDeviceInfoSchemaString() {
       return getDeviceInfoSchema().toString();
    }

    /**
     * This getter and the other section getters below return null on any exception, unlike
     * getDeviceInfoSchema, which returns its partial object.
     */
    public JSONObject getIdentifierSchema() {
        JSONObject identifierJson = new JSONObject();
        try {
            identifierJson.put(IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            identifierJson.put(IDENTIFIER_USER_ID, AppInstanceHelper.getAccount().getUserId());
        } catch (Exception e) {
            return null;
        }
        return identifierJson;
    }

    public JSONObject getAppSchema() {
        JSONObject appJson = new JSONObject();
        try {
            appJson.put(LogBuriedSchema.APP_PRODUCT, mAppProudct);
            appJson.put(LogBuriedSchema.APP_CHANNEL, mAppChannel);
            appJson.put(LogBuriedSchema.APP_LANGUAGE, mAppLanguage);
            appJson.put(LogBuriedSchema.APP_VERSION_CODE, mAppVersionCode);
            appJson.put(LogBuriedSchema.APP_VERSION_NAME, mAppVersionName);
            appJson.put(LogBuriedSchema.APP_PACKAGE_NAME, mAppPackageName);
        } catch (Exception e) {
            return null;
        }
        return appJson;
    }

    public JSONObject getDevicesSchema() {
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put(LogBuriedSchema.DEVICE_PLATFORM, mDevicePlatform);
            deviceJson.put(LogBuriedSchema.DEVICE_SUB_PLATFORM, mDeviceSubplatform);
            deviceJson.put(LogBuriedSchema.DEVICE_OS_VERSION, mDeviceOsVersion);
            deviceJson.put(LogBuriedSchema.DEVICE_BRAND, mDeviceBrand);
            deviceJson.put(LogBuriedSchema.DEVICE_IMEI, mDeviceImei);
            deviceJson.put(LogBuriedSchema.DEVICE_MODEL, mDeviceModel);
            deviceJson.put(LogBuriedSchema.DEVICE_IMSI, mDeviceImsi);
            deviceJson.put(LogBuriedSchema.DEVICE_SCALE, mDeviceScale);
            deviceJson.put(LogBuriedSchema.DEVICE_OAID, mDeviceOaid);
        } catch (Exception e) {
            return null;
        }
        return deviceJson;
    }

    public JSONObject getNetWorkSchema() {
        JSONObject networkJson = new JSONObject();
        try {
            networkJson.put(LogBuriedSchema.NETWORK_TYPE, networkType);
            networkJson.put(LogBuriedSchema.NETWORK_ISP, networkISP);
        } catch (Exception e) {
            return null;
        }
        return networkJson;
    }

    /**
     * The text parts are always empty strings here, not the stored fields; only the coordinates
     * come from state, and they are 0.0 after init.
     */
    public JSONObject getLocationSchema() {
        JSONObject loactionJson = new JSONObject();
        try {
            loactionJson.put("country", "");
            loactionJson.put("province", "");
            loactionJson.put("city", "");
            loactionJson.put("county", "");
            loactionJson.put("street", "");
            loactionJson.put("latitude", mLoactionLatitude);
            loactionJson.put("longitude", mLoactionLongitude);
        } catch (Exception e) {
            return null;
        }
        return loactionJson;
    }


    public JSONObject getSessionIdSchema() {
        JSONObject sessionJson = new JSONObject();
        try {
            sessionJson.put("session_id", String.valueOf(Session.sessionId));
        } catch (Exception e) {
            return null;
        }
        return sessionJson;
    }

    /**
     * Same sections as getSchemaString except buried_point, time, resource_position, custom and
     * test. On an exception it returns the partially filled object rather than null.
     */
    public JSONObject getDeviceInfoSchema() {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject identifier = new JSONObject();
            identifier.put(LogBuriedSchema.IDENTIFIER_DEVICE_ID, mIdentifierDeviceID);
            identifier.put(LogBuriedSchema.IDENTIFIER_USER_ID,  AppInstanceHelper.getAccount().getUserId());
            jsonObject.put("identifier", identifier);

            JSONObject appInfo = new JSONObject();
            appInfo.put(LogBuriedSchema.APP_PRODUCT, mAppProudct);
            appInfo.put(LogBuriedSchema.APP_CHANNEL, mAppChannel);
            appInfo.put(LogBuriedSchema.APP_LANGUAGE, mAppLanguage);
            appInfo.put(LogBuriedSchema.APP_VERSION_CODE, mAppVersionCode);
            appInfo.put(LogBuriedSchema.APP_VERSION_NAME, mAppVersionName);
            appInfo.put(LogBuriedSchema.APP_PACKAGE_NAME, mAppPackageName);
            jsonObject.put("app", appInfo);

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(LogBuriedSchema.DEVICE_PLATFORM, mDevicePlatform);
            deviceInfo.put(LogBuriedSchema.DEVICE_SUB_PLATFORM, mDeviceSubplatform);
            deviceInfo.put(LogBuriedSchema.DEVICE_OS_VERSION, mDeviceOsVersion);
            deviceInfo.put(LogBuriedSchema.DEVICE_BRAND, mDeviceBrand);
            deviceInfo.put(LogBuriedSchema.DEVICE_IMEI, mDeviceImei);
            deviceInfo.put(LogBuriedSchema.DEVICE_MODEL, mDeviceModel);
            deviceInfo.put(LogBuriedSchema.DEVICE_IMSI, mDeviceImsi);
            deviceInfo.put(LogBuriedSchema.DEVICE_SCALE, mDeviceScale);
            deviceInfo.put(LogBuriedSchema.DEVICE_OAID, mDeviceOaid);
            jsonObject.put("device", deviceInfo);

            JSONObject networkInfo = new JSONObject();
            networkInfo.put(LogBuriedSchema.NETWORK_TYPE, networkType);
            networkInfo.put(LogBuriedSchema.NETWORK_ISP, networkISP);
            jsonObject.put("network", networkInfo);

            JSONObject location = new JSONObject();
            location.put(LogBuriedSchema.LOCATION_COUNTRY, mLoactionCountry);
            location.put(LogBuriedSchema.LOCATION_PROVINCE, mLoactionProvince);
            location.put(LogBuriedSchema.LOCATION_CITY, mLoactionCity);
            location.put(LogBuriedSchema.LOCATION_COUNTY, mLoactionCounty);
            location.put(LogBuriedSchema.LOCATION_STREET, mLoactionStreet);
            location.put(LogBuriedSchema.LOCATION_LATITUDE, mLoactionLatitude);
            location.put(LogBuriedSchema.LOCATION_LONGITUDE, mLoactionLongitude);
            jsonObject.put("location", location);

            JSONObject sessionIdJson = new JSONObject();
            sessionIdJson.put("session_id", String.valueOf(Session.sessionId));
            jsonObject.put("session", sessionIdJson);
        } catch (Exception e) {
            return jsonObject;
        }
        return jsonObject;
    }


    /**
     * Concatenates "1", then "guest" for user id 0 or the numeric id, then the current epoch
     * seconds. Example: user id 42 at 1234567 ms gives seconds 1234 and "1421234"; a guest at the
     * same time gives "1guest1234".
     */
    private String getSpmSignature() {
        StringBuilder spmSignature = new StringBuilder();
        spmSignature.append("1");
        long userId = AppInstanceHelper.getAccount().getUserId();
        if (0 == userId) {
            spmSignature.append("guest");
        } else {
            spmSignature.append(userId);

        }
        // The pattern "#" prints the whole-second long without grouping separators or decimals.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        String ts = decimalFormat.format(System.currentTimeMillis() / 1000);
        spmSignature.append(ts);
        return spmSignature.toString();
    }

    /**
     * Package-private; affects only later getSchemaString calls and getTestJson.
     */
    void setTestMode(boolean test, String tester) {
        this.mTest = test;
        this.mTester = tester;
    }

    boolean isTestMode() {
        return mTest;
    }

    /**
     * Builds the same test section that getSchemaString adds, but whether or not test mode is on.
     */
    JSONObject getTestJson() {
        JSONObject testJson = new JSONObject();
        try {
            testJson.put("is_test", mTest);
            testJson.put("opuser", mTester);
        } catch (Exception e) {
            return null;
        }
        return testJson;
    }

    /**
     * Maps an app number to a product code; for example appId 3 gives 1 and appId 10 gives 10.
     * Unlisted numbers keep 9, which makes initAppInfo throw.
     */
    private int getProduct(int appId) {
        int product = 9;
        switch (appId) {
            case 1:
                product = 5;
                break;
            case 2:
                product = 4;
                break;
            case 3:
                product = 1;
                break;
            case 4:
                product = 2;
                break;
            case 5:
                product = 3;
                break;
            case 9:
                product = 6;
                break;
            case 10:
                product = 10;
                break;
            default:
                break;
        }
        return product;
    }
}
