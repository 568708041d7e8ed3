/*
 * Shared base for home-page sections: view and model types are -1 until a subclass constructor
 * sets them, and parse fills the title and route from JSON.
 */
package com.alvevel.business.data.bean;

import org.json.JSONObject;

public class HomePageBaseBean {
    public String mItemRoute;
    public String mItemTitle;
    public int mViewModelType = -1;
    public int mViewType = -1;

    public void parse(JSONObject object) {
        if (object != null) {
            this.mItemTitle = object.optString("title");
            this.mItemRoute = object.optString("route");
        }
    }
}
