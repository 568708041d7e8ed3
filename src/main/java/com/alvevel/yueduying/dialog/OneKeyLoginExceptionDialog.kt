/*
 * Non-cancelable dialog that either sends the user to LoginActivity or just closes. setView
 * disables cancel, inflates the binding and sets it as content before onViewCreated wires the two
 * click listeners onto it.
 */
package com.alvevel.yueduying.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.binding.OneKeyLoginExceptionBinding
import com.alvevel.base.base.BaseDialog
import com.alvevel.yueduying.ui.LoginActivity
import com.palfish.reading.camp.R

/**
 * @Description 一键登录异常的提醒
 */
class OneKeyLoginExceptionDialog(activity: Activity) : BaseDialog(activity) {

    var activity: Activity = activity


    private lateinit var dlgOneKeyLoginExceptionBinding: OneKeyLoginExceptionBinding

    override fun onViewCreated() {
        // Starts LoginActivity from the held activity, then dismisses; the current activity is not
        // finished here.
        dlgOneKeyLoginExceptionBinding.tvGoToLogin.setOnClickListener {
            activity.startActivity(Intent(activity,LoginActivity::class.java))
            dismiss()
        }

        dlgOneKeyLoginExceptionBinding.ivCloseDialog.setOnClickListener {
            dismiss()
        }
    }

    override fun setView(context: Context): View {

        // Back presses and outside touches won't close it, so the two buttons are the only ways
        // out.
        setCancelable(false)

        val activity = context as Activity
        dlgOneKeyLoginExceptionBinding = OneKeyLoginExceptionBinding.inflate(activity.layoutInflater)

        setContentView(dlgOneKeyLoginExceptionBinding.root)

        return dlgOneKeyLoginExceptionBinding.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {

        super.updateWindowAttributes(attributes)

        // Both sizes come from dimension resources in pixels, truncated by toInt.
        attributes.width = context.resources.getDimension(R.dimen.dp_375).toInt()
        attributes.height = context.resources.getDimension(R.dimen.dp_200).toInt()
    }
}
