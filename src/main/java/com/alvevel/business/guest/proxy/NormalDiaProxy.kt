/*
 * Forwards cancel, login failure and login success to a GuestDiaListener, tagging each with the
 * activity class name it was created for so the listener can look up that activity's record.
 */
package com.alvevel.business.guest.proxy

import com.alvevel.business.guest.OnAction
import com.alvevel.business.guest.GuestDiaListener

class NormalDiaProxy(val name: String, val listener: GuestDiaListener) : OnAction {

    override fun onCancel() {
        listener.registerCancel(name)
    }

    override fun onDismiss() {
    }

    override fun onLoginFail(desc: String, close: Boolean) {
        listener.registerFail(name)
    }

    override fun onLoginSuc(isFirstLogin: Boolean, isPostGuestDlg: Boolean) {
        listener.registerSuccess(name)
    }

    override fun onShowFenroniaDlg() {
    }
}
