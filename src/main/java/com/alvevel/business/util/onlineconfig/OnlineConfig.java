/*
 * Singleton holding remotely served app configuration: a config object of key/value switches, a
 * resource object describing downloadable files, and a version number. The constructor loads the
 * last saved server response from a GBK-encoded file. update() posts the current version and
 * screen size to the server. onTaskFinish replaces the state, rewrites the file and notifies
 * listeners, but only when the server returns a different non-zero version. Accessors read config
 * through JSONObject opt methods, so a missing key yields a default instead of throwing.
 */
package com.alvevel.business.util.onlineconfig;

import android.text.TextUtils;

import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.server.ServerApi;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfig implements HttpTask.TaskListener {
    /**
     * Holds the whole last accepted server root, including version, config and resource.
     */
    private static final String K_CACHE_FILE_NAME = "OnlineConfig.dat";
    private static final String K_VERSION = "version";
    private static final String K_CONFIG = "config";
    private static final String K_RESOURCE = "resource";
    private static final String K_WIDTH = "width";
    private static final String K_HEIGHT = "height";

    public static final String K_KEY_SHOW_HONG_BAO = "reg_hongbao";
    public static final String K_KEY_SHOW_HONG_BAO_TITLE = "reg_hongbao_title";
    public static final String SAVE_VERSION = "safe_version_android";
    public static final String K_APP_INVITE_URL = "app_invite_url";
    public static final String K_APP_INVITE_TEACHER_URL = "invite_teacher_url";
    public static final String K_USE_ACC_ADTS = "audio_version";
    public static final String K_KEY_LOCATION = "location";
    public static final String K_MIN_SCORE = "record_min_score";
    public static final String K_KEY_COMMON_DIALOG = "commondialog";
    public static final String K_KEY_COUNTRY = "country";
    public static final String K_CLASS_CHAT_NOTICE = "class_chat_notice";
    public static final String K_KEY_DIFFICULTY = "difficulty";
    public static final String K_KEY_REGION = "region";
    public static final String K_HOME_SONG_ROUTE = "home_song_route";
    public static final String K_CAN_SHOW_VIDEO = "can_show_video_album";
    public static final String K_FREE_VIP_ACTIVITY = "free_vip_activity";
    //charset of the cache file
    public static final String DATA_CACHE_CHARSET = "GBK";
    public static final String K_KEY_BANK = "bank";

    /**
     * Never null after parse: an empty object is substituted when absent.
     */
    private JSONObject mConfig;
    private JSONObject mResource;

    /**
     * Version of the config currently loaded; 0 when no cache or version field exists.
     */
    private int mVersion;
    /**
     * The app's version name; isSafeVersion compares each list entry against it.
     */
    private String mAppVersion;
    /**
     * Non-null while a request is in flight; update() returns early while it is set.
     */
    private HttpTask mUpdateTask;
    private ArrayList resourceToDownload;
    /**
     * A HashSet, so a listener registered twice is notified only once.
     */
    private final HashSet<OnlineConfigUpdateListener> mListeners = new HashSet<>();
    public static final String K_KEY_CLASSINFO = "classinfo";
    public static final String K_VIP_BOOK_COUNT = "vip_book_count";
    public static final String K_VIP_BOOK_COUNT_EN = "vip_book_count_en";
    public static final String K_SHOW_LISTEN_SHARE = "listen_book_show_share";
    public static final String K_SEND_PICTURE_WHITELIST = "send_picture_whitelist";
    public static final String K_SEND_PICTURE_FLOWER_THRESHOLD = "send_picture_flower_threshold";
    public static final String K_SEND_PICTURE_FLOWER_NOTICE = "send_picture_flower_notice";
    public static final String K_REISTRATION_PAGE_SLOGAN = "registration_page_slogan_android"; //注册页面说明
    public static final String K_KEY_ME_COURSE_URL = "page_me_course_url";//我的页面精选课程入口
    public static final String HOME_GUIDE_TIPS_2 = "home_guide_tips2";//精读首页功能引导
    public static final String K_HOME_GUIDE_TIPS_1 = "homeguide_tips1";//首页功能引导
    public static final String K_KEY_HOME_VIP_ENTRY = "home_vip_entry";//首页 vip 入口
    public static final String K_KEY_HOME_VIP_ENTRY_URL = "home_vip_entry_url";//首页 vip 入口对应的url
    public static final String K_HOME_CHECKIN_TIPS = "home_checkin_tips";//首页打卡按钮打点提示
    public static final String K_LOCAL_CHARGE = "home_lottie_local_check";
    public static final String KEY_HORNOR_QRCODE_SHARE = "hornor_poster_share_qr_code";//荣誉墙海报分享小程序码
    public static final String K_CHAT_VIP_ACTIVITY = "chat_vip_activity";

    /**
     * Holder idiom: the instance, and so the cache file read, is created on the first getInstance
     * call.
     */
    private static class OnlineConfigHolder{
        private static final OnlineConfig INSTANCE = new OnlineConfig();
    }

    public static OnlineConfig getInstance() {
        return OnlineConfigHolder.INSTANCE;
    }

    private JSONObject config() {
        return mConfig;
    }

    private String getCachePath() {
        // The cache path is the data directory string followed directly by the file name.
        return AppComponentHolder.getAppComponent().getPathManager().dataDir() + K_CACHE_FILE_NAME;
    }

    private String getGovLogoUrl(int logoType,int imgIdx) {
        // For example, logoType 0 and imgIdx 2 read key gov_logo_url_0_2; a missing key gives an
        // empty string.
        return config().optString("gov_logo_url_" + logoType +"_" + imgIdx);
    }


    private OnlineConfig() {
        loadCache();
    }

    public boolean canInappUpgrade() {
        boolean canIn = false;

        try {
            // The value is one string of user IDs; membership is a plain substring test of the
            // current user's decimal ID against it.
            String scopeInappUpgrade = getString("inapp_upgrade_users");
            if (TextUtils.isEmpty(scopeInappUpgrade)) {
                return false;
            }
            String user = scopeInappUpgrade;
            canIn = user.contains("" + AppInstanceHelper.getAccount().getUserId());
        }catch (Exception e) {
                e.printStackTrace();
            }

        return canIn;
    }

    /**
     *  是否支持极速录屏
     * @return 可以开启极速录屏，返回true,默认返回false
     */
    public boolean canRecordScreen() {
        boolean canIn = false;
        try {
            // open for all users
            if (getBoolean("record_screen_enable", false)) {
                return true;
            }
            // open for a few users
            String user = getString("record_screen_users");
            if (TextUtils.isEmpty(user)) {
                return false;
            }
            canIn = user.contains("" + AppInstanceHelper.getAccount().getUserId());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return canIn;
    }

    public boolean getBoolean(String key,boolean defaultValue){
        // Only the exact text "true" gives true; any other non-empty value, such as "1" or "TRUE",
        // gives false, and a missing or empty value gives the default.
        String result = getString(key);
        if(!TextUtils.isEmpty(result)){
            return TextUtils.equals(result,"true");
        }
        return defaultValue;
    }


    public String getDispatcherSwitcher() {
        return config().optString("dispatcher_switcher");
    }

    /**
     * A missing or non-numeric key yields NaN from optDouble; the int and long getters below yield
     * 0.
     */
    public double getDouble(String key) {
        return config().optDouble(key);
    }

    public int getInt(String key) {
        return config().optInt(key);
    }

    public long getLong(String key) {
        return config().optLong(key);
    }

    public String getString(String key) {
        return config().optString(key);
    }

    //int Key,获取默认值
    public int getInt(String key, int defaultValue) {
        return config().optInt(key, defaultValue);
    }

    //String Key,获取默认值
    public String getString(String key, String defaultValue) {
        return config().optString(key, defaultValue);
    }

    /**
     * 获取证书logo地址
     * @param idx 图片序号
     * @return 证书logo
     */
    public String getVipIconUrl(int idx) {
        return getGovLogoUrl(0,idx);
    }

    /**
     * 当前渠道和版本是否为安全版本
     * @return 是安全版本返回true
     */
    public boolean isSafeVersion() {
        try {
            // The value is a comma-separated list of channel-version pairs. For example, with
            // "huawei-3.2.0,xiaomi-3.2.1", a package channel "huawei_pro" and app version 3.2.0,
            // the first entry matches by prefix.
            String safeVersion = getString(SAVE_VERSION);
            if (TextUtils.isEmpty(safeVersion)) {
                return false;
            }
            String channel = AppInstanceHelper.getAppHelper().packageChannel();
            String[] safeArr = safeVersion.split(",");
            for (String s : safeArr) {
                // An entry with no dash makes channelArr[1] throw, which ends the check with
                // false.
                String[] channelArr = s.split("-");
                // The version must match exactly, while the channel may match exactly or as a
                // prefix of the package channel.
                if (TextUtils.equals(channelArr[1], mAppVersion) && (TextUtils.equals(channelArr[0], channel) || channel.startsWith(channelArr[0]))) {
                    return true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取开屏广告信息
     * @return 开屏广告信息
     */
    public JSONObject getSplashAction() {
        return config().optJSONObject("splash_action");
    }


    private void loadCache() {
        String file = getCachePath();
        // parse accepts a null root, so a missing or unreadable cache still leaves empty config
        // and resource objects.
        parse(FileUtils.loadFromFile(new File(file), DATA_CACHE_CHARSET));
        mAppVersion = CommonUtils2.getAppVersionName(ContextHolder2.getContext());
    }

    private void parse(JSONObject root) {
        // With a null root the fields keep their current values; only the null checks below apply.
        if (root != null) {
            mVersion = root.optInt(K_VERSION);
            mConfig = root.optJSONObject(K_CONFIG);
            mResource = root.optJSONObject(K_RESOURCE);
            Logger.d("mConfig is " + this.mConfig);
        }

        // These fallbacks let every accessor call config() or resource() without null checks.
        if (mConfig == null) {
            mConfig = new JSONObject();
        }

        if (mResource == null) {
            mResource = new JSONObject();
        }
    }

    private void saveCache(JSONObject root) {
        FileUtils.saveToFile(root, new File(getCachePath()), DATA_CACHE_CHARSET);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        // Cleared first so a later update() can send a new request even if this response is
        // rejected.
        mUpdateTask = null;
        HttpEngine.Result result = task.m_result;
        JSONObject root = result._data;
        if (result._succ && null != root) {
            // A response without a version field is treated as the current version and so is
            // ignored.
            int newVersion = root.optInt(K_VERSION, mVersion);
            Logger.i("mVersion: " + mVersion + ", version: " + newVersion);
            Logger.i("object: " + root.toString());
            // Applied only when the version changed and is non-zero. For example, cached 5 and
            // server 5 does nothing, server 0 is ignored, and server 6 parses, saves and notifies.
            if (mVersion != newVersion && 0 != newVersion) {
                parse(root);

                saveCache(root);

                // Iterating over a copy lets listeners register or unregister from inside their
                // callback.
                for (OnlineConfigUpdateListener listener : new ArrayList<>(mListeners)) {
                    listener.onOnlineConfigUpdate();
                }
            }
        }
    }

    public void registerOnlineConfigUpdateListener(OnlineConfigUpdateListener listener) {
        mListeners.add(listener);
    }

    public JSONObject resource() {
        return mResource;
    }

    public void unregisterOnlineConfigUpdateListener(OnlineConfigUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void update() {
        if (null != mUpdateTask) {
            return;
        }

        JSONObject param = new JSONObject();
        // Common header fields go into the body first, then the version and screen size are added.
        ServerApi.fillHeaderInfo(param);
        try {
            param.put(K_VERSION, mVersion);
            param.put(K_WIDTH, DeviceUtils.getDeviceScreenWidth(ContextHolder2.getContext()));
            param.put(K_HEIGHT, DeviceUtils.getDeviceScreenHeight(ContextHolder2.getContext()));
        } catch (JSONException ignored) {
        }

        // Keeps the task so update() can suppress duplicates; this object receives the reply in
        // onTaskFinish.
        mUpdateTask = ServerApi.post("/appconfig/get/v2", param, this);
    }

    public interface OnlineConfigUpdateListener {
        void onOnlineConfigUpdate();
    }
}
