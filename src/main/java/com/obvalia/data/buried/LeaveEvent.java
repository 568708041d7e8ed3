/*
 * Records a page stay and serializes it to JSON in toString: a page type plus start, end and
 * duration values. The duration is stored as given and is not computed from the two timestamps, so
 * callers must keep the three values consistent.
 */
package com.obvalia.data.buried;

import org.json.JSONObject;

/**
 * 离开事件
 */
public class LeaveEvent implements BuriedEvent {

    /**
     * 页面类型：NATIVE(Native), H5(H5),MINI_PROGRAMS(小程序)
     */
    private String mPageType = PAGE_TYPE_NATIVE;

    /**
     * 开始时间
     */
    private long mStartTs;

    /**
     * 结束时间
     */
    private long mEndTs;

    /**
     * 停留时间
     */
    private long mDuration;

    // 页面类型，native应用页面
    public static final String PAGE_TYPE_NATIVE = "NATIVE";

    // 页面类型的H5页面
    public static final String PAGE_TYPE_H5 = "H5";

    // 页面类型的小程序
    public static final String PAGE_TYPE_MINI_PROGRAMS = "MINI_PROGRAMS";


    public long getDuration() {
        return mDuration;
    }

    public long getEndTs() {
        return mEndTs;
    }

    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.LEAVE;
    }

    public String getPageType() {
        return mPageType;
    }

    public long getStartTs() {
        return mStartTs;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setEndTs(long endTs) {
        this.mEndTs = endTs;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    public void setStartTs(long startTs) {
        this.mStartTs = startTs;
    }

    @Override
    public String toString() {
        // The three numbers are always written and default to 0. page_type defaults to NATIVE, but
        // after setPageType(null) the key is dropped, because JSONObject.put removes a key whose
        // value is null.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_type", mPageType);
            jsonObject.put("start_ts", mStartTs);
            jsonObject.put("end_ts", mEndTs);
            jsonObject.put("duration", mDuration);
            return jsonObject.toString();
        } catch (Exception e) {
            // Null instead of JSON on any exception.
            return null;
        }
    }
}
