/*
 * Shows download progress for an app update package in a dialog that the user cannot cancel.
 * setView inflates and stores the binding that every later method reads. setProgress updates both
 * the text and the bar. Only a ReadingCampWebActivity host gets a close button, which also cancels
 * the download.
 */
package com.alvevel.base.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.databinding.DlgAppDownloadProgressBinding
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.base.utils.CheckUpdateManagerWrapper

class DownloadingAppDialog : BaseDialog {

    var activity: Activity
    private lateinit var updateBinding: DlgAppDownloadProgressBinding

    constructor(activity: Activity) : super(activity) {
        this.activity = activity
    }

    override fun setView(context: Context?): View {
        // Back press and outside taps cannot dismiss it, so it closes only through a dismiss call.
        setCancelable(false)
        // The cast requires the context to be an Activity. The binding is stored so that
        // onViewCreated and setProgress can reach its views.
        return DlgAppDownloadProgressBinding.inflate((context as Activity).layoutInflater).apply {
            updateBinding = this
            setContentView(root)
        }.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        // The window width wraps its content instead of keeping the width the base class sets.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated() {
        super.onViewCreated()
        //点击关闭按钮可以隐藏掉下载的弹窗
        if (activity is ReadingCampWebActivity) {
            updateBinding.ivClose.visibility = View.VISIBLE
            updateBinding.ivClose.setOnClickListener {
                // Stops the download through the update manager before the dialog is hidden.
                CheckUpdateManagerWrapper.getInstance().cancle()
                dismiss()
            }
        }
    }

    /**
     * Takes a percentage, so 42 shows "正在为您下载更新包 42%" and sets the bar to 42. Calling it before
     * setView throws, because updateBinding is lateinit.
     */
    fun setProgress(progress: Int) {
        updateBinding.tvUpdateDesc.text = "正在为您下载更新包 $progress%"
        updateBinding.pbUpdate.progress = progress
    }
}
