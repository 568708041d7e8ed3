/*
 * Shows an empty-data placeholder whose message text callers can replace.
 */
package com.alvevel.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvevel.business.R

/**
 * 带文案的无数据占位View
 */
class NoDataPlaceView3 : ConstraintLayout {
    /**
     * Public, so callers can style the message as well as set it through updateText.
     */
    val tvContent: TextView

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val rootView = View.inflate(context, R.layout.empty_no_data_view_3, this)
        tvContent = rootView.findViewById<View>(R.id.tv_content) as TextView
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    fun updateText(content: String) {
        tvContent.text = content
    }
}
