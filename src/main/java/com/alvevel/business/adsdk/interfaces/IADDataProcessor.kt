package com.alvevel.business.adsdk.interfaces

import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.data.net.ADNetData

/**
 * 广告数据处理类
 * 如果是UI逻辑相关的，就不在这里边处理
 */
internal interface IADDataProcessor {

    /**
     * Takes raw network ad data and keeps whatever it extracts internally, returning nothing.
     */
    fun processData(data: ADNetData)

    /**
     * 支持的广告数据类型
     * @return 广告类型 {@link ADRequestType}
     */
    fun supportType(): ADRequestType

}
