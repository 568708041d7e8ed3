/*
 * Asks for the phone number of whoever referred the user, reusing the recommender layout of the
 * free-text source step and swapping it into the shared content root. Continue checks the entry in
 * two stages: empty text and text that is not exactly 11 characters long each stop with a toast. A
 * valid entry goes to CampServer.bindInvitePhone, and only inside onResponse does progress rise by
 * 10 and GradePage take over. Cancel skips the binding and advances at once.
 */
package com.alvevel.yueduying.gradingtest.v2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.widget.DatePickerView
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil

class GradingV2RecommenderHelper(val gradingV2Context: GradingV2Context) {
    private var contentView: View
    private var etRecommender: EditText
    var mDatePickerView: DatePickerView? = null
    init {
        gradingV2Context.setTitle("请告诉我TA是谁？我要好好感谢TA")
        val over7d5 = DeviceUtils.isOver7d5InchDevice(gradingV2Context.llContentRoot.context)
        contentView = LayoutInflater.from(gradingV2Context.llContentRoot.context).inflate(if (over7d5) {
            R.layout.grading_v2_recommender_pad
        } else {
            R.layout.grading_v2_recommender
        }, gradingV2Context.llContentRoot, false)
        etRecommender = contentView.findViewById(R.id.etRecommender)
        mDatePickerView = contentView.findViewById(R.id.datePickerView) as DatePickerView?
        gradingV2Context.llContentRoot.removeAllViews()
        gradingV2Context.llContentRoot.addView(contentView)

        etRecommender.setOnClickListener {

        }
        contentView.findViewById<View>(R.id.tv_continue).setOnClickListener {
            val phone = etRecommender.text.toString()
            if (!TextUtils.isEmpty(phone) ) {
                // Only the length is checked, so any 11 characters pass, while a 10- or
                // 12-character entry gets the format toast.
                if (phone.length == 11) {
                    // Nothing is written to optionList on this path; the number goes only to the
                    // server call.
                    CampServer.bindInvitePhone(phone, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                        override fun onResponse(emptyModel: EmptyModel?) {
                            gradingV2Context.addProgress(10)
                            GradePage(gradingV2Context)
                        }
                    })
                } else {
                    ToastUtil.showLENGTH_SHORT("请填写正确手机号")
                }
            } else {
                ToastUtil.showLENGTH_SHORT("请输入手机号")
            }
            // Runs in every branch of the check, with no wait for the server callback.
            DeviceUtils.hideSoftInput(gradingV2Context.activity)
        }

        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            gradingV2Context.addProgress(10)
            GradePage(gradingV2Context)
        }
    }
}
