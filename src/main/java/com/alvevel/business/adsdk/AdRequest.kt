/*
 * Describes one ad request: how many ads, which position ID, an optional Activity and the request
 * type. The private constructor means requests come only from AdRequestBuilder, chained directly
 * or through the companion build block. That block applies the caller's lambda to a new builder
 * and returns the result of build.
 */
package com.alvevel.business.adsdk

import android.app.Activity
import com.alvevel.business.adsdk.data.ADData
import com.alvevel.business.adsdk.interfaces.IADDataTransfer
import com.alvevel.business.adsdk.interfaces.IADRetryStrategy

class AdRequest private constructor(
    val num: Int,
    val posID: Long,
    val context: Activity? = null,
    val type: ADRequestType = ADRequestType.AD_TYPE_URL,
    val strategy: IADRetryStrategy? = null,
    val customTrans: IADDataTransfer<ADData>? = null
) {

    companion object {
        /**
         * Lets callers write AdRequest.build { adNum(2); adPosID(id) } instead of chaining the
         * builder by hand.
         */
        fun build(block: AdRequestBuilder.() -> Unit): AdRequest {
            val builder = AdRequestBuilder()
            block.invoke(builder)
            return builder.build()
        }
    }

    class AdRequestBuilder {
        /**
         * Without setter calls, a request asks for one ad with position ID -1 and the URL request
         * type.
         */
        private var num: Int = 1
        private var posID: Long = -1
        private var activity: Activity? = null
        private var type: ADRequestType = ADRequestType.AD_TYPE_URL
        private var strategy: IADRetryStrategy? = null
        private var customTrans: IADDataTransfer<ADData>? = null

        private var callback: AdCallback? = null

        /**
         * The stored Activity becomes the built request's context property.
         */
        fun adContext(context: Activity): AdRequestBuilder {
            this.activity = context
            return this
        }

        fun adNum(num: Int): AdRequestBuilder {
            this.num = num
            return this
        }

        fun adPosID(posID: Long): AdRequestBuilder {
            this.posID = posID
            return this
        }

        fun adStrategy(strategy: IADRetryStrategy): AdRequestBuilder {
            return this
        }

        fun adTransfer(customTrans: IADDataTransfer<ADData>): AdRequestBuilder {
            return this
        }

        fun adType(type: ADRequestType): AdRequestBuilder {
            this.type = type
            return this
        }

        /**
         * Each call creates a new AdRequest from the builder's current values, so one builder can
         * produce several requests.
         */
        fun build(): AdRequest {
            return AdRequest(
                num = num,
                posID = posID,
                context = activity,
                type = type,
                strategy = null,
                customTrans = null
            )
        }
    }
}
