/*
 * Describes one themed-course card, or the trailing footer button when mIsThemeFooter is set.
 * parseJson fills the cover, badge image, purchase flag, title, price texts and route from JSON.
 * The getters then format prices for display: originalprice is joined to a fixed unit, and an
 * empty string stands in for an absent value.
 */
package com.alvevel.business.data.bean.item;

import android.text.TextUtils;

import org.json.JSONObject;

public class ThemeBean {
    public boolean mIsThemeFooter = false; //标识是主题课程的底部按钮。
    private String url;  // 封面
    private String additionalurl; // 角标图片
    private boolean isbuy;  //false为未购买
    private int id;
    private String title;
    private String price; //该字段为购买 **元 的描述，购买书籍展示**字，不展示单位
    private int originalprice; //原价，单位元，小学
    private String unit = "元";
    private String buttontext;
    private String priceStr;
    private String originalPriceStr; //原价，优惠信息的模式
    private String router;
    private long coursetime;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        url = jsonObject.optString("url");
        additionalurl = jsonObject.optString("additionalurl");
        isbuy = jsonObject.optBoolean("isbuy");
        id = jsonObject.optInt("id");
        title = jsonObject.optString("title");
        price = jsonObject.optString("price");
        originalprice = jsonObject.optInt("originalprice");
        buttontext = jsonObject.optString("buttontext");
        coursetime = jsonObject.optLong("coursetime");
        // The route key is stored in router and read back through getRouter.
        router = jsonObject.optString("route");
        priceStr = jsonObject.optString("priceStr");
        originalPriceStr = jsonObject.optString("originalPriceStr");
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getOriginalPriceStr() {
        // TextUtils.isEmpty covers both null and an empty string; null is what a footer bean
        // holds, since it never parsed.
        if(TextUtils.isEmpty(originalPriceStr)){
            return "";
        }
        return originalPriceStr;
    }

    public String getRouter() {
        return router;
    }

    public String getUrl() {
        return url;
    }

    public String getAdditionalurl() {
        return additionalurl;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalprice() {
        // Example: originalprice 99 gives "99元". A value of 0, which optInt returns when the key
        // is missing, or any negative value gives an empty string.
        if(originalprice > 0){
           return originalprice + unit;
        }else {
            return "";
        }
    }

    public String getButtontext() {
        return buttontext;
    }

    public long getCoursetime() {
        return coursetime;
    }

    /**
     * This is the only setter here. HomeThemeBean uses it to mark its footer bean as not bought.
     */
    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }
}
