/*
 * Single-method supplier that hands back loaded ad data as an ADResult.
 */
package com.alvevel.business.adsdk;

import com.alvevel.business.adsdk.data.ADResult;

/**
 * 获取加载的广告数据
 */
public interface AdResultProvider {
    ADResult getResult();
}
