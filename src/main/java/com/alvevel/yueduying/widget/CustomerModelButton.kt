package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.alvevel.base.utils.IntConstants
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.home.CusHomeActivity
import com.obvalia.data.UMAnalyticsHelper
import com.obvalia.data.Util

class CustomerModelButton : LinearLayout, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val mImageView = ImageView(context)
        mImageView.setImageDrawable(resources.getDrawable(R.drawable.login_customer_model))
        // The dp constants are converted with toInt, which drops any fractional pixel.
        val params:LinearLayout.LayoutParams = LayoutParams(IntConstants.dp36.toInt(),
                IntConstants.dp36.toInt())
        params.leftMargin = IntConstants.dp15.toInt()
        params.topMargin = IntConstants.dp20.toInt()
        mImageView.layoutParams = params
        mImageView.setOnClickListener(this)
        addView(mImageView)
    }

    override fun onClick(v: View?) {
        //此处返回游客首页
        val intent = Intent(context as Activity,CusHomeActivity::class.java)
        // The screen is started before the analytics report, so the report is sent even though the
        // user is already leaving this page.
        context.startActivity(intent)
        UMAnalyticsHelper.reportBuriedLog(context, false, 2,
                Util.getJsonString("third_party_analytics_name", "一键登录页面_一键登录页面-返回游客模式按钮点击"),
                "25.2_A3370355_page.2_Default_area.2_A3370508_ele")
    }
}
