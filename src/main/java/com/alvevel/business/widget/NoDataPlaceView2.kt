/*
 * Shows the empty-data placeholder layout and forwards taps on its reconnect view to an optional
 * listener.
 */
package com.alvevel.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvevel.business.R

/**
 * 无数据占位View2
 */
class NoDataPlaceView2 : ConstraintLayout {
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val rootView = View.inflate(context, R.layout.empty_no_data_view_2, this)
        val tvReconnectView = rootView.findViewById<View>(R.id.tvReconnect)
        // The listener is read when the tap happens, so it can be assigned after construction;
        // while it is null, taps do nothing.
        tvReconnectView.setOnClickListener { v -> reconnectClickListener?.onReconnectClick() }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    interface OnReconnectClickListener {
        fun onReconnectClick()
    }

    /**
     * Set by the host screen to retry loading.
     */
    var reconnectClickListener : OnReconnectClickListener? = null

}
