/*
 * Immutable ad request parameters, which can only be created through the ADBuilder DSL because the
 * constructor is private. build() applies the caller's block to a fresh builder. The builder's
 * chainable setters override its defaults (one ad, position ID -1, URL request type), and then all
 * fields are copied into a new instance. The activity, retry strategy and custom data transfer
 * stay null unless they are set.
 */
package com.alvevel.business.adsdk

import android.app.Activity
import com.alvevel.business.adsdk.data.ADData
import com.alvevel.business.adsdk.interfaces.IADDataTransfer
import com.alvevel.business.adsdk.interfaces.IADRetryStrategy

class ADRequestParams private constructor(
    val num: Int,
    val posID: Long,
    val context: Activity? = null,
    val type: ADRequestType = ADRequestType.AD_TYPE_URL,
    val strategy: IADRetryStrategy? = null,
    val customTrans: IADDataTransfer<ADData>? = null
) {

    companion object {
        /**
         * For example, build { adPosID(42); adNum(3) } yields num 3, posID 42, type AD_TYPE_URL
         * and a null context.
         */
        fun build(block: (ADBuilder.() -> Unit)): ADRequestParams {
            return ADBuilder().apply(block).build()
        }
    }

    class ADBuilder {
        private var num = AD_DEFAULT_NUM
        /**
         * This stays -1 unless adPosID is called, and build() passes it through unchanged.
         */
        private var posID = AD_DEFAULT_ILLEGAL_NUM
        private var type: ADRequestType = ADRequestType.AD_TYPE_URL
        private var callback: ADRequestCallback? = null
        private var activity: Activity? = null
        private var strategy: IADRetryStrategy? = null
        private var customTrans: IADDataTransfer<ADData>? = null
        fun adTransfer(customTrans: IADDataTransfer<ADData>): ADBuilder {
            this.customTrans = customTrans
            return this
        }
        fun adStrategy(strategy: IADRetryStrategy): ADBuilder {
            this.strategy = strategy
            return this
        }

        fun adType(type: ADRequestType): ADBuilder {
            this.type = type
            return this
        }

        fun adNum(num: Int): ADBuilder {
            this.num = num
            return this
        }

        fun adPosID(posID: Long): ADBuilder {
            this.posID = posID
            return this
        }

        fun adContext(context: Activity): ADBuilder {
            this.activity = context
            return this
        }

        fun build(): ADRequestParams {
            return ADRequestParams(
                this.num,
                this.posID,
                this.activity,
                this.type,
                this.strategy,
                customTrans
            )
        }
    }
}
