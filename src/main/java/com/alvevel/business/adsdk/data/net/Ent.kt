/*
 * Plain data holder for one ad entry, holding an AppInfo, tracker URL lists and Creative items,
 * each field with a default.
 */
package com.alvevel.business.adsdk.data.net

import androidx.annotation.Keep

@Keep
data class Ent(
    val adStyle: Int = 0,
    val adid: Long = 0,
    val adt: Int = 0,
    val appInfo: AppInfo = AppInfo(),
    val clickUrl: String = "",
    val click_trackers: List<String> = listOf(),
    val convert_trackers: List<String> = listOf(),
    val creatives: List<Creative> = listOf(),
    val desc: String = "",
    val expire: Int = 0,
    val iconUrl: String = "",
    val impression_trackers: List<String> = listOf(),
    val title: String = ""
)
