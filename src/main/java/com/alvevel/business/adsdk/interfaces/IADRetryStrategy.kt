/*
 * Declares a retry policy as a gap between attempts and an attempt count.
 */
package com.alvevel.business.adsdk.interfaces

/**
 * 重试策略
 */
interface IADRetryStrategy {

    fun retryGap(): Long


    fun retryTimes(): Int

}
