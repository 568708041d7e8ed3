/*
 * Ad presentation styles holding the int codes 0 to 3, returned by getValue, with INVALID as 0.
 */
package com.alvevel.business.adsdk;

/**
 * 广告展示样式类型枚举
 */
public enum ADStyleType {
    INVALID(0),
    GLOBAL(1),
    PORTRAIT(2),
    LANDSCAPE(3);

    private final int value;
    ADStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
