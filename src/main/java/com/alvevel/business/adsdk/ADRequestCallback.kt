/*
 * An abstract result callback for an ad request: an ADResult on success, or an ADError on failure.
 */
package com.alvevel.business.adsdk

import com.alvevel.business.adsdk.data.ADResult

abstract class ADRequestCallback {

    abstract fun onSuccess(result: ADResult)

    abstract fun onError(error: ADError)
}
