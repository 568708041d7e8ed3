/*
 * Holds one publisher tile: press id, cover image with its width and height, and a route.
 * parseJson fills these and setters can change them.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

public class PublishBean {

    private String route;
    private int pressid;
    private float cowerw;
    private float coverh;
    private String cover;

    public void parseJson(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }

        pressid = jsonObject.optInt("pressid");
        // The cover size is read with optInt and widened to float, so a fractional value is cut
        // toward zero: 320.7 becomes 320.0. The field is spelled cowerw but reads the key coverw.
        cowerw = jsonObject.optInt("coverw");
        coverh = jsonObject.optInt("coverh");
        cover = jsonObject.optString("cover");
        route = jsonObject.optString("route");
    }

    public String getRoute() {
        return route;
    }

    public int getPressid() {
        return pressid;
    }

    public float getCowerw() {
        return cowerw;
    }

    public float getCoverh() {
        return coverh;
    }

    public String getCover() {
        return cover;
    }

    public void setPressid(int pressid) {
        this.pressid = pressid;
    }

    public void setCowerw(float cowerw) {
        this.cowerw = cowerw;
    }

    public void setCoverh(float coverh) {
        this.coverh = coverh;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
