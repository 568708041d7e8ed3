/*
 * Holds one picture book's cover url, VIP flag, book id and route. parseJson reads them from JSON
 * and read-only getters expose them.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

public class PictureBookBean {
    private String route;
    private String url;
    private boolean isvip;
    private long bookid;

    public String getRoute() {
        return route;
    }

    /**
     * Null input keeps the previous values. A missing bookid becomes 0 and a missing isvip becomes
     * false.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        url = jsonObject.optString("url");
        isvip = jsonObject.optBoolean("isvip");
        bookid = jsonObject.optLong("bookid");
        route = jsonObject.optString("route");
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public long getBookid() {
        return bookid;
    }
}
