/*
 * Nested immutable data classes model a response as a list of entries, each keyed by adCode and
 * holding ad plans whose resources carry display details. Every property has a default, so absent
 * values become empty lists, empty strings or zero.
 */
package com.alvevel.business.adv2.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these classes and their properties.
 */
@Keep
data class AdNetResult(
    val ent: List<Ent> = emptyList()
) {
    @Keep
    data class Ent(
        val adCode: String = "",
        val adPlans: List<AdPlan> = emptyList()
    ) {
        /**
         * Priority defaults to zero; the code here does no ordering by it.
         */
        @Keep
        data class AdPlan(
            val plan_id: Long = 0L,
            val priority: Int = 0,
            val resources: List<Resource> = emptyList(),
            val route: String = "",
            val route_app: String = ""
        ) {
            @Keep
            data class Resource(
                val info: Info = Info(),
                val types: String = ""
            ) {
                /**
                 * Width and height default to zero when unset.
                 */
                @Keep
                data class Info(
                    val attr_name: String = "",
                    val attr_tag: String = "",
                    val device: String = "",
                    val height: Int = 0,
                    val screen: String = "",
                    val text: String = "",
                    val types: String = "",
                    val url: String = "",
                    val width: Int = 0
                )
            }
        }
    }
}
