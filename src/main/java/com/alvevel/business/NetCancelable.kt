/*
 * A one-method contract whose implementers expose a no-argument cancel action.
 */
package com.alvevel.business

interface NetCancelable {

    fun cancel()
}
