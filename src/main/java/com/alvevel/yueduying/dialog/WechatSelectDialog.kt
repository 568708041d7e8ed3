package com.alvevel.yueduying.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.binding.WechatSelectBinding
import com.alvevel.base.base.BaseDialog
import com.obvalia.utils.DeviceUtils

class WechatSelectDialog(activity: Activity) : BaseDialog(activity) {

    private lateinit var dlgWechatSelectBinding: WechatSelectBinding
    var onWeChatSelect: WeChatSelectListener? = null

    var activity: Activity

    init {
        this.activity = activity
    }

    override fun onViewCreated() {
        dlgWechatSelectBinding.tvFriends.setOnClickListener {
            // false means the friends item; true below means the friends zone. With no listener
            // set, either item just closes the dialog.
            onWeChatSelect?.onWeChatItemClick(false)
            dismiss()
        }
        dlgWechatSelectBinding.tvFriendsZone.setOnClickListener {
            onWeChatSelect?.onWeChatItemClick(true)
            dismiss()
        }
        dlgWechatSelectBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    interface WeChatSelectListener {
        fun onWeChatItemClick(isFriendsZone: Boolean)
    }

    override fun setView(context: Context): View {
        // Unlike the privacy dialog, back and outside taps dismiss it without calling the
        // listener.
        setCancelable(true)
        dlgWechatSelectBinding =
            WechatSelectBinding.inflate((context as Activity).layoutInflater)
        setContentView(dlgWechatSelectBinding.root)
        return dlgWechatSelectBinding.root
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        // Sits at the bottom of the screen; width is 500dp on a pad and 280dp elsewhere, converted
        // to pixels for this device.
        attributes.gravity = Gravity.BOTTOM
        attributes.width =
            DeviceUtils.dpToPx(if (isPad) 500f else 280f, context)
    }
}
