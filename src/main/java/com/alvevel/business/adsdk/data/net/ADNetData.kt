/*
 * Data model for an ad list response, with the entries held in the ent list. The nested Ent class
 * carries render strings, ad material (Adm) and app download details. Every property has a
 * default, so each class can be created with no arguments; plugin and dilevery are typed as Any.
 */
package com.alvevel.business.adsdk.data.net

import androidx.annotation.Keep

@Keep
data class ADNetData (
        val ent: List<com.alvevel.business.adsdk.data.net.Ent> = mutableListOf()
){
        @Keep
        data class Ent(
                val render: Render = Render(),
                val rum: String = "",
                val adm: Adm = Adm(),
                val plugin: List<Any> = mutableListOf(),
                val dilevery: Any = Any(),
                val srcid: Int = 0
        ) {
                data class Render(
                        val rqm: String = "",
                        val ism: String = ""
                )
                data class Adm(
                        val des: String = "",
                        val tilas: List<String> = mutableListOf(),
                        val pnw: Int = 0,
                        val dpl: String = "",
                        val ttl: String = "",
                        val appinfo: AppInfo = AppInfo()
                )
                /**
                 * This class is separate from the package-level AppInfo and has its own fields;
                 * bpactid defaults to -1, not 0.
                 */
                data class AppInfo(
                        val iconurl: String = "",
                        val bpactid: Int = -1,
                        val apkurl: String = "",
                        val cpact: String = "",
                        val apksize: Int = 0
                )
        }
}
