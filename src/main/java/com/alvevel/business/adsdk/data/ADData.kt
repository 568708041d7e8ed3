/*
 * Base type for ad entries, each exposing a route and numeric ad id.
 */
package com.alvevel.business.adsdk.data

abstract class ADData {
    abstract val route: String
    abstract val adId: Long

}
