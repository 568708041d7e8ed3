/*
 * Shows update download progress in a non-cancelable dialog whose width wraps its content. setView
 * creates the binding, so it must run before onViewCreated or setProgress use it. A close button
 * that cancels the update through CheckUpdateManagerWrapper and then dismisses the dialog appears
 * only when the host is ReadingCampWebActivity.
 */
package com.alvevel.base.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import app.binding2.DialogUpdateBinding
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.base.utils.CheckUpdateManagerWrapper

class UpdateDialog(
    var activity: Activity
) :
    BaseDialog(activity) {

    private lateinit var updateBinding: DialogUpdateBinding

    override fun onViewCreated() {
        super.onViewCreated()
        if (activity is ReadingCampWebActivity) {
            updateBinding.ivClose.visibility = View.VISIBLE
            updateBinding.ivClose.setOnClickListener {
                CheckUpdateManagerWrapper.getInstance().cancle()
                dismiss()
            }
        }
    }

    fun setProgress(progress: Int) {
        updateBinding.tvUpdateDesc.text = "正在为您下载更新包 $progress%"
        updateBinding.pbUpdate.progress = progress
    }

    override fun setView(context: Context?): View {
        setCancelable(false)
        // The context must be an Activity; any other context makes this cast throw.
        updateBinding = DialogUpdateBinding.inflate((context as Activity).layoutInflater)
        setContentView(updateBinding.root)
        return updateBinding.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        // Set after super, so the wrap-content width replaces any width the base class put here.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
