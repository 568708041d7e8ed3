/*
 * A LinearLayout that makes itself visible only when canShowView is true and forceHide is false,
 * and reports through its return value whether it was shown.
 */
package com.alvevel.yueduying.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HomeAddTeacherView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    private val canShowView = false

    //不允许展示
    var forceHide = false

    fun showAddTeacherView(): Boolean {
        if (forceHide || !canShowView) {
            return false
        }
        visibility = VISIBLE
        return true
    }

    var showAddTeacherView: AddTeacherViewCallback? = null
}
