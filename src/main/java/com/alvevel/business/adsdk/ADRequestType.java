/*
 * Ad request kinds mapped to the consecutive int codes 232 to 235, and getValue exposes the code.
 */
package com.alvevel.business.adsdk;

/**
 * 请求类型
 */
public enum ADRequestType {
    AD_TYPE_VIEW(232),     //广告视图请求
    AD_TYPE_ORIGIN(233),
    AD_TYPE_ALL(234),      //获取所有广告
    AD_TYPE_URL(235);      //通过指定广告地址请求广告物料信息

    private final int value;
    ADRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
