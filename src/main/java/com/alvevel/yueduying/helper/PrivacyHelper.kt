/*
 * Builds one login-policy sentence from four string resources and makes two pieces of it tappable
 * with PrivacyClickSpan. The text runs description, first title, joining word, second title, and
 * each span's start and end are summed from the lengths of the pieces before it.
 */
package com.alvevel.yueduying.helper

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.alvevel.yueduying.R
import com.alvevel.yueduying.span.PrivacyClickSpan

class PrivacyHelper {
    fun initViews(activity: Activity, textView: TextView) {
        //添加富文本
        val privacyTitle = activity.resources.getString(R.string.login_policy_terms_of_use)
        val userTitle = activity.resources.getString(R.string.login_policy_login)
        val tipsTitle = activity.resources.getString(R.string.login_and)
        val desTitle = activity.resources.getString(R.string.login_policy_tips)
        val spanText = desTitle + privacyTitle + tipsTitle + userTitle
        val spanString = SpannableString(spanText)
        // Type 1 covers only the first title: with a 10-character description and a 6-character
        // title it spans indices 10 to 16, end excluded.
        spanString.setSpan(
            PrivacyClickSpan(
                1,
                activity
            ), desTitle.length, desTitle.length + privacyTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            PrivacyClickSpan(2, activity),
            desTitle.length + privacyTitle.length + tipsTitle.length,
            desTitle.length + privacyTitle.length + tipsTitle.length + userTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(spanString)
        //设置TextView可点击
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
