/*
 * Inflates one of two name-confirmation layouts, chosen by DeviceUtils.isOver7d5InchDevice, and
 * keeps their tips text, name field and two action views. Callers attach click handlers to the
 * action views and read the typed name from nameEditText.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.cydevex.util.DeviceUtils
import com.palfish.reading.camp.R
import app.binding.IncludeUserCreateCertBinding
import app.binding.UserCreateCertPadBinding

/**
 * 证书确认姓名视图（平板使用不同样式）
 */
class CertNameView : LinearLayout {
    private val tvFinishCourseTips: TextView
    lateinit var nameEditText: EditText
    private val tvCreate: View
    private val tvNoCreate: View

    constructor(context: Context) : this(context, null)

    /**
     * The context is cast to Activity, so any other Context throws. Both branches assign every
     * field, which the non-lateinit vals require.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (DeviceUtils.isOver7d5InchDevice(context)) {
            // The binding is inflated with attachToParent false, so the following addView is what
            // places its root in this layout.
            val binding = UserCreateCertPadBinding.inflate(
                (context as Activity).layoutInflater, this, false
            )
            nameEditText = binding.etBabyName
            tvFinishCourseTips = binding.tvFinishCourseTips
            tvCreate = binding.tvCreate
            tvNoCreate = binding.tvNoCreate
            addView(binding.root)
        } else {
            val binding = IncludeUserCreateCertBinding.inflate(
                (context as Activity).layoutInflater, this, false
            )
            nameEditText = binding.etBabyName
            tvFinishCourseTips = binding.tvFinishCourseTips
            tvCreate = binding.tvCreate
            tvNoCreate = binding.tvNoCreate
            addView(binding.root)
        }
    }

    /**
     * Only registers the listener. It does not read the name.
     */
    fun createCert(onClickListener: OnClickListener) {
        tvCreate.setOnClickListener(onClickListener)
    }

    /**
     * Only registers the listener on the no-create view.
     */
    fun hideView(onClickListener: OnClickListener) {
        tvNoCreate.setOnClickListener(onClickListener)
    }

    /**
     * Replaces whatever tips text the inflated layout set.
     */
    fun setTitleTips() {
        tvFinishCourseTips.text = context.getText(R.string.rank_user_cert_tips)
    }
}
