/*
 * Holds a list of ad entries and filters them by concrete subtype, returning null instead of an
 * empty list.
 */
package com.alvevel.business.adsdk.data

class ADResult(val aData:List<ADData>) {

    inline fun <reified T : ADData>getData() : List<T>? {
        val data = arrayListOf<T>()
        aData.forEach {
            if (it is T){
                data.add(it)
            }
        }
        if(data.isEmpty()){
            return null
        }
        return data
    }
}
