/*
 * Shows a cancelable dialog anchored to the bottom of the screen, 280dp wide, with two options and
 * a cancel button. setView inflates the binding and sets it as content. onViewCreated then wires
 * the clicks: the two options call onWeChatSelect with false or true, and cancel dismisses.
 */
package com.alvevel.yueduying.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.alvevel.base.base.BaseDialog
import com.alvevel.yueduying.databinding.DlgWechatSelectBinding
import com.obvalia.utils.AndroidPlatformUtil

class WeChatChooseDialog(var activity: Activity) : BaseDialog(activity) {
    /**
     * Set in setView, so onViewCreated only works after setView has run.
     */
    private lateinit var dlgWechatSelectBinding: DlgWechatSelectBinding
    var onWeChatSelect: OnWeChatSelect? = null

    interface OnWeChatSelect {
        fun onWeChatItemClick(isZone: Boolean)
    }


    override fun setView(context: Context): View {
        setCancelable(true)
        // Casts context to Activity, so any other Context type throws ClassCastException.
        dlgWechatSelectBinding = DlgWechatSelectBinding.inflate((context as Activity).layoutInflater)
        setContentView(dlgWechatSelectBinding.root)
        return dlgWechatSelectBinding.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        val wmLayoutParams = attributes
        wmLayoutParams.gravity = Gravity.BOTTOM
        // Converts 280dp to pixels for the current device's density.
        wmLayoutParams.width = AndroidPlatformUtil.dpToPx(280f, context)
    }

    override fun onViewCreated() {
        dlgWechatSelectBinding.tvFriends.setOnClickListener {
            // With no listener set, option taps do nothing and the dialog stays open, because only
            // cancel dismisses.
            if (null != onWeChatSelect) {
                onWeChatSelect!!.onWeChatItemClick(false)
            }
        }
        dlgWechatSelectBinding.tvFriendsZone.setOnClickListener {
            if (null != onWeChatSelect) {
                onWeChatSelect!!.onWeChatItemClick(true)
            }
        }
        dlgWechatSelectBinding.tvCancel.setOnClickListener {
            dismiss()

        }

    }
}
