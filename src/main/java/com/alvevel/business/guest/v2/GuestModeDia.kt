/*
 * A guest prompt dialog that the user cannot cancel. showDia builds a model that blocks
 * outside-touch and back-key dismissal, shows the dialog through BYStandDialogManager, and returns
 * it. The layout offers two exits: the close image dismisses the dialog, and the guest icon opens
 * the login route on the current top activity and then dismisses.
 */
package com.alvevel.business.guest.v2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alvevel.business.R
import com.alvevel.business.app.TopActivityHolder
import com.alvevel.business.widget.standdlg.BYDialogBaseModel
import com.alvevel.business.widget.standdlg.BYStandDialogManager
import com.alvevel.business.widget.standdlg.BaseStandardDlg
import com.obvalia.router.Route

class GuestModeDia: BaseStandardDlg()  {
    companion object {
        fun showDia(activity: FragmentActivity): GuestModeDia {
            val model = BYDialogBaseModel()
            model.setmIsCancelOutside(false)
            model.setmIsCancelableBack(false)
            val dia = GuestModeDia()
            BYStandDialogManager.getInstance().showBYDialog(dia, activity, model, null)
            return dia
        }
    }

    override fun dialogOnCreate(savedInstanceState: Bundle?) {

    }

    override fun getDialogLayoutRes(): Int {
        return R.layout.guest_dia_layout
    }

    override fun initDialogView(view: View?) {
        // The views are looked up with safe calls, so a view that is not found leaves its action
        // unbound.
        val closeView = view?.findViewById<ImageView>(R.id.guest_dia_close)
        val guestIcon = view?.findViewById<ImageView>(R.id.guest_icon)

        closeView?.setOnClickListener {
            dismiss()
        }

        guestIcon?.setOnClickListener {
            // The route opens on the top activity, not this dialog's host, before the dialog is
            // dismissed.
            Route.instance().openUrl(TopActivityHolder.INSTANCE.top, GUEST_TO_LOGIN_ROUTE)
            dismiss()
        }
    }
}
