/*
 * Network categories with the integer codes that NetworkUtils.getCurrentNetType() returns; the
 * codes are 1 to 5, then 7 and 8.
 */
package com.obvalia.network;

/**
 * 网络类型枚举。
 */
public enum NetWorkTypeEnum {
    /**
     * WIFI网络
     */
    NETWORK_WIFI(1),

    /**
     * 2G网络
     */
    NETWORK_2G(2),

    /**
     * 3G网络
     */
    NETWORK_3G(3),

    /**
     * 4G网络
     */
    NETWORK_4G(4),

    /**
     * 5G网络
     */
    NETWORK_5G(5),

    /**
     * 网络不可用
     */
    NETWORK_NOT_CONNECTED(7),

    /**
     * 未知网络。
     */
    NETWORK_UNKNOWN(8);

    private int mCode;
    NetWorkTypeEnum(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
