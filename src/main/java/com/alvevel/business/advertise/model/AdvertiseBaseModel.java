/*
 * Holds one ad-slot entry, which parse fills from a JSON object in one of two layouts. When any of
 * the five placement flags is set, parse reads the plan fields and the first resource object,
 * handing that object to AdvertiseResourceModel.parseAdResource. Otherwise it reads the flat
 * display fields. Several getters replace a null or empty value with a default and store it back,
 * so later reads see that default. The plan fields also carry Gson names for reflective
 * deserialization.
 */
package com.alvevel.business.advertise.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 广告位广告
 *
 */
@Keep
public class AdvertiseBaseModel implements Serializable {


    // 广告图片
    private String url;
    // 广告跳转
    private String route;
    // 广告id
    private int id;
    // 广告标题
    private String name;
    // 图标类型
    private int icontype;
    // 广告文字
    private String text;
    // 广告互动文字
    private String buttontext;
    // 文字颜色
    private String textcolor;
    // 互动按钮颜色
    private String buttoncolor;
    // 是否上报
    private boolean report;
    // 广告位置
    private String location;
    /**
     * Read from the viewcolor key; unlike the text and button colours, its getter applies no
     * default.
     */
    private String viewcolor;


    /**
     * A null or empty value falls back to #ff3d34 and is written into the field, so the default
     * stays until setButtoncolor replaces it.
     */
    public String getButtoncolor() {
        if (TextUtils.isEmpty(buttoncolor)) {
            buttoncolor = "#ff3d34";
        }
        return buttoncolor;
    }

    public String getButtontext() {
        return buttontext;
    }

    public int getIcontype() {
        return icontype;
    }

    public int getId() {
        return id;
    }

    /**
     * Null becomes an empty string and is stored. Values set by parse are already non-null,
     * because optString returns an empty string for a missing key.
     */
    public String getLocation() {
        if(location == null) {
            location = "";
        }
        return location;
    }

    /**
     * Follows the same null-to-empty rule as getLocation and stores the result back into name.
     */
    public String getName() {
        if(name == null) {
            name = "";
        }
        return name;
    }

    public String getRoute() {
        return route;
    }

    public String getText() {
        return text;
    }

    /**
     * A null or empty text colour becomes #ffffff and is saved, in the same way as getButtoncolor.
     */
    public String getTextcolor() {
        if (TextUtils.isEmpty(textcolor)) {
            textcolor = "#ffffff";
        }
        return textcolor;
    }

    public String getUrl() {
        return url;
    }

    public String getViewcolor() {
        return viewcolor;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * The five flags only choose which layout to read. If any one of them is true, the plan layout
     * is read and the flat display fields keep their previous values.
     */
    public void parse(JSONObject jsonObject, boolean locationUnder, boolean isPlanIdIsRed, boolean isPlanIdIsTimeLine,boolean isPlanPopup,boolean isSplash) {
        // A null object leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }
        if (locationUnder || isPlanIdIsRed || isPlanIdIsTimeLine ||isPlanPopup||isSplash) {
            // optLong and optString give 0 and an empty string when a key is absent, so missing
            // plan data never throws.
            planId = jsonObject.optLong("plan_id");
            jumpto = jsonObject.optString("jumpto");
            planName = jsonObject.optString("plan_name");
            // Only the first element is parsed, so three resources still yield a one-item list. A
            // missing or empty array leaves the list as it was, which may be null.
            JSONArray resources = jsonObject.optJSONArray("resources");
            if (resources != null && resources.length() > 0) {
                // A fresh list replaces any earlier one whenever resources are present.
                mAdResourceModelList = new ArrayList();
                AdvertiseResourceModel adResourceModel = new AdvertiseResourceModel();
                adResourceModel.parseAdResource(resources.optJSONObject(0));
                mAdResourceModelList.add(adResourceModel);
            }
        } else {
            // The opt accessors do not throw on missing keys; the catch only logs an unexpected
            // exception and keeps any fields already assigned before it.
            try {
                url = jsonObject.optString("url");
                route = jsonObject.optString("route");
                // An absent id or icontype becomes 0, and an absent report becomes false.
                id = jsonObject.optInt("id");
                name = jsonObject.optString("name");
                icontype = jsonObject.optInt("icontype");
                text = jsonObject.optString("text");
                buttontext = jsonObject.optString("buttontext");
                textcolor = jsonObject.optString("textcolor");
                buttoncolor = jsonObject.optString("buttoncolor");
                report = jsonObject.optBoolean("report");
                location = jsonObject.optString("location");
                viewcolor = jsonObject.optString("viewcolor");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting null or an empty string here still lets getButtoncolor restore the default on the
     * next read.
     */
    public void setButtoncolor(String buttoncolor) {
        this.buttoncolor = buttoncolor;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public void setIcontype(int icontype) {
        this.icontype = icontype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewcolor(String viewcolor) {
        this.viewcolor = viewcolor;
    }

    /**
     * 计划名称
     */
    @SerializedName("plan_name")
    public String planName;
    /**
     * 计划编号
     */
    @SerializedName("plan_id")
    public long planId;
    /**
     * 广告详情
     */
    @SerializedName(value = "resources")
    public List<AdvertiseResourceModel> mAdResourceModelList;

    /**
     * It has no Gson name annotation, so Gson's default naming maps it from the key jumpto, the
     * same key that parse reads.
     */
    public String jumpto;

}
