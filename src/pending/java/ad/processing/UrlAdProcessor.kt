/*
 * Turns an ad response into a single AdResult of FeedAdItem entries for URL requests. It makes one
 * item per creative whose style type is global, landscape or portrait.
 */
package ad.processing

import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADStyleType
import com.alvevel.business.adsdk.data.net.ADNetData
import o3.AdResult
import o3.FeedAdItem

/**
 * 按创意的样式类型（通投、横版、竖版）生成广告条目
 */
class UrlAdProcessor : AdProcessor()  {


    override fun processData(data: ADNetData) {
        var feedAdItem :AdResult ?= null
        val adList = ArrayList<FeedAdItem>()

        for (ent in data.ent){
            val adId = ent.adid
            val clickUrl = ent.clickUrl
            for (creative in ent.creatives){
                // Creatives with any other style_type produce nothing. An entry with several
                // matching creatives yields several items that share its click URL, title and
                // description.
                when(creative.style_type){
                    ADStyleType.GLOBAL.value ->{
                        adList.add(FeedAdItem(clickUrl,adId,
                            creative.url,
                            ADStyleType.GLOBAL,ent.title,ent.desc, creative.material_type))
                    }
                    ADStyleType.LANDSCAPE.value ->{
                        adList.add(FeedAdItem(clickUrl,adId,
                            creative.url,
                            ADStyleType.LANDSCAPE,ent.title,ent.desc, creative.material_type))
                    }
                    ADStyleType.PORTRAIT.value ->{
                        adList.add(FeedAdItem(clickUrl,adId,
                            creative.url,
                            ADStyleType.PORTRAIT,ent.title,ent.desc, creative.material_type))
                    }
                }
            }
        }
        // When no creative matched, setResult is not called at all, rather than being given an
        // empty result.
        if (adList.isNotEmpty()){
            feedAdItem = AdResult(adList)
        }
        feedAdItem?.let {
            setResult(it)
        }
    }


    override fun supportType() = ADRequestType.AD_TYPE_URL

}
