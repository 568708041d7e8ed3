package com.alvevel.base.utils

import android.view.View
import android.widget.TextView
import cn.cydevex.ui.widget.TextViewFixTouchConsume

/**
 * Makes the clickable spans of a TextView (e.g. the links set by TextViewUtil.setPrivacyHtmlText)
 * take taps.
 */
object TextLinkUtils {

    /**
     * [onClick], when given, handles taps on the text itself.
     */
    fun makeTextViewLinkable(textView: TextView, onClick: View.OnClickListener?) {
        textView.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
        if (onClick != null) {
            textView.setOnClickListener(onClick)
        }
    }
}
