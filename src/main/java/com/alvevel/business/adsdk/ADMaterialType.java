/*
 * Ad material kinds, each carrying a fixed int code from 0 to 3, read through getValue.
 */
package com.alvevel.business.adsdk;

/**
 * 广告子物料类型
 * 素材类型枚举
 */
public enum ADMaterialType {
    INVALID(0),
    PICTURE(1),
    VIDEO(2),
    LOTTIE(3);

    private final int value;

    ADMaterialType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
