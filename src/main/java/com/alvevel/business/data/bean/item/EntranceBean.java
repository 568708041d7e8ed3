/*
 * Fills the three fields from a JSON object; a null object leaves them untouched, and a missing
 * key gives optString's default rather than null.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

/**
 * One entry of the home page entrance list.
 */
public class EntranceBean {

    private String title;
    private String icon;
    private String route;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        title = jsonObject.optString("title");
        icon = jsonObject.optString("icon");
        route = jsonObject.optString("route");
    }
}
