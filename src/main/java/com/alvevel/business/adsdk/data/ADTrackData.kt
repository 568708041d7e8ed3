/*
 * Tracking record that pairs a numeric createId with its list of URLs.
 */
package com.alvevel.business.adsdk.data

data class ADTrackData(val createId: Long, val urls: List<String>)
