package com.alvevel.business.adsdk.data;

/**
 * 广告物料类型
 */
public enum MaterialType {
    /**
     * These constants have no explicit code, so any numeric value is the ordinal, with INVALID at
     * 0.
     */
    INVALID,    //无效类型
    IMAGE,      //图片
    VIDEO,      //视频
    ANIMATION
}
