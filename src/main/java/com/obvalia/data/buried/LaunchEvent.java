/*
 * Describes an app launch and serializes six values to JSON in toString: how it was started, how
 * long it took, cold or warm mode, the source and target URLs, and a push id. Values are set
 * through setters. The LAUNCH_* strings are candidate values for source and mode, but the setters
 * store any string they receive.
 */
package com.obvalia.data.buried;

import org.json.JSONObject;

/**
 * 启动事件
 */
public class LaunchEvent implements BuriedEvent {
    /**
     * 启动方式 APP: 系统自身启动, OTHER_APP:其他app启动, URL: 通过启动URL, PUSH: 通过消息推送
     */
    private String mSource;

    /**
     * 启动耗时
     */
    private long mTimeCost;

    /**
     * 启动类型（冷启动 or 热启动）
     */
    private String mMode;

    /**
     * 来源 URL
     */
    private String mSourceUrl;

    /**
     * 目标 URL
     */
    private String mTargetUrl;

    /**
     * 消息推送id
     */
    private String mPushId;

    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.LAUNCH;
    }

    public String getMode() {
        return mMode;
    }

    public String getPushId() {
        return mPushId;
    }

    public String getSource() {
        return mSource;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public long getTimeCost() {
        return mTimeCost;
    }

    public void setMode(String mode) {
        this.mMode = mode;
    }

    public void setPushId(String pushId) {
        this.mPushId = pushId;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public void setSourceUrl(String sourceUrl) {
        this.mSourceUrl = sourceUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.mTargetUrl = targetUrl;
    }

    public void setTimeCost(long time_cost) {
        this.mTimeCost = time_cost;
    }

    /**
     * Native
     */
    public static String LAUNCH_SOURCE_APP = "APP";

    /**
     * 第三方
     */
    public static String LAUNCH_SOURCE_OTHER_APP = "OTHER_APP";

    /**
     * 消息推送
     */
    public static String LAUNCH_SOURCE_PUSH = "PUSH";

    /**
     * 链接
     */
    public static String LAUNCH_SOURCE_URL = "URL";

    public static String LAUNCH_UNKNOWN = "UNKNOWN";

    /**
     * Warm-start value for mode. LAUNCH_MODE_CODE below holds the cold-start value.
     */
    public static String LAUNCH_MODE_WARM = "WARM_START";

    /**
     * 冷启动
     */
    public static String LAUNCH_MODE_CODE = "COLD_START";

    @Override
    public String toString() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // A null string field leaves its key out, because JSONObject.put removes the mapping
            // when the value is null. time_cost is always written and is 0 unless setTimeCost was
            // called.
            jsonObject.put("source", mSource);
            jsonObject.put("time_cost", mTimeCost);
            jsonObject.put("mode", mMode);
            jsonObject.put("source_url", mSourceUrl);
            jsonObject.put("target_url", mTargetUrl);
            jsonObject.put("push_id", mPushId);
            return jsonObject.toString();
        } catch (Exception e) {
            // Returns null if building the JSON throws.
            return null;
        }
    }
}
