/*
 * Holds a click event's page type, page source and source id, and serializes them to a JSON object
 * through toString. Callers fill the fields with setters before calling toString. Page type starts
 * as NATIVE.
 */
package com.obvalia.data.buried;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 点击事件
 */
public class ClickEvent implements BuriedEvent {
    /**
     *  页面来源
     */
    private String mPageSource;

    /**
     * 页面来源ID
     */
    private long mPageSourceID;

    /**
     * 页面类型：NATIVE(Native), H5(H5),
     MINI_PROGRAMS(小程序)
     */
    private String mPageType = PAGE_TYPE_NATIVE;

    // 页面类型，native应用页面
    public static final String PAGE_TYPE_NATIVE = "NATIVE";

    // 页面类型的H5页面
    public static final String PAGE_TYPE_H5 = "H5";

    // 页面类型的小程序
    public static final String PAGE_TYPE_MINI_PROGRAMS = "MINI_PROGRAMS";


    public ClickEvent() {

    }

    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.CLICK;
    }

    public String getPageSource() {
        return mPageSource;
    }

    public Long getPageSourceID() {
        return mPageSourceID;
    }

    public String getPageType() {
        return mPageType;
    }

    public void setPageSource(String mPageSource) {
        this.mPageSource = mPageSource;
    }

    public void setPageSourceID(long mPageSourceID) {
        this.mPageSourceID = mPageSourceID;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    @Override
    public String toString() {
        try {
            // toString writes these defaults back into the fields. An empty or null source becomes
            // "0", so a later getPageSource also returns "0".
            if (TextUtils.isEmpty(mPageSource)) {
                mPageSource = "0";
            }
            if (mPageSourceID == 0) {
                // A zero id is replaced with the current time in whole seconds. The division is
                // integer, so 12,999 ms gives 12, and the round changes nothing.
                mPageSourceID = Math.round((double) (System.currentTimeMillis() / 1000L));
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_type", mPageType);
            jsonObject.put("page_source", mPageSource);
            jsonObject.put("page_source_id", mPageSourceID);

            return jsonObject.toString();
        } catch (Exception e) {
            // Any exception while building the JSON yields null instead of a string.
            return null;
        }
    }
}
