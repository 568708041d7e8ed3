/*
 * Confirmation dialog for closing either a ranking or an activity; the confirm button and title
 * text depend on the flag given to setTips. setTips can be called before or after the views exist:
 * applyTips does nothing until both the flag and a context are present, and initViews applies the
 * stored flag again. Confirm notifies the listener and then dismisses. Cancel only dismisses. The
 * listener is dropped on dismiss, so it fires at most once per registration.
 */
package com.alvevel.yueduying.setting.dialog

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.base.BaseDialogFragment
import com.palfish.reading.camp.R

class ConfirmCloseDialog : BaseDialogFragment() {

    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    private var tvTipsTitle: TextView? = null

    private var tipsIsRank : Boolean? = null
    private var listener: OnConfirmCloseListener? = null

    override fun getDialogId(): String {
        return "ConfirmCloseDialog"
    }

    override fun getLayoutResourceId(): Int {
        return if (isPad()) R.layout.dlg_setting_confirm_close_pad else R.layout.dlg_setting_confirm_close
    }

    override fun initViews(rootView: View) {
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvTipsTitle = rootView.findViewById(R.id.tv_tips_title)
        applyTips()

    }

    override fun onDialogCreate(bundle: Bundle?) {
        super.onDialogCreate(bundle)
        // The width is 380dp on pads and 290dp otherwise, converted to pixels with the current
        // context. The height wraps the content.
        setDialogWidth(DeviceUtils.dpToPx(if (isPad()) 380F else 290F, context))
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindListeners() {
        super.bindListeners()

        tvConfirm?.setOnClickListener {
            // The listener is called before dismiss, because onDialogDismiss clears it.
            listener?.onConfirmClose()
            dismiss()
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        listener = null
    }

    fun setTips(isRank: Boolean) {
        tipsIsRank = isRank
        applyTips()
    }

    private fun applyTips() {
        // If setTips was never called, the layout's default texts stay unchanged.
        val isRank = tipsIsRank ?: return
        // If the fragment is not attached yet, the texts are skipped; initViews calls this again
        // once the views exist.
        context ?: return

        tvConfirm?.setText(if (isRank) R.string.setting_close_rank else R.string.setting_close_activity)
        tvTipsTitle?.setText(if (isRank) R.string.setting_close_rank_tips else R.string.setting_close_activity_tips)
    }

    fun setListener(listener: OnConfirmCloseListener?) {
        this.listener = listener
    }

    interface OnConfirmCloseListener {
        fun onConfirmClose()
    }
}
