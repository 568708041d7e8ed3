/*
 * Holds one advert parsed from JSON and gives its image URL and route to banner code.
 */
package com.alvevel.business.util.advert;

import android.text.TextUtils;

import com.alvevel.business.widget.banner.ImageBanner;

import org.json.JSONObject;

public class ImageAdvert implements ImageBanner {
    private String mUrl;
    private String mRoute;
    private String mDesc;
    private String mPortraitPadUrl;
    private String mLandscapePadUrl;

    private int mState;

    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }

        // optString yields "" and optInt yields 0 for absent keys, so a missing state counts as 0.
        // A null json leaves every field null.
        mUrl = json.optString("url");
        mRoute = json.optString("route");
        mState = json.optInt("state");
        mDesc = json.optString("desc");
        mPortraitPadUrl = json.optString("ipadv");
        mLandscapePadUrl = json.optString("ipadh");
    }

    @Override
    public String getImageUrl() {
        return mUrl;
    }

    @Override
    public String getRoute() {
        return mRoute;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getPortraitPadUrl() {
        return mPortraitPadUrl;
    }

    public String getLandscapePadUrl() {
        return mLandscapePadUrl;
    }


    public String getDesc() {
        return mDesc;
    }


    /**
     * Available only when state is 0 and the URL is non-empty; for example, state 1 or an absent
     * url makes it unavailable.
     */
    public boolean isAvaliable() {
        return mState == 0 && !TextUtils.isEmpty(mUrl);
    }

}
