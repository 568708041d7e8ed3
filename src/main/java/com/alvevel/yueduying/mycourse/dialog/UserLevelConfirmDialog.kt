/*
 * A confirmation dialog for setting or resetting a user level. It inflates a pad or phone layout,
 * picks its tip, content and confirm texts from a reset flag, and on confirm runs a
 * caller-supplied callback and then closes. The setters return the dialog so the flag and callback
 * can be chained before it is shown. The callback is cleared when the dialog is dismissed.
 */
package com.alvevel.yueduying.mycourse.dialog

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvevel.base.base.BaseDialogFragment
import com.alvevel.base.exptend.setSafeOnClickListener
import com.palfish.reading.camp.R

class UserLevelConfirmDialog:BaseDialogFragment() {
    /**
     * Runs only from the confirm button, never from cancel; it is cleared in onDialogDismiss, so
     * the dialog keeps no reference to it after closing.
     */
    private var listener:(() -> Unit)? = null
    private var isResetLevel = false

    private var tvTips:TextView? = null
    private var tvContent:TextView? = null
    private var tvConfirm:TextView? = null
    private var tvCancel:TextView? = null

    override fun getLayoutResourceId(): Int =
        if (isPad()){
            R.layout.dlg_user_define_level_pad
        }else{
            R.layout.dlg_user_define_level
        }

    override fun initViews(rootView: View) {
        tvTips = rootView.findViewById(R.id.tv_finish_course_tips)
        tvContent = rootView.findViewById(R.id.et_baby_name)
        tvCancel = rootView.findViewById(R.id.tv_no_create)
        tvConfirm = rootView.findViewById(R.id.tv_create)
        // Texts are applied here because setResetLevel may run before the views exist, and then
        // its null-safe calls change nothing.
        applyContent()
    }

    private fun applyContent() {
        if (isResetLevel) {
            tvTips?.setText(R.string.re_set_user_level_dlg_tips)
            tvContent?.setText(R.string.re_set_user_level_dlg_content)
            tvConfirm?.setText(R.string.re_set_user_level_confirm)
        } else {
            tvTips?.setText(R.string.set_user_level_dlg_tips)
            tvContent?.setText(R.string.set_user_level_dlg_content)
            tvConfirm?.setText(R.string.set_user_level_confirm)
        }
        tvCancel?.setText(R.string.cert_no_create)
    }

    override fun bindListeners() {
        super.bindListeners()
        tvCancel?.setSafeOnClickListener {
            dismiss()
        }
        tvConfirm?.setSafeOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            listener?.invoke()
            dismiss()
        }
    }

    override fun onDialogCreate(savedInstanceState: Bundle?) {
        super.onDialogCreate(savedInstanceState)
        // Both sizes wrap content, so the layout itself sets the dialog's size.
        setDialogWidth(FrameLayout.LayoutParams.WRAP_CONTENT)
        setDialogHeight(FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getDialogId(): String {
        return "ConfirmLevelDialog"
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        listener = null
    }

    fun setListener(listener: (() -> Unit)?):UserLevelConfirmDialog{
        this.listener = listener
        return this
    }

    fun setResetLevel(isResetLevel: Boolean):UserLevelConfirmDialog {
        this.isResetLevel = isResetLevel
        // If the views are already bound, the texts change at once; otherwise initViews applies
        // the stored flag later.
        applyContent()
        return this
    }
}
