/*
 * Display event for an enter, leave or resume action on a page or an element. toString serializes
 * the time cost, stay length, show type, page type and page source to JSON. The defaults are the
 * UNKOWN action, the ELEMENT show type and the NATIVE page type, so an event left unset still
 * carries those strings. Like ClickEvent, toString fills in an empty source and a zero source id
 * before writing.
 */
package com.obvalia.data.buried;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 展现 PV/UV
 */
public class ShowEvent implements BuriedEvent {

    /**
     * 行为类型,进入：ENTER,离开：LEAVE，回到应用：RESUME
     */
    private String mAction = ACTION_UNKOWN;

    /**
     * Action values for setAction. The field starts at ACTION_UNKOWN, which marks an event with no
     * action set.
     */
    public static final String ACTION_ENTER = "ENTER";

    public static final String ACTION_LEAVE = "LEAVE";

    public static final String ACTION_RESUME = "RESUME";

    /**
     * 无效的事件
     */
    public static final String ACTION_UNKOWN = "UNKOWN";

    /**
     * 消耗时间
     */
    private long mTimeCost;

    /**
     * 停留时间
     */
    private long mStayLength;

    /**
     * 展现类型，page：页面，element：元素
     */
    private String mShowType = SHOW_TYPE_ELEMENT;

    /**
     * 页面元素的展现
     */
    public static final String SHOW_TYPE_ELEMENT = "ELEMENT";

    /**
     * 整个页面展现
     */
    public static final String SHOW_TYPE_PAGE = "PAGE";


    /**
     * 页面类型：NATIVE(Native), H5(H5),MINI_PROGRAMS(小程序)
     */
    private String mPageType = PAGE_TYPE_NATIVE;

    // 页面类型，native应用页面
    public static final String PAGE_TYPE_NATIVE = "NATIVE";

    // 页面类型的H5页面
    public static final String PAGE_TYPE_H5 = "H5";

    // 页面类型的小程序
    public static final String PAGE_TYPE_MINI_PROGRAMS = "MINI_PROGRAMS";

    /**
     * 页面来源：需要结合页面来源 id
     */
    private String mPageSource;

    /**
     * Paired with mPageSource. toString replaces a zero value with the current epoch second.
     */
    private long mPageSourceID;

    public String getAction() {
        return mAction;
    }

    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.SHOW;
    }

    public String getPageSource() {
        return mPageSource;
    }

    public long getPageSourceID() {
        return mPageSourceID;
    }

    public String getPageType() {
        return mPageType;
    }

    public String getShowType() {
        return mShowType;
    }

    public long getStayLength() {
        return mStayLength;
    }

    public long getTimeCost() {
        return mTimeCost;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setPageSource(String pageSource) {
        this.mPageSource = pageSource;
    }

    public void setPageSourceID(long pageSourceID) {
        this.mPageSourceID = pageSourceID;
    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }

    public void setShowType(String showType) {
        this.mShowType = showType;
    }

    public void setStayLength(long stayLength) {
        this.mStayLength = stayLength;
    }

    public void setTimeCost(long timeCost) {
        this.mTimeCost = timeCost;
    }

    @Override
    public String toString() {
        try {
            // These defaults are written back into the fields, so toString has side effects. A
            // second call keeps the id set by the first call rather than taking a new time.
            if (TextUtils.isEmpty(mPageSource)) {
                mPageSource = "0";
            }
            if (mPageSourceID == 0) {
                // The integer division happens before the cast: 7,800 ms becomes 7 seconds, and
                // Math.round leaves it at 7.
                mPageSourceID = Math.round((double) (System.currentTimeMillis() / 1000L));
            }
            final JSONObject jsonObject = new JSONObject();
            // Passing null to setAction, setShowType or setPageType removes that key, because
            // JSONObject.put drops null values.
            jsonObject.put("action", mAction);
            jsonObject.put("time_cost", mTimeCost);
            jsonObject.put("stay_length", mStayLength);
            jsonObject.put("show_type", mShowType);
            jsonObject.put("page_type", mPageType);
            jsonObject.put("page_source", mPageSource);
            jsonObject.put("page_source_id", mPageSourceID);

            return jsonObject.toString();
        } catch (Exception e) {
            // Null on any exception.
            return null;
        }
    }
}
