/*
 * Immutable set of parameters for one ad tracking event: the ad id, track type, tracking URLs and
 * the touch-down and touch-up coordinates. The constructor is private, so instances come only from
 * TrackParamsBuilder, usually through build { ... }. Any field left unset keeps its sentinel: -1,
 * TRACK_ILLEGAL or null urls.
 */
package com.alvevel.business.adsdk

import com.alvevel.business.adsdk.data.ADTrackData

/**
 * 广告监测类参数类
 */
class AdTrackParams private constructor(
        val adId: Long = AD_DEFAULT_ILLEGAL_NUM,
        val trackType: ADTrackType = ADTrackType.TRACK_ILLEGAL,
        val urls: ADTrackData? = null,
        val downX: Int = AD_DEFAULT_ILLEGAL_INT_NUM,
        val downY: Int = AD_DEFAULT_ILLEGAL_INT_NUM,
        val upX: Int = AD_DEFAULT_ILLEGAL_INT_NUM,
        val upY: Int = AD_DEFAULT_ILLEGAL_INT_NUM
) {
    companion object TrackParamsFactory {
        /**
         * Creates a fresh builder, runs the block with it as receiver, then builds. For example,
         * build { trackID(9); trackDownX(120) } yields adId 9, downX 120, and -1 for downY, upX
         * and upY.
         */
        fun build(block: TrackParamsBuilder.() -> Unit) = TrackParamsBuilder().apply(block).build()
    }

    /**
     * Each setter returns the builder so calls can be chained, and build can be called more than
     * once to take separate snapshots of the current values.
     */
    class TrackParamsBuilder {
        private var adId: Long = AD_DEFAULT_ILLEGAL_NUM
        private var trackType: ADTrackType = ADTrackType.TRACK_ILLEGAL
        private var urls: ADTrackData? = null
        private var downX: Int = AD_DEFAULT_ILLEGAL_INT_NUM
        private var downY: Int = AD_DEFAULT_ILLEGAL_INT_NUM
        private var upX: Int = AD_DEFAULT_ILLEGAL_INT_NUM
        private var upY: Int = AD_DEFAULT_ILLEGAL_INT_NUM

        fun trackID(adId: Long): TrackParamsBuilder {
            this.adId = adId
            return this
        }

        fun trackType(trackType: ADTrackType): TrackParamsBuilder {
            this.trackType = trackType
            return this
        }

        fun trackUrls(urls: ADTrackData): TrackParamsBuilder {
            this.urls = urls
            return this
        }

        fun trackDownX(downX: Int): TrackParamsBuilder {
            this.downX = downX
            return this
        }

        fun trackDownY(downY: Int): TrackParamsBuilder {
            this.downY = downY
            return this
        }

        fun trackUpX(upX: Int): TrackParamsBuilder {
            this.upX = upX
            return this
        }

        fun trackUpY(upY: Int): TrackParamsBuilder {
            this.upY = upY
            return this
        }

        /**
         * Values are passed by position, so this argument order must match the constructor's
         * parameter order.
         */
        fun build(): AdTrackParams {
            return AdTrackParams(adId,
                    trackType,
                    urls,
                    downX,
                    downY,
                    upX,
                    upY)
        }
    }
}
