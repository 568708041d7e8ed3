/*
 * Holds one ad resource entry, such as an image with its size, device, screen and text.
 * parseAdResource fills it from a JSON object, or Gson fills it using the attr_name mapping.
 */
package com.alvevel.business.advertise.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 *
 * 广告资源位信息
 *
 */

@Keep
public class AdvertiseResourceModel {
    // 资源id
    public long id;
    //创建时间
    public long ct;
    //更新时间
    public long ut;
    //图片url
    public String url;
    public long groupid;
    // 系统设备
    public String device;
    // 高度 单位 px
    public int height;
    // 宽度 单位 px
    public int width;
    // 屏幕尺寸
    public String screen;
    // 属性名
    @SerializedName("attr_name")
    public String attrName;
    // 资源类型
    public String types;
    //文字内容
    public String text;

    /**
     * Overwrites every field from the object. An absent numeric key gives 0 and an absent string
     * gives an empty string, while a null object leaves all fields as they were.
     */
    public void parseAdResource(JSONObject jo){
        if (jo == null) {
            return;
        }
        id = jo.optLong("id");
        ct = jo.optLong("ct");
        ut = jo.optLong("ut");
        url = jo.optString("url");
        groupid = jo.optLong("groupid");
        types = jo.optString("types");
        height = jo.optInt("height");
        width = jo.optInt("width");
        device = jo.optString("device");
        screen = jo.optString("screen");
        attrName = jo.optString("attr_name");
        text = jo.optString("text");
    }

}
