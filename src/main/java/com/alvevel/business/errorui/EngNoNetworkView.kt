/*
 * A ConstraintLayout that inflates the no-network error layout into itself when constructed and
 * exposes its refresh view only as a click target, so callers decide what refreshing does.
 */
package com.alvevel.business.errorui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.EngErrorIds
import app.res.ids.EngErrorLayouts

class EngNoNetworkView : ConstraintLayout {

    /**
     * Assigned in initView during construction to the refresh view found in the inflated layout.
     */
    private lateinit var refresh: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, EngErrorLayouts.eng_error_no_network_view, this)
        refresh = this.findViewById(EngErrorIds.eng_no_net_refresh)
    }

    /**
     * Replaces any listener set earlier on the refresh view.
     */
    fun setRefreshClickListener(listener: View.OnClickListener) {
        refresh.setOnClickListener(listener)
    }
}
