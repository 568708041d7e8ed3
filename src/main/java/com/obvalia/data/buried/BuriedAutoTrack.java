/*
 * Two tracking modes, automatic and manual, each carrying a fixed integer code returned by
 * getCode.
 */
package com.obvalia.data.buried;

public enum BuriedAutoTrack {
    // 自动埋点
    AUTOPOINT(1),

    // 手动埋点
    MANUALPOINT(2),
    ;
    private int mCode;
    BuriedAutoTrack(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
