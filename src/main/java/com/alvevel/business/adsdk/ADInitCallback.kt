/*
 * A two-outcome callback for ad SDK initialization: success with no data, or failure with an
 * ADError.
 */
package com.alvevel.business.adsdk

interface ADInitCallback {

    fun onSuccess()

    fun onError(error: ADError)
}
