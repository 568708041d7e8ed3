/*
 * Turns the grading container into a step that asks for the recommender's phone number. The init
 * block sets the title, inflates the pad or phone layout and replaces whatever llContentRoot held.
 * Continue binds an 11-character entry through CampServer and, on response, adds 10 progress and
 * constructs a GradingV2Navigator. Cancel does the same two steps without binding.
 */
package com.alvevel.yueduying.ui.gradingtest.v2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.base.widget.DatePickerView
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil

class GradingV2RecommenderHelper(val gradingV2Context: GradingV2Context) {
    var mDatePickerView: DatePickerView?
    private val contentView: View

    private val etRecommender: EditText

    init {
        gradingV2Context.setTitle("请告诉我TA是谁？我要好好感谢TA")
        // The pad layout is used when DeviceUtils.isOver7d5InchDevice is true for the container's
        // context.
        val isPadDevice = DeviceUtils.isOver7d5InchDevice(gradingV2Context.llContentRoot.context)
        contentView = LayoutInflater.from(gradingV2Context.llContentRoot.context).inflate(
            if (isPadDevice) {
                R.layout.grading_v2_recommender_pad
            } else {
                R.layout.grading_v2_recommender
            }, gradingV2Context.llContentRoot, false
        )

        etRecommender = contentView.findViewById(R.id.etRecommender)
        mDatePickerView = contentView.findViewById(R.id.datePickerView)

        // The view is inflated detached and added only after clearing, so the container holds just
        // this step.
        gradingV2Context.llContentRoot.removeAllViews()
        gradingV2Context.llContentRoot.addView(contentView)

        etRecommender.setOnClickListener {
        }

        contentView.findViewById<View>(R.id.tv_continue).setOnClickListener {
            val recommender = etRecommender.text.toString()
            // Empty input, and any length other than 11, only shows a toast and stays on this
            // step. The check is on length alone, so a 10-character entry is rejected and any
            // 11-character entry is sent.
            if (TextUtils.isEmpty(recommender)) {
                ToastUtil.showLENGTH_SHORT("请输入手机号")
            } else {
                if (recommender.length == 11) {
                    CampServer.bindInvitePhone(recommender,
                        object : HttpCallback.SimpleHttpCallback<AddBookResponse>() {
                            override fun onResponse(response: AddBookResponse?) {
                                //加10%进度
                                gradingV2Context.addProgress(10)
                                GradingV2Navigator(gradingV2Context)
                            }
                        })
                } else {
                    ToastUtil.showLENGTH_SHORT("请填写正确手机号")
                }
            }
            // Runs after every continue tap, whatever the input.
            DeviceUtils.hideSoftInput(gradingV2Context.activity)
        }

        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            gradingV2Context.addProgress(10)
            GradingV2Navigator(gradingV2Context)
        }
    }

}
