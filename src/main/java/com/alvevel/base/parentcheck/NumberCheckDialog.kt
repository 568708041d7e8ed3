package com.alvevel.base.parentcheck

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import com.alvevel.base.widget.NumberCheckView
import com.obvalia.utils.extension.dp
import app.resources.StyleResources

/**
 * Parent gate: the user taps the three digits written out in Chinese numerals. The listener gets
 * RESULT_PASS (0) after a right answer, RESULT_CANCEL when the dialog is closed without one.
 */
class NumberCheckDialog {

    fun showDlg(activity: Activity, focus: Boolean, dismissListener: ParentCheck.DismissListener?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        var result = RESULT_CANCEL
        val dialog = Dialog(activity, StyleResources.dialog_transparent)
        val checkView = NumberCheckView(activity).apply {
            setBackgroundColor(Color.WHITE)
            val padding = dp(16)
            setPadding(padding, padding, padding, padding)
        }
        checkView.callback = { right ->
            if (right) {
                result = RESULT_PASS
                dialog.dismiss()
            }
        }
        dialog.setContentView(
            checkView,
            ViewGroup.LayoutParams(checkView.dp(320), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // A forced check is closed only by the back key or a right answer.
        dialog.setCanceledOnTouchOutside(!focus)
        dialog.setOnDismissListener { dismissListener?.onDismiss(result) }
        dialog.show()
    }

    companion object {
        const val RESULT_PASS = 0
        const val RESULT_CANCEL = -1
    }
}
