/*
 * Wraps an ADResult as an ADInteraction and exposes it as its result.
 */
package com.alvevel.business.adsdk.data

import com.alvevel.business.adsdk.ADInteraction

class ADInteractionData(val result1: ADResult) : ADInteraction {

    override val result get() = result1
}
