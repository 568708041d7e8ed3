/*
 * Shows a free-text step asking where the user heard of the app, and swaps its layout into the
 * shared content root. All state lives in the GradingV2Context passed in: the title, the content
 * container, the option list and the progress counter. Continue with non-empty text stores it as a
 * "source" option, adds 10 progress and constructs GradePage with the same context; empty text
 * only shows a toast. Cancel stores nothing, adds the same 10 and goes straight to GradePage.
 */
package com.alvevel.yueduying.gradingtest.v2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.alvevel.base.exptend.setMaxLength
import com.alvevel.base.widget.DatePickerView
import com.alvevel.yueduying.gradingtest.GradingOption
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil

class GradingV2OtherSourceHelper(val gradingV2Context: GradingV2Context) {
    private var contentView: View
    private var etRecommender: EditText
    var mDatePickerView: DatePickerView? = null
    init {
        gradingV2Context.setTitle("您是从哪里知道我的？")
        val over7d5 = DeviceUtils.isOver7d5InchDevice(gradingV2Context.llContentRoot.context)
        // Larger devices get the pad variant of the layout. It is inflated with attachToRoot
        // false, so the view is added by hand once the old children are cleared.
        contentView = LayoutInflater.from(gradingV2Context.llContentRoot.context).inflate(if (over7d5) {
            R.layout.grading_v2_recommender_pad
        } else {
            R.layout.grading_v2_recommender
        }, gradingV2Context.llContentRoot, false)
        etRecommender = contentView.findViewById(R.id.etRecommender)
        etRecommender.hint = ""
        // Caps the entry at 20 characters, so longer text can't reach the stored option.
        etRecommender.setMaxLength(20)
        etRecommender.inputType =1
        mDatePickerView = contentView.findViewById(R.id.datePickerView) as DatePickerView?
        gradingV2Context.llContentRoot.removeAllViews()
        gradingV2Context.llContentRoot.addView(contentView)

        etRecommender.setOnClickListener {

        }
        contentView.findViewById<View>(R.id.tv_continue).setOnClickListener {
            val phone = etRecommender.text.toString()
            if (!TextUtils.isEmpty(phone) ) {
                val option = GradingOption("source", phone)
                gradingV2Context.optionList.add(option)
                gradingV2Context.addProgress(10)
                GradePage(gradingV2Context)
            } else {
                ToastUtil.showLENGTH_SHORT("输入内容为空")
            }
            // Runs in both branches, so the keyboard also closes when the empty-input toast is
            // shown.
            DeviceUtils.hideSoftInput(gradingV2Context.activity)
        }

        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            gradingV2Context.addProgress(10)
            GradePage(gradingV2Context)
        }
    }
}
