/*
 * Entry screen with a single action button, laid out for either pad or phone. getContentView
 * inflates one of two bindings and copies the avatar, name and button views into shared fields, so
 * the rest of the class works with either layout. Tapping the button shows a progress HUD, reports
 * the click and calls AutoGetCourseHelper.preCheck.
 */
package com.alvevel.yueduying.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.NewHomeCusBinding
import app.binding.NewHomeCusPadBinding
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.business.isPad
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper

class NewCusHomeActivity : BaseLandActivity() {

    override fun getContentView(): View {
        // Only the chosen binding is initialized; reading the other lateinit field would throw.
        if (isPad()) {
            cusPadBinding = NewHomeCusPadBinding.inflate(layoutInflater)
            ivHead = cusPadBinding.ivUserAvatar
            tvName = cusPadBinding.tvUserName
            getNowBtnImage = cusPadBinding.btnGetNow
            return cusPadBinding.root
        } else {
            cusBinding = NewHomeCusBinding.inflate(layoutInflater)
            ivHead = cusBinding.ivUserAvatar
            tvName = cusBinding.tvUserName
            getNowBtnImage = cusBinding.btnGetNow
            return cusBinding.root
        }
    }

    private lateinit var cusBinding: NewHomeCusBinding
    private lateinit var cusPadBinding: NewHomeCusPadBinding
    private lateinit var getNowBtnImage: View
    private lateinit var ivHead: ImageView
    private lateinit var tvName: TextView

    override fun registerListeners() {
        super.registerListeners()
        getNowBtnImage.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@NewCusHomeActivity)
            BuriedPointReporter.clickGetCourse()
            AutoGetCourseHelper.getInstance().preCheck(this@NewCusHomeActivity, true)
        }
    }

}
