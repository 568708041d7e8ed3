/*
 * Events for the video purchase bar.
 */
package com.alvevel.base.pay.model;

public enum WeiXinVideoBuyEvent {
    videoBottomShow,        // 视频底部购买栏展示
}
