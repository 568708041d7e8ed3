/*
 * An error panel built as a vertical LinearLayout with 16 dp padding on every side, a white
 * background and horizontally centred children inflated from widget_view_err. All four
 * constructors repeat the same setup, so the panel looks the same whether it is built in code or
 * from XML, with or without a style.
 */
package com.obvalia.widget.errview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.obvalia.widget.R
import com.obvalia.widget.util.dp

class ErrView : LinearLayout {
    constructor(context: Context): super(context) {
        // The View.dp extension converts 16 dp to pixels through this view's context.
        setPadding(dp(16), dp(16), dp(16), dp(16))
        setBackgroundColor(Color.WHITE)
        // Passing this as the root attaches the layout's views directly as children of this panel.
        inflate(getContext(), R.layout.widget_view_err, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setPadding(dp(16), dp(16), dp(16), dp(16))
        setBackgroundColor(Color.WHITE)
        inflate(getContext(), R.layout.widget_view_err, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setPadding(dp(16), dp(16), dp(16), dp(16))
        setBackgroundColor(Color.WHITE)
        inflate(getContext(), R.layout.widget_view_err, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Unlike the other constructors, this one takes a non-null attrs, and the four-argument super
     * constructor needs API 21 or later.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setPadding(dp(16), dp(16), dp(16), dp(16))
        setBackgroundColor(Color.WHITE)
        inflate(getContext(), R.layout.widget_view_err, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
