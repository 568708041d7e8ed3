/*
 * A contract for a loaded interaction ad, exposing its ADResult through a read-only property.
 */
package com.alvevel.business.adsdk

import com.alvevel.business.adsdk.data.ADResult

interface ADInteraction {

    val result: ADResult
}
