/*
 * Turns ad network data into URL ad items. Each creative whose style type equals the global,
 * landscape or portrait value becomes one item. That item carries its ad's click URL, id, title
 * and description plus the creative's own URL and material type. The collected list is stored in
 * the inherited result field only when it is non-empty.
 */
package com.alvevel.business.adsdk.processors

import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADStyleType
import com.alvevel.business.adsdk.data.ADResult
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.business.adsdk.data.net.ADNetData

internal class ADDataUrlProcessor : ADDataProcessor() {

    override fun processData(data: ADNetData) {
        val result = ArrayList<ADUrlData>()
        for (ad in data.ent) {
            val adId = ad.adid
            val clickUrl = ad.clickUrl
            // One ad with two matching creatives yields two items that share the same click URL
            // and ad id; creatives with any other style type are skipped without a log.
            for (creative in ad.creatives) {
                // 根据服务器的返回字段 ，进行数据对应
                val styleType = creative.style_type
                // The branches differ only in the style enum passed on, which is chosen by
                // comparing the raw server value with each enum's value.
                if (styleType == ADStyleType.GLOBAL.value) {
                    result.add(
                            ADUrlData(
                                    clickUrl,
                                    adId,
                                    creative.url,
                                    ADStyleType.GLOBAL,
                                    ad.title,
                                    ad.desc,
                                    creative.material_type
                            )
                    )
                } else if (styleType == ADStyleType.LANDSCAPE.value) {
                    result.add(
                            ADUrlData(
                                    clickUrl,
                                    adId,
                                    creative.url,
                                    ADStyleType.LANDSCAPE,
                                    ad.title,
                                    ad.desc,
                                    creative.material_type
                            )
                    )
                } else if (styleType == ADStyleType.PORTRAIT.value) {
                    result.add(
                            ADUrlData(
                                    clickUrl,
                                    adId,
                                    creative.url,
                                    ADStyleType.PORTRAIT,
                                    ad.title,
                                    ad.desc,
                                    creative.material_type

                            )
                    )
                }
            }
        }
        // An empty list leaves result untouched, so it stays null on a fresh processor or keeps
        // the last non-empty list from an earlier call.
        if (result.isNotEmpty()) {
            this.result = ADResult(
                    result
            )
        }
    }

    /**
     * Reports the URL request type as the one this processor handles.
     */
    override fun supportType(): ADRequestType {
        return ADRequestType.AD_TYPE_URL
    }

}
