/*
 * Base processor that keeps the result it builds in a mutable field, which stays null until a
 * subclass sets it.
 */
package com.alvevel.business.adsdk.processors

import com.alvevel.business.adsdk.data.ADResult
import com.alvevel.business.adsdk.interfaces.IADDataProcessor

abstract class ADDataProcessor : IADDataProcessor {

    var result: ADResult? = null

}
