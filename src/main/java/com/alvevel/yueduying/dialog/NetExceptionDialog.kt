/*
 * Full-screen dialog fragment that shows a network error message, with a retry action and a close
 * icon. build stores the message and callback and returns the same instance, so it must be called
 * before the fragment is shown for initViews to have them. onCreateView assigns the binding that
 * initViews then reads.
 */
package com.alvevel.yueduying.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NetworkExceptionDialogBinding
import com.alvevel.base.base.BaseDialogFragment
import com.alvevel.base.exptend.setSafeOnClickListener
import callback.VoidCallback

class NetExceptionDialog : BaseDialogFragment() {

    private var title: String? = null
    private var callback: VoidCallback? = null

    private lateinit var dlgNetworkExceptionBinding: NetworkExceptionDialogBinding

    override fun getDialogId(): String {
        return "NetExceptionDialog"
    }

    /**
     * Without a call here, title stays null, so the text shows empty, and retry only dismisses
     * because callback?.invoke does nothing on null.
     */
    fun build(title: String?, callback: VoidCallback): BaseDialogFragment {
        this.title = title
        this.callback = callback
        return this
    }

    override fun initViews(rootView: View) {
        dlgNetworkExceptionBinding.tvExceptionDesc.text = title
        dlgNetworkExceptionBinding.tvRetry.setSafeOnClickListener {
            callback?.invoke()
            dismiss()
        }
        dlgNetworkExceptionBinding.ivCloseDialog.setSafeOnClickListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = this.context as Activity
        dlgNetworkExceptionBinding = NetworkExceptionDialogBinding.inflate(activity.layoutInflater)
        return dlgNetworkExceptionBinding.root
    }

    override fun onDialogCreate(savedInstanceState: Bundle?) {
        // MATCH_PARENT in both directions makes the dialog cover the whole window.
        this.setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        this.setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
