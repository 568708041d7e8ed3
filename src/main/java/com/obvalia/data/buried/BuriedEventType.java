package com.obvalia.data.buried;

/**
 * Each event kind carries a numeric code, fixed per constant at construction.
 */
public enum BuriedEventType {
    // 展现 PV/UV
    SHOW(1),

    // 点击 PV
    CLICK(2),

    // 启动
    LAUNCH(3),

    // 分享
    SHARE(4),

    // 滚动
    SCROLL(5),

    // 搜索
    SEARCH(6),

    // 离开
    LEAVE(7),

    // 异常
    EXCEPTION(8),
    ;

    private int mCode;

    BuriedEventType(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * The code is held on the shared enum constant, so a change here is seen by every user of that
     * constant for the rest of the process.
     */
    public void setCode(int mCode) {
        this.mCode = mCode;
    }
}
