/*
 * A ConstraintLayout that inflates the no-data error layout into itself during construction and
 * keeps that layout's text view so callers can change the message.
 */
package com.alvevel.business.errorui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.EngErrorIds
import app.res.ids.EngErrorLayouts

class EngNoDataView : ConstraintLayout {

    private lateinit var noDataTextView: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)
    /**
     * The other two constructors delegate here, so inflation runs once per instance whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, EngErrorLayouts.eng_error_data_view, this)
        noDataTextView = this.findViewById(EngErrorIds.eng_no_data_text)
    }

    /**
     * Usable any time after construction, because initView has already assigned the text view.
     */
    fun updateText(content: String) {
        noDataTextView.text = content
    }
}
