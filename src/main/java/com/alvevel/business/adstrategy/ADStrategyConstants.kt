/*
 * Holds the strategy endpoint path, the cap of 5 request attempts, a UTF-8 name and a
 * seconds-to-milliseconds helper.
 */
package com.alvevel.business.adstrategy

// second -->> ms
fun adStrategySToMS(input: Long): Long {
    return input * 1000
}

const val AD_STRATEGY_REQUEST_URL: String = "/ugc/picturebook/ad/strategy/get"

const val AD_STRATEGY_UTF8: String = "UTF-8"

const val AD_STRATEGY_MOST_RETRY_COUNT: Int = 5
