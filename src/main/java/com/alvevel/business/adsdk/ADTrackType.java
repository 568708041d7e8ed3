/*
 * Ad tracking actions with the codes 1233 to 1235, read through getValue; TRACK_ILLEGAL uses -1,
 * outside that range.
 */
package com.alvevel.business.adsdk;

/**
 * 广告追踪动作类型
 */
public enum ADTrackType {
    TRACK_SHOW(1233), //展示
    TRACK_CLICK(1234), //点击
    TRACK_CONVERT(1235), //转换
    TRACK_ILLEGAL(-1); //非法

    private final int value;
    ADTrackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
