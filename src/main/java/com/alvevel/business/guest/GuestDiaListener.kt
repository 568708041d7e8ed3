/*
 * Callbacks for a guest registration outcome, each given a name.
 */
package com.alvevel.business.guest

interface GuestDiaListener {
    fun registerSuccess(name: String)
    fun registerCancel(name: String)
    fun registerFail(name: String)
}
