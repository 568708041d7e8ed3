/*
 * Immutable app entry holding name, package, icon, md5, size and version; its link fields are
 * typed Any and default to a bare Any().
 */
package com.alvevel.business.adsdk.data.net

import androidx.annotation.Keep

@Keep
data class AppInfo (
        val deeplink: Any = Any(),
        val dful: Any = Any(),
        val dpfailurl: Any = Any(),
        val dpul: Any = Any(),
        val dsul: Any = Any(),
        val icon: String = "",
        val md5: String = "",
        val name: String = "",
        val nfappurl: Any = Any(),
        val pkgName: String = "",
        val sful: Any = Any(),
        val size: Int = 0,
        val suul: Any = Any(),
        val version: String = ""
)
