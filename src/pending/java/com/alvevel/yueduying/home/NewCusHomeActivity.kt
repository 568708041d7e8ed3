/*
 * Shows the channel user's home screen and sends its single action to the course pre-check.
 * getContentView picks the pad or phone binding and copies the avatar, name and get-now views into
 * shared fields. registerListeners wires only the get-now button, which shows a progress HUD,
 * reports the click and calls AutoGetCourseHelper.preCheck.
 */
package com.alvevel.yueduying.home

import com.alvevel.business.isPad
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.NewHomeCusBinding
import app.binding.NewHomeCusPadBinding
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper

/**
 * 渠道用户首页
 */
class NewCusHomeActivity: BaseLandActivity() {

    private lateinit var ivHead:ImageView
    private lateinit var tvName:TextView
    private lateinit var getNowBtnImage:View

    private lateinit var cusBinding: NewHomeCusBinding
    private lateinit var cusPadBinding: NewHomeCusPadBinding

    /**
     * Only the chosen branch's binding is initialized, so views should be read through the shared
     * fields.
     */
    override fun getContentView(): View {
        if (isPad()){
            cusPadBinding = NewHomeCusPadBinding.inflate(layoutInflater)
            ivHead = cusPadBinding.ivUserAvatar
            tvName = cusPadBinding.tvUserName
            getNowBtnImage = cusPadBinding.btnGetNow
            return cusPadBinding.root
        }else{
            cusBinding = NewHomeCusBinding.inflate(layoutInflater)
            ivHead = cusBinding.ivUserAvatar
            tvName = cusBinding.tvUserName
            getNowBtnImage = cusBinding.btnGetNow
            return cusBinding.root
        }

    }

    override fun registerListeners() {
        super.registerListeners()
        getNowBtnImage.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this)
            BuriedPointReporter.clickGetCourse()
            AutoGetCourseHelper.getInstance().preCheck(this,true)
        }
    }
}
