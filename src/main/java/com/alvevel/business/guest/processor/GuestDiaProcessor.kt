/*
 * Decides which login dialog to show over an activity for guest accounts, and routes the dialog's
 * outcome back to the caller. processDiaAnn and processH5Dia read the GuestDia annotation on the
 * activity class, record its settings in guestDialogs keyed by class name, report its event, and
 * show either a tab-page dialog or a plain dialog. Native callers get a NormalDiaProxy that calls
 * back into this object's registerCancel, while web callers get an H5Proxy that answers the bridge
 * callback. Activities without the annotation get a dialog with cancel shown, and are not
 * recorded.
 */
package com.alvevel.business.guest.processor

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebView
import com.alvevel.business.app.AppComponentHolder
import com.alvevel.business.app.TopActivityHolder
import com.alvevel.business.guest.OnMockTabClick
import com.alvevel.business.guest.proxy.ErrorDiaProxy
import com.alvevel.business.guest.proxy.H5Proxy
import com.alvevel.business.guest.proxy.NormalDiaProxy
import com.obvalia.data.EventReporter
import java.lang.ref.WeakReference
import com.alvevel.business.guest.GuestDiaListener
import com.alvevel.business.guest.GuestDiaBean
import com.alvevel.business.guest.GuestLoginManager
import com.alvevel.business.guest.dia.GuestDia

object GuestDiaProcessor : GuestDiaListener, OnMockTabClick, TabDialog {

    private const val DEFAULT_ILLEGAL_VALUE = -1

    /**
     * Skips reporting when either the event or the content is empty, so an annotation that leaves
     * them empty sends nothing.
     */
    private fun report(event: String, content: String) {
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(content)) {
            return
        }

        EventReporter.reportEvent(event, content)
    }

    override fun closeDialog() {
        Log.d("guest", "need close dialog.")
        GuestLoginManager.clear()
    }

    /**
     * Passes this object along so the tab processor can reach its dialog methods.
     */
    override fun onClickTab(page: Int) {
        GuestTabProcessor.notifyChange(page, this)
    }

    /**
     * Keyed by activity class name, so a second activity of the same class overwrites the first
     * entry. Activities are held weakly so that an entry does not keep a finished activity alive.
     */
    private val guestDialogs = HashMap<String, GuestDiaBean>()

    /**
     * Does nothing for non-guest accounts or a null activity, and only the first GuestDia on
     * the class is used.
     */
    fun processDiaAnn(activity: FragmentActivity?) {
        // The top activity is only logged; it is not used to pick the target.
        val topActivity = TopActivityHolder.INSTANCE.top
        Log.d("guest", "activity is : $activity top is : $topActivity")
        val isGuest = AppComponentHolder.getAppComponent().account.isGuest
        if (isGuest && activity != null) {
            val clz = activity.javaClass

            for (annotation in clz.annotations) {
                if (annotation is GuestDia) {
                    // Recorded before the dialog is shown so that registerCancel can find the
                    // entry when the user cancels.
                    guestDialogs[clz.name] = GuestDiaBean(
                        annotation.isMain,
                        annotation.isShowCancel,
                        annotation.isClose,
                        WeakReference<FragmentActivity>(activity)
                    )

                    report(annotation.reportEvent, annotation.reportContent)

                    // isMain selects the tab-page variant, which also takes this object as an
                    // extra argument.
                    if (annotation.isMain) {
                        GuestLoginManager.showGuestDialogAtTabPage(
                            activity,
                            annotation.isShowCancel,
                            NormalDiaProxy(clz.name, this),
                            this
                        )
                    } else {
                        GuestLoginManager.showGuestDialog(
                            activity,
                            annotation.isShowCancel,
                            NormalDiaProxy(clz.name, this)
                        )
                    }

                    // Stops after the first GuestDia, so later annotations cannot show a second
                    // dialog.
                    return
                }
            }

            // No guest-dialog annotation on the activity: fall back to the error dialog
            GuestLoginManager.showGuestDialog(
                activity,
                true,
                ErrorDiaProxy(WeakReference<Activity>(activity))
            )
        }
    }

    /**
     * Null and non-FragmentActivity activities show nothing.
     */
    fun processErrorDia(activity: Activity?) {
        if (activity is FragmentActivity) {
            processDiaAnn(activity)
        }
    }

    /**
     * Follows the same flow as processDiaAnn, but every branch, including the unannotated
     * fallback, answers the web bridge through an H5Proxy instead of routing a cancel through
     * registerCancel.
     */
    fun processH5Dia(
        activity: FragmentActivity?,
        callback: WebBridge.ResponseCallback,
        webview: BaseWebView?
    ) {
        val isGuest = AppComponentHolder.getAppComponent().account.isGuest
        if (isGuest && activity != null) {
            val clz = activity.javaClass

            for (annotation in clz.annotations) {
                if (annotation is GuestDia) {
                    guestDialogs[clz.name] = GuestDiaBean(
                        annotation.isMain,
                        annotation.isShowCancel,
                        annotation.isClose,
                        WeakReference<FragmentActivity>(activity)
                    )

                    report(annotation.reportEvent, annotation.reportContent)

                    if (annotation.isMain) {
                        GuestLoginManager.showGuestDialogAtTabPage(
                            activity,
                            annotation.isShowCancel,
                            H5Proxy(callback, webview),
                            this
                        )
                    } else {
                        GuestLoginManager.showGuestDialog(
                            activity,
                            annotation.isShowCancel,
                            H5Proxy(callback, webview)
                        )
                    }

                    return
                }
            }

            // No guest-dialog annotation on the activity: show the default dialog
            GuestLoginManager.showGuestDialog(
                activity,
                true,
                H5Proxy(callback, webview)
            )
        }
    }

    /**
     * Finishes the recorded activity only when its annotation set isClose. Nothing happens if the
     * class was never recorded or its activity has already been collected.
     */
    override fun registerCancel(name: String) {
        val record = guestDialogs[name]
        record?.activity?.get()?.run {
            val activity = this as? FragmentActivity
            if (activity != null && record.isClose) {
                activity.finish()
            }
        }
    }

    override fun registerSuccess(name: String) {
    }

    override fun registerFail(name: String) {
    }
}
