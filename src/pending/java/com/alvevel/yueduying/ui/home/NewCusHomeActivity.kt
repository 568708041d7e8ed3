package com.alvevel.yueduying.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.cydevex.ui.widget.WidgetUtil
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import databinding.NewCusHomeBinding
import databinding.NewCusHomePadBinding

class NewCusHomeActivity : BaseLandActivity() {

    /**
     * Pad and phone layouts share the same fields; only the inflated binding is initialised, so
     * the other lateinit binding must not be read.
     */
    override fun getContentView(): View {
        if (isPad()) {
            cusPadBinding = NewCusHomePadBinding.inflate(layoutInflater)
            ivHead = cusPadBinding.ivUserAvatar
            tvName = cusPadBinding.tvUserName
            getNowBtnImage = cusPadBinding.btnGetNow
            return cusPadBinding.root
        } else {
            cusBinding = NewCusHomeBinding.inflate(layoutInflater)
            ivHead = cusBinding.ivUserAvatar
            tvName = cusBinding.tvUserName
            getNowBtnImage = cusBinding.btnGetNow
            return cusBinding.root
        }
    }

    private lateinit var cusBinding: NewCusHomeBinding
    private lateinit var cusPadBinding: NewCusHomePadBinding
    private lateinit var getNowBtnImage: View
    private lateinit var ivHead: ImageView
    private lateinit var tvName: TextView

    override fun registerListeners() {
        super.registerListeners()
        // The progress HUD is shown before preCheck runs, so the screen shows activity while the
        // course check is in progress.
        getNowBtnImage.setSafeOnClickListener {
            WidgetUtil.showProgressHUB(this@NewCusHomeActivity)
            MainPageTracker.clickGetCourse()
            AutoGetCourseHelper.getInstance().preCheck(this@NewCusHomeActivity, true)
        }
    }

}
