/*
 * Ad display kinds, each holding an int code from 0 to 6 that getValue returns, with TYPE_INVALID
 * as 0.
 */
package com.alvevel.business.adsdk;

/**
 * 广告显示类型
 */
public enum ADShowType {
    TYPE_INVALID(0),    //类型无效
    TYPE_BANNER(1),     //横幅广告
    TYPE_DIALOG(2),     //弹窗广告
    TYPE_SPLASH(3),     //闪屏广告
    TYPE_KINGKONG(4),   //金刚位广告
    TYPE_LINK(5),       //链接广告
    TYPE_BAR(6);         //第6类广告

    private final int value;
    ADShowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
