/*
 * Ad entry carrying a URL, style type, title, description and numeric material type; route1 and
 * adID back the ADData properties.
 */
package com.alvevel.business.adsdk.data

import com.alvevel.business.adsdk.ADStyleType

data class ADUrlData(val route1: String, val adID: Long,
                     val url: String,
                     val type: ADStyleType,
                     val title:String,
                     val desc:String,
                     val materialType:Int) : ADData() {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var drawableId : Int = 0

    override val route: String
        get() = route1
    override val adId: Long
        get() = adID

    companion object{
        /**
         * Codes 1, 2 and 3 map to IMAGE, VIDEO and ANIMATION; any other code gives INVALID.
         */
        fun getMaterialType(type: Int):MaterialType{
            return when(type){
                1->MaterialType.IMAGE
                2->MaterialType.VIDEO
                3->MaterialType.ANIMATION
                else->MaterialType.INVALID
            }
        }
    }
}
