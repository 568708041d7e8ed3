/*
 * Holds one coupon's display fields, read from a JSON object, and a route that is set separately.
 */
package com.alvevel.base.pay.model;

import org.json.JSONObject;

public class CouponInfo {
    String mTitle;
    long mPrice;
    String mSubTitle;
    String mDesc;
    String mEndDate;
    String mRoute;

    /**
     * Fills price, end date, title, subtitle and description from the JSON keys. A null object
     * leaves every field unchanged. The route is not read here and must come from setRoute.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optLong yields 0 and optString yields an empty string when a key is missing.
        mPrice = jsonObject.optLong("price");
        mEndDate = jsonObject.optString("enddate");
        mTitle = jsonObject.optString("title");
        mSubTitle = jsonObject.optString("subtitle");
        mDesc = jsonObject.optString("desc");
    }

    public String getTitle() {
        return mTitle;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getSubtitle() {
        return mSubTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public String getRoute() {
        return mRoute;
    }

    public void setRoute(String mRoute) {
        this.mRoute = mRoute;
    }
}
