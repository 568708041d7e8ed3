/*
 * Listener told of load completion through onSuccess, or of failure with an ADError.
 */
package com.alvevel.business.adsdk;

/**
 * 用于监听广告加载状态
 */
public interface AdListener {
    void onSuccess();
    void onError(ADError error);
}
